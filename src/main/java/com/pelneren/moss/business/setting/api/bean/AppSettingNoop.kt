package com.pelneren.moss.business.setting.api.bean

import app.banner.BannerBean
import config.bean.ApmConfig
import config.bean.DiscordConfig
import config.bean.OfflineConfig
import feedback.bean.AppealOptionBean
import feedback.bean.FeedbackIssuesBean
import feedback.bean.VersionIntroBean as SettingDescriptor
import feedback.bean.SocialMediaBean
import app.braritor.MotionEvent2
import app.braritor.MotionItem
import network.HttpDnsConfig
import org.json.JSONObject
import app.settings.provider.AppealOptionsBeanProvider
import app.settings.provider.DefaultStateProvider
import app.settings.provider.EmptyStringListProvider
import app.settings.provider.FeedbackIssuesBeanProvider
import app.settings.provider.FeedbackOption
import app.settings.provider.MenuItemsProvider
import app.settings.provider.EmptyTextListProvider
import app.settings.provider.EmptyIntegerListProvider
import app.settings.provider.BannerListProvider
import app.settings.provider.DefaultFlagProvider
import settingannotation.SettingItem
import settingannotation.SettingProvider
import app.template.TemplateCategoryListBean as TemplateCategoryBean

/**
 * Settings object whose update ignores remote JSON. Annotated getters take their values from the
 * superclass defaults, while the unannotated ones return fixed empty values.
 */
class AppSettingNoop : AppSetting {

    /**
     * Remote settings are dropped, so none of the values below ever change at runtime.
     */
    override fun update(remoteSettings: JSONObject) {

    }

    @SettingItem(key = "newFeatureIntroduction", nullable = true)
    override fun getVersionIntroBean(): SettingDescriptor? {
        return AppSetting.AppSettingDefaults.defaultVersionIntroBean(this)
    }

    @SettingItem(key = "aThirdPartInfoURL")
    override fun getThirdPartInfoUrl(): String {
        return AppSetting.AppSettingDefaults.defaultThirdPartInfoUrl(this)
    }

    @SettingItem(key = "personalInfoURL")
    override fun getPersonalInfoUrl(): String {
        return AppSetting.AppSettingDefaults.defaultPersonalInfoUrl(this)
    }

    @SettingItem(key = "paymentAgreementURL")
    override fun getPaymentAgreementURL(): String {
        return AppSetting.AppSettingDefaults.defaultPaymentAgreementURL(this)
    }

    @SettingItem(key = "apiURL")
    override fun getApiUrl(): String {
        return AppSetting.AppSettingDefaults.defaultApiUrl(this)
    }

    /**
     * The default here is the text "true", not a boolean; callers get it as a String.
     */
    @SettingItem(key = "endPointUpdateUrl", defaultString = "true")
    override fun endPointUpdateUrl(): String {
        return AppSetting.AppSettingDefaults.defaultEndPointUpdateUrl(this)
    }

    /**
     * These unannotated getters always return an empty string, so callers must handle an empty URL
     * or email.
     */
    override fun getServerVersion(): String {
        return ""
    }

    override fun getUserAgreementURL(): String {
        return ""
    }

    override fun getPrivacyPolicyUrl(): String {
        return ""
    }

    override fun getContactEmail(): String {
        return ""
    }

    @SettingProvider(AppealOptionsBeanProvider::class)
    @SettingItem(key = "appealOptions")
    override fun getAppealOptionItems(): List<AppealOptionBean> {
        return AppSetting.AppSettingDefaults.defaultAppealOptionItems(this)
    }

    @SettingProvider(MenuItemsProvider::class)
    @SettingItem(key = "feedbackOptions1")
    override fun getFeedbackOptions(): List<FeedbackOption> {
        return AppSetting.AppSettingDefaults.defaultFeedbackOptions(this)
    }

    @SettingProvider(FeedbackIssuesBeanProvider::class)
    @SettingItem(key = "feed_issue_items1")
    override fun getFeedbackIssuesBean(): FeedbackIssuesBean {
        return AppSetting.AppSettingDefaults.defaultFeedbackIssuesBean(this)
    }

    /**
     * Unannotated list getters always return empty lists.
     */
    override fun getSocialMediaConfig(): List<SocialMediaBean> {
        return emptyList()
    }

    override fun getCreateFreeMotionList(): List<MotionItem> {
        return emptyList()
    }

    override fun getCreateMotionTemplateList(): List<MotionEvent2> {
        return emptyList()
    }

    override fun getTemplateCategoryList(): List<TemplateCategoryBean> {
        return emptyList()
    }

    override fun getCheckClzList(): List<String> {
        return emptyList()
    }

    @SettingProvider(EmptyIntegerListProvider::class)
    @SettingItem(key = "generationEntriesWithNewModel")
    override fun getGenerationEntriesWithNewModel(): List<Int> {
        return AppSetting.AppSettingDefaults.defaultGenerationEntriesWithNewModel(this)
    }

    @SettingItem(key = "enableGetOldCombo", defaultBoolean = false)
    override fun getEnableGetOldCombo(): Boolean = AppSetting.AppSettingDefaults.defaultEnableGetOldCombo(this)

    /**
     * A new config object is built on every call.
     */
    override fun getHttpDnsConfig(): HttpDnsConfig {
        return HttpDnsConfig()
    }

    @SettingProvider(EmptyTextListProvider::class)
    @SettingItem(key = "forceUseAssets")
    override fun getForceUseAssetsBundleList(): List<String> {
        return AppSetting.AppSettingDefaults.defaultForceUseAssetsBundleList(this)
    }

    @SettingProvider(DefaultFlagProvider::class)
    @SettingItem(key = "looog_config")
    override fun geLooogConfig(): OfflineConfig {
        return AppSetting.AppSettingDefaults.defaultLooogConfig(this)
    }

    @SettingProvider(EmptyStringListProvider::class)
    @SettingItem(key = "asgard_white_list")
    override fun getAsgardWhiteList(): List<String> {
        return AppSetting.AppSettingDefaults.defaultAsgardWhiteList(this)
    }

    override fun getDiscordConfig(): DiscordConfig {
        return DiscordConfig()
    }

    @SettingProvider(BannerListProvider::class)
    @SettingItem(key = "homeBanners")
    override fun getHomeBannerList(): List<BannerBean> {
        return AppSetting.AppSettingDefaults.defaultHomeBannerList(this)
    }

    @SettingItem(key = "tutorialURL")
    override fun getTutorialUrl(): String {
        return AppSetting.AppSettingDefaults.defaultTutorialUrl(this)
    }

    @SettingItem(key = "sharePathPrefix", defaultString = "/generate/ai-video")
    override fun getSharePathPrefix(): String {
        return AppSetting.AppSettingDefaults.defaultSharePathPrefix(this)
    }

    @SettingItem(key = "reportPhoneNumber", defaultString = "10000000000")
    override fun getReportPhoneNumber(): String {
        return AppSetting.AppSettingDefaults.defaultReportPhoneNumber(this)
    }

    @SettingItem(key = "templateEnabled", defaultBoolean = true)
    override fun templateEnabled(): Boolean {
        return AppSetting.AppSettingDefaults.defaultTemplateEnabled(this)
    }

    @SettingProvider(DefaultStateProvider::class)
    @SettingItem(key = "apm_config")
    override fun getApmConfig(): ApmConfig {
        return AppSetting.AppSettingDefaults.defaultApmConfig(this)
    }

    @SettingItem(key = "enable_log_retrieve", defaultBoolean = true)
    override fun getLogRetrieveEnable(): Boolean {
        return AppSetting.AppSettingDefaults.defaultLogRetrieveEnable(this)
    }

    @SettingItem(key = "create_setting_tab_enable", defaultBoolean = false)
    override fun getCreateSettingTabEnable(): Boolean {
        return AppSetting.AppSettingDefaults.defaultCreateSettingTabEnable(this)
    }

    /**
     * Defaults to 1.0, meaning every request is sampled if read as a fraction.
     */
    @SettingItem(key = "network_perf_sample_rate", defaultDouble = 1.0)
    override fun getNetworkPerfSampleRate(): Double {
        return AppSetting.AppSettingDefaults.defaultNetworkPerfSampleRate(this)
    }

    /**
     * The purchase timeout defaults to 60; its unit is set by the caller.
     */
    @SettingItem(key="purchaseTimeoutValue", defaultInt = 60)
    override fun getPurchaseTimeoutValue(): Int {
        return AppSetting.AppSettingDefaults.defaultPurchaseTimeoutValue(this)
    }
}
