/*
 * Supplies AppSetting values without any remote data. update ignores the JSON it receives, getters
 * carrying a SettingField key return whatever AppSetting.AppSettingDefaults computes for this
 * instance, and the others return empty strings, empty lists or newly constructed config objects.
 * The SettingField annotations tie each annotated getter to a remote key, some with a default
 * value or a nullability flag, and SettingProvider names a provider class for list and object
 * values. Several imported types and providers appear under alias names, noted where they are
 * used.
 */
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
import app.settings.provider.DefaultStateProvider as ApmConfigProvider
import app.settings.provider.EmptyStringListProvider as AsgardWhiteListProvider
import app.settings.provider.FeedbackIssuesBeanProvider
import app.settings.provider.FeedbackOption
import app.settings.provider.MenuItemsProvider as FeedbackOptionsProvider
import app.settings.provider.EmptyTextListProvider as ForceUseAssetsProvider
import app.settings.provider.EmptyIntegerListProvider as GenerationEntriesProvider
import app.settings.provider.BannerListProvider as HomeBannerListProvider
import app.settings.provider.DefaultFlagProvider as LooogConfigProvider
import settingannotation.SettingItem as SettingField
import settingannotation.SettingProvider
import app.template.TemplateCategoryListBean as TemplateCategoryBean

class AppSettingNoop : AppSetting {

    /**
     * Nothing from remoteSettings is stored, so no getter here reflects it.
     */
    override fun update(remoteSettings: JSONObject) {

    }

    /**
     * SettingDescriptor is the import alias of VersionIntroBean, and this is the only key marked
     * nullable, matching the nullable return type.
     */
    @SettingField(key = "newFeatureIntroduction", nullable = true)
    override fun getVersionIntroBean(): SettingDescriptor? {
        return AppSetting.AppSettingDefaults.defaultVersionIntroBean(this)
    }

    @SettingField(key = "aThirdPartInfoURL")
    override fun getThirdPartInfoUrl(): String {
        return AppSetting.AppSettingDefaults.defaultThirdPartInfoUrl(this)
    }

    @SettingField(key = "personalInfoURL")
    override fun getPersonalInfoUrl(): String {
        return AppSetting.AppSettingDefaults.defaultPersonalInfoUrl(this)
    }

    @SettingField(key = "paymentAgreementURL")
    override fun getPaymentAgreementURL(): String {
        return AppSetting.AppSettingDefaults.defaultPaymentAgreementURL(this)
    }

    @SettingField(key = "apiURL")
    override fun getApiUrl(): String {
        return AppSetting.AppSettingDefaults.defaultApiUrl(this)
    }

    @SettingField(key = "endPointUpdateUrl", defaultString = "true")
    override fun endPointUpdateUrl(): String {
        return AppSetting.AppSettingDefaults.defaultEndPointUpdateUrl(this)
    }

    /**
     * These four getters carry no SettingField annotation and return an empty string rather than
     * null.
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

    /**
     * The provider class is paired with the appealOptions key, and the value comes from the
     * defaults helper.
     */
    @SettingProvider(AppealOptionsBeanProvider::class)
    @SettingField(key = "appealOptions")
    override fun getAppealOptionItems(): List<AppealOptionBean> {
        return AppSetting.AppSettingDefaults.defaultAppealOptionItems(this)
    }

    /**
     * FeedbackOptionsProvider is the import alias of MenuItemsProvider.
     */
    @SettingProvider(FeedbackOptionsProvider::class)
    @SettingField(key = "feedbackOptions1")
    override fun getFeedbackOptions(): List<FeedbackOption> {
        return AppSetting.AppSettingDefaults.defaultFeedbackOptions(this)
    }

    @SettingProvider(FeedbackIssuesBeanProvider::class)
    @SettingField(key = "feed_issue_items1")
    override fun getFeedbackIssuesBean(): FeedbackIssuesBean {
        return AppSetting.AppSettingDefaults.defaultFeedbackIssuesBean(this)
    }

    /**
     * The five list getters from here on have no annotation and return an empty list on every
     * call, and TemplateCategoryBean is the alias of TemplateCategoryListBean.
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

    /**
     * GenerationEntriesProvider is the import alias of EmptyIntegerListProvider.
     */
    @SettingProvider(GenerationEntriesProvider::class)
    @SettingField(key = "generationEntriesWithNewModel")
    override fun getGenerationEntriesWithNewModel(): List<Int> {
        return AppSetting.AppSettingDefaults.defaultGenerationEntriesWithNewModel(this)
    }

    @SettingField(key = "enableGetOldCombo", defaultBoolean = false)
    override fun getEnableGetOldCombo(): Boolean = AppSetting.AppSettingDefaults.defaultEnableGetOldCombo(this)

    /**
     * Returns a new HttpDnsConfig on every call, built with no arguments.
     */
    override fun getHttpDnsConfig(): HttpDnsConfig {
        return HttpDnsConfig()
    }

    /**
     * ForceUseAssetsProvider is the import alias of EmptyTextListProvider.
     */
    @SettingProvider(ForceUseAssetsProvider::class)
    @SettingField(key = "forceUseAssets")
    override fun getForceUseAssetsBundleList(): List<String> {
        return AppSetting.AppSettingDefaults.defaultForceUseAssetsBundleList(this)
    }

    /**
     * LooogConfigProvider is the import alias of DefaultFlagProvider, and the getter name
     * geLooogConfig must stay as declared since it overrides AppSetting.
     */
    @SettingProvider(LooogConfigProvider::class)
    @SettingField(key = "looog_config")
    override fun geLooogConfig(): OfflineConfig {
        return AppSetting.AppSettingDefaults.defaultLooogConfig(this)
    }

    /**
     * AsgardWhiteListProvider is the import alias of EmptyStringListProvider.
     */
    @SettingProvider(AsgardWhiteListProvider::class)
    @SettingField(key = "asgard_white_list")
    override fun getAsgardWhiteList(): List<String> {
        return AppSetting.AppSettingDefaults.defaultAsgardWhiteList(this)
    }

    /**
     * Like the DNS config, a fresh DiscordConfig built with no arguments is returned on each call.
     */
    override fun getDiscordConfig(): DiscordConfig {
        return DiscordConfig()
    }

    /**
     * HomeBannerListProvider is the import alias of BannerListProvider.
     */
    @SettingProvider(HomeBannerListProvider::class)
    @SettingField(key = "homeBanners")
    override fun getHomeBannerList(): List<BannerBean> {
        return AppSetting.AppSettingDefaults.defaultHomeBannerList(this)
    }

    @SettingField(key = "tutorialURL")
    override fun getTutorialUrl(): String {
        return AppSetting.AppSettingDefaults.defaultTutorialUrl(this)
    }

    /**
     * The annotation default is a path prefix, but the returned value still comes from the
     * defaults helper.
     */
    @SettingField(key = "sharePathPrefix", defaultString = "/generate/ai-video")
    override fun getSharePathPrefix(): String {
        return AppSetting.AppSettingDefaults.defaultSharePathPrefix(this)
    }

    @SettingField(key = "reportPhoneNumber", defaultString = "10000000000")
    override fun getReportPhoneNumber(): String {
        return AppSetting.AppSettingDefaults.defaultReportPhoneNumber(this)
    }

    @SettingField(key = "templateEnabled", defaultBoolean = true)
    override fun templateEnabled(): Boolean {
        return AppSetting.AppSettingDefaults.defaultTemplateEnabled(this)
    }

    /**
     * ApmConfigProvider is the import alias of DefaultStateProvider.
     */
    @SettingProvider(ApmConfigProvider::class)
    @SettingField(key = "apm_config")
    override fun getApmConfig(): ApmConfig {
        return AppSetting.AppSettingDefaults.defaultApmConfig(this)
    }

    @SettingField(key = "enable_log_retrieve", defaultBoolean = true)
    override fun getLogRetrieveEnable(): Boolean {
        return AppSetting.AppSettingDefaults.defaultLogRetrieveEnable(this)
    }

    @SettingField(key = "create_setting_tab_enable", defaultBoolean = false)
    override fun getCreateSettingTabEnable(): Boolean {
        return AppSetting.AppSettingDefaults.defaultCreateSettingTabEnable(this)
    }

    /**
     * Declared with a Double default of 1.0, the only Double-typed setting here.
     */
    @SettingField(key = "network_perf_sample_rate", defaultDouble = 1.0)
    override fun getNetworkPerfSampleRate(): Double {
        return AppSetting.AppSettingDefaults.defaultNetworkPerfSampleRate(this)
    }

    /**
     * The annotation default is the Int 60, and no unit is stated in this code.
     */
    @SettingField(key="purchaseTimeoutValue", defaultInt = 60)
    override fun getPurchaseTimeoutValue(): Int {
        return AppSetting.AppSettingDefaults.defaultPurchaseTimeoutValue(this)
    }
}
