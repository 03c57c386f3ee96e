/*
 * Declares app settings as getters, each bound by @SettingItem to a string key in the
 * "common_config" category. Simple values carry their fallback inside the annotation
 * (defaultBoolean, defaultString, defaultInt, defaultDouble), while lists and objects, apart from
 * VersionIntroBean, name a provider class through @SettingProvider. The nested AppSettingDefaults
 * class repeats the key and annotations of some of these getters as static methods that return a
 * fallback value. The shared key string ties a getter to its default method, so renaming a key
 * means renaming it in both places.
 */
package com.pelneren.moss.business.setting.api.bean;

import app.braritor.MotionItem;
import app.braritor.MotionEvent2;

import app.settings.provider.DefaultStateProvider;
import app.settings.provider.AppealOptionsBeanProvider;
import app.settings.provider.EmptyStringListProvider;
import app.settings.provider.OnlineDialogTagsProvider;
import app.settings.provider.DefaultDialogProvider;
import app.settings.provider.FeedbackIssuesBeanProvider;
import app.settings.provider.FeedbackOption;
import app.settings.provider.MenuItemsProvider;
import app.settings.provider.EmptyTextListProvider;
import app.settings.provider.EmptyIntegerListProvider;
import app.settings.provider.HttpDnsProvider;
import app.settings.provider.DefaultFlagProvider;
import app.settings.provider.BannerListProvider;
import app.settings.provider.MotionFreeProvider;
import app.settings.provider.MotionTemplateProvider;
import app.settings.provider.SocialMediaProvider;
import app.settings.provider.TemplateCategoryListProvider;

import app.banner.BannerBean;

import feedback.bean.AppealOptionBean;
import feedback.bean.FeedbackIssuesBean;
import feedback.bean.VersionIntroBean;
import feedback.bean.SocialMediaBean;

import com.zalmevel.app.ultron.core.setting.IUltronSetting;

import network.HttpDnsConfig;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import settingannotation.SettingCategory;
import settingannotation.SettingItem;
import settingannotation.SettingProvider;

import app.template.TemplateCategoryListBean;

import config.bean.ApmConfig;
import config.bean.DiscordConfig;
import config.bean.OfflineConfig;

/**
 * Every key declared below falls under the "common_config" category given here.
 */
@SettingCategory(category = "common_config", name = "_AppSetting")
public interface AppSetting extends IUltronSetting {

    /**
     * 获取版本介绍
     */
    @SettingItem(key = "newFeatureIntroduction",nullable = true)
    @Nullable
    VersionIntroBean getVersionIntroBean();

    /**
     * 是否开启模版功能
     */
    @SettingItem(key = "templateEnabled", defaultBoolean = true)
    boolean templateEnabled();

    @SettingItem(key = "tutorialURL")
    @NotNull
    String getTutorialUrl();

    /**
     * The default method for this key is defaultThirdPartInfoUrl; both carry the same key string,
     * which differs from both method names.
     */
    @SettingItem(key = "aThirdPartInfoURL")
    @NotNull
    String getThirdPartInfoUrl();

    /**
     * No method in AppSettingDefaults carries this key, nor the privacyPolicyURL key.
     */
    @SettingItem(key = "userAgreementURL")
    @NotNull
    String getUserAgreementURL();

    @SettingItem(key = "personalInfoURL")
    @NotNull
    String getPersonalInfoUrl();

    @SettingItem(key = "privacyPolicyURL")
    @NotNull
    String getPrivacyPolicyUrl();

    @SettingItem(key = "apiURL")
    @NotNull
    String getApiUrl();

    @SettingItem(key = "paymentAgreementURL")
    @NotNull
    String getPaymentAgreementURL();

    /**
     * 获取apm配置
     */
    @SettingProvider(provider = DefaultStateProvider.class)
    @SettingItem(key = "apm_config")
    @NotNull
    ApmConfig getApmConfig();

    /**
     * The only fallback for this key is the annotation's defaultString; AppSettingDefaults has no
     * method for it.
     */
    @SettingItem(key = "contactEmail", defaultString = "contact@mail.example")
    @NotNull
    String getContactEmail();

    /**
     * 获取问题反馈配置
     */
    @SettingProvider(provider = FeedbackIssuesBeanProvider.class)
    @SettingItem(key = "feed_issue_items1")
    @NotNull
    FeedbackIssuesBean getFeedbackIssuesBean();

    /**
     * 获取申诉选项配置
     */
    @SettingProvider(provider = AppealOptionsBeanProvider.class)
    @SettingItem(key = "appealOptions")
    @NotNull
    List<AppealOptionBean> getAppealOptionItems();

    /**
     * 获取Social配置
     */
    @NotNull
    @SettingProvider(provider = SocialMediaProvider.class)
    @SettingItem(key = "social_media_list")
    List<SocialMediaBean> getSocialMediaConfig();

    /**
     * The annotation default and defaultReportPhoneNumber return the same string, so a change to
     * one needs the same change in the other.
     */
    @SettingItem(key = "reportPhoneNumber", defaultString = "00000000000")
    @NotNull
    String getReportPhoneNumber();

    /**
     * Declares the empty string outright as its default, and has no method in AppSettingDefaults.
     */
    @SettingItem(key = "server_version", defaultString = "")
    @NotNull
    String getServerVersion();

    @SettingProvider(provider = MenuItemsProvider.class)
    @SettingItem(key = "feedbackOptions1")
    @NotNull
    List<FeedbackOption> getFeedbackOptions();

    /**
     * 配置：首页banner
     */
    @SettingProvider(provider = BannerListProvider.class)
    @SettingItem(key = "homeBanners")
    @NotNull
    List<BannerBean> getHomeBannerList();

    /**
     * 配置：首页模板banner列表
     */
    @SettingProvider(provider = TemplateCategoryListProvider.class)
    @SettingItem(key = "homeTemplateCategoryList")
    @NotNull
    List<TemplateCategoryListBean> getTemplateCategoryList();

    /**
     * 配置：创作首页运动模版配置
     */
    @SettingProvider(provider = MotionTemplateProvider.class)
    @SettingItem(key = "createMotionTemplate1")
    @NotNull
    List<MotionEvent2> getCreateMotionTemplateList();

    /**
     * Like createMotionTemplate1 above, this key has a provider but no method in
     * AppSettingDefaults.
     */
    @SettingProvider(provider = MotionFreeProvider.class)
    @SettingItem(key = "createFreeMotion1")
    @NotNull
    List<MotionItem> getCreateFreeMotionList();

    /**
     * Used as spelled, geLooogConfig pairs with defaultLooogConfig through the key looog_config;
     * that default builds a new OfflineConfig.
     */
    @SettingProvider(provider = DefaultFlagProvider.class)
    @SettingItem(key = "looog_config")
    @NotNull
    OfflineConfig geLooogConfig();

    @SettingProvider(provider = DefaultDialogProvider.class)
    @SettingItem(key = "discordConfig")
    @NotNull
    DiscordConfig getDiscordConfig();

    /**
     * Both this flag and enableGetOldCombo default to false, in the annotation and in their
     * default methods.
     */
    @SettingItem(key = "create_setting_tab_enable", defaultBoolean = false)
    boolean getCreateSettingTabEnable();

    @SettingItem(key = "enableGetOldCombo", defaultBoolean = false)
    boolean getEnableGetOldCombo();

    /**
     * A list of strings supplied through OnlineDialogTagsProvider, with no default method.
     */
    @SettingProvider(provider = OnlineDialogTagsProvider.class)
    @SettingItem(key = "check_clz_list")
    @NotNull
    List<String> getCheckClzList();

    /**
     * This key and asgard_white_list get a new mutable ArrayList from their default methods, while
     * the other list defaults return Kotlin's read-only empty list.
     */
    @SettingProvider(provider = EmptyIntegerListProvider.class)
    @SettingItem(key = "generationEntriesWithNewModel")
    @NotNull
    List<Integer> getGenerationEntriesWithNewModel();

    @SettingProvider(provider = EmptyStringListProvider.class)
    @SettingItem(key = "asgard_white_list")
    @NotNull
    List<String> getAsgardWhiteList();

    @SettingItem(key = "endPointUpdateUrl", defaultString = "true")
    @NotNull
    String endPointUpdateUrl();

    /**
     * True in both the annotation and defaultLogRetrieveEnable.
     */
    @SettingItem(key = "enable_log_retrieve", defaultBoolean = true)
    boolean getLogRetrieveEnable();

    /**
     * 60 in both the annotation and defaultPurchaseTimeoutValue; the int carries no unit of its
     * own.
     */
    @SettingItem(key = "purchaseTimeoutValue", defaultInt = 60)
    int getPurchaseTimeoutValue();

    /**
     * Names a different provider, EmptyTextListProvider, than asgard_white_list's
     * EmptyStringListProvider, though both settings are List<String>.
     */
    @SettingProvider(provider = EmptyTextListProvider.class)
    @SettingItem(key = "forceUseAssets")
    @NotNull
    List<String> getForceUseAssetsBundleList();

    @SettingItem(key = "sharePathPrefix", defaultString = "/generate/ai-video")
    @NotNull
    String getSharePathPrefix();

    /**
     * Paired by key with defaultHttpDnsConfig below.
     */
    @SettingProvider(provider = HttpDnsProvider.class)
    @SettingItem(key = "app_httpdns_config")
    @NotNull
    HttpDnsConfig getHttpDnsConfig();

    /**
     * The int literal 1 in defaultDouble is widened to 1.0, the same value
     * defaultNetworkPerfSampleRate returns.
     */
    @SettingItem(key = "network_perf_sample_rate", defaultDouble = 1)
    double getNetworkPerfSampleRate();

    /**
     * 默认值配置
     */
    final class AppSettingDefaults {

        /**
         * Every method in this class takes the AppSetting instance as $this without reading it, so
         * each fallback is a constant or a new object and never depends on other settings.
         */
        @SettingItem(key = "newFeatureIntroduction",nullable = true)
        @Nullable
        public static VersionIntroBean defaultVersionIntroBean(@NotNull AppSetting $this) {
            // With nullable = true this is the one default that is null, so callers of
            // getVersionIntroBean must handle a null bean.
            return null;
        }

        @SettingItem(key = "templateEnabled", defaultBoolean = true)
        public static boolean defaultTemplateEnabled(@NotNull AppSetting $this) {
            return true;
        }

        @SettingItem(key = "tutorialURL")
        @NotNull
        public static String defaultTutorialUrl(@NotNull AppSetting $this) {
            // Empty string for a @NotNull String, so the non-null contract holds without a real
            // URL.
            return "";
        }

        @SettingItem(key = "aThirdPartInfoURL")
        @NotNull
        public static String defaultThirdPartInfoUrl(@NotNull AppSetting $this) {
            return "";
        }

        @SettingItem(key = "personalInfoURL")
        @NotNull
        public static String defaultPersonalInfoUrl(@NotNull AppSetting $this) {
            return "";
        }

        @SettingItem(key = "paymentAgreementURL")
        @NotNull
        public static String defaultPaymentAgreementURL(@NotNull AppSetting $this) {
            return "";
        }

        @SettingItem(key = "apiURL")
        @NotNull
        public static String defaultApiUrl(@NotNull AppSetting $this) {
            return "";
        }

        /**
         * 获取apm配置
         */
        @SettingProvider(provider = DefaultStateProvider.class)
        @SettingItem(key = "apm_config")
        @NotNull
        public static ApmConfig defaultApmConfig(@NotNull AppSetting $this) {
            // Fixed fallback with every field at the ApmConfig defaults.
            return new ApmConfig();
        }

        /**
         * 获取问题反馈配置
         */
        @SettingProvider(provider = FeedbackIssuesBeanProvider.class)
        @SettingItem(key = "feed_issue_items1")
        @NotNull
        public static FeedbackIssuesBean defaultFeedbackIssuesBean(@NotNull AppSetting $this) {
            // A new bean on every call, so a caller that changes it does not alter later defaults.
            return new FeedbackIssuesBean();
        }

        /**
         * 获取申诉选项配置
         */
        @SettingProvider(provider = AppealOptionsBeanProvider.class)
        @SettingItem(key = "appealOptions")
        @NotNull
        public static List<AppealOptionBean> defaultAppealOptionItems(@NotNull AppSetting $this) {
            // Kotlin's read-only empty list; code that needs to add items must copy it first.
            return CollectionsKt.emptyList();
        }

        @SettingItem(key = "reportPhoneNumber", defaultString = "00000000000")
        @NotNull
        public static String defaultReportPhoneNumber(@NotNull AppSetting $this) {
            return "00000000000";
        }

        @SettingProvider(provider = MenuItemsProvider.class)
        @SettingItem(key = "feedbackOptions1")
        @NotNull
        public static List<FeedbackOption> defaultFeedbackOptions(@NotNull AppSetting $this) {
            // Read-only empty list, as for appealOptions and homeBanners.
            return CollectionsKt.emptyList();
        }

        /**
         * 配置：首页banner列表
         */
        @SettingProvider(provider = BannerListProvider.class)
        @SettingItem(key = "homeBanners")
        @NotNull
        public static List<BannerBean> defaultHomeBannerList(@NotNull AppSetting $this) {
            return CollectionsKt.emptyList();
        }

        @SettingProvider(provider = DefaultFlagProvider.class)
        @SettingItem(key = "looog_config")
        @NotNull
        public static OfflineConfig defaultLooogConfig(@NotNull AppSetting $this) {
            // A new OfflineConfig per call, with its own field defaults.
            return new OfflineConfig();
        }

        @SettingItem(key = "create_setting_tab_enable", defaultBoolean = false)
        public static boolean defaultCreateSettingTabEnable(@NotNull AppSetting $this) {
            return false;
        }

        @SettingItem(key = "enableGetOldCombo", defaultBoolean = false)
        public static boolean defaultEnableGetOldCombo(@NotNull AppSetting $this) {
            return false;
        }

        @SettingProvider(provider = EmptyIntegerListProvider.class)
        @SettingItem(key = "generationEntriesWithNewModel")
        @NotNull
        public static List<Integer> defaultGenerationEntriesWithNewModel(@NotNull AppSetting $this) {
            // A fresh mutable ArrayList on each call; Java infers Integer from the return type.
            return new ArrayList<>();
        }

        @SettingProvider(provider = EmptyStringListProvider.class)
        @SettingItem(key = "asgard_white_list")
        @NotNull
        public static List<String> defaultAsgardWhiteList(@NotNull AppSetting $this) {
            return new ArrayList<String>();
        }

        @SettingItem(key = "endPointUpdateUrl", defaultString = "true")
        @NotNull
        public static String defaultEndPointUpdateUrl(@NotNull AppSetting $this) {
            return "";
        }

        @SettingItem(key = "enable_log_retrieve", defaultBoolean = true)
        public static boolean defaultLogRetrieveEnable(@NotNull AppSetting $this) {
            return true;
        }

        @SettingItem(key = "purchaseTimeoutValue", defaultInt = 60)
        public static int defaultPurchaseTimeoutValue(@NotNull AppSetting $this) {
            return 60;
        }

        @SettingProvider(provider = EmptyTextListProvider.class)
        @SettingItem(key = "forceUseAssets")
        @NotNull
        public static List<String> defaultForceUseAssetsBundleList(@NotNull AppSetting $this) {
            // Read-only empty list for the forceUseAssets key, the same kind of default as
            // feedbackOptions1.
            return CollectionsKt.emptyList();
        }

        @SettingItem(key = "sharePathPrefix", defaultString = "/generate/ai-video")
        @NotNull
        public static String defaultSharePathPrefix(@NotNull AppSetting $this) {
            return "";
        }

        @SettingProvider(provider = HttpDnsProvider.class)
        @SettingItem(key = "app_httpdns_config")
        @NotNull
        public static HttpDnsConfig defaultHttpDnsConfig(@NotNull AppSetting $this) {
            // Fallback with every field at the HttpDnsConfig defaults.
            return new HttpDnsConfig();
        }

        @SettingItem(key = "network_perf_sample_rate", defaultDouble = 1.0)
        public static double defaultNetworkPerfSampleRate(@NotNull AppSetting $this) {
            // Returns the same 1.0 as the annotation above it.
            return 1.0;
        }
    }
}
