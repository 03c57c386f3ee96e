package com.pelneren.moss.business.setting.api.bean

import app.banner.BannerBean
import config.bean.ApmConfig
import config.bean.DiscordConfig
import config.OfflineConfig
import feedback.bean.AppealOptionBean
import feedback.bean.FeedbackIssuesBean
import feedback.bean.SettingDescriptor
import feedback.bean.SocialMediaBean
import app.braritor.MotionEvent2
import app.braritor.MotionItem
import network.HttpDnsConfig
import org.json.JSONObject
import app.settings.provider.AppealOptionsBeanProvider
import provider.ApmConfigProvider
import provider.AsgardWhiteListProvider
import app.settings.provider.FeedbackIssuesBeanProvider
import app.settings.provider.FeedbackOption
import provider.FeedbackOptionsProvider
import provider.ForceUseAssetsProvider
import provider.GenerationEntriesProvider
import provider.HomeBannerListProvider
import provider.LooogConfigProvider
import settings.SettingField
import settings.SettingProvider
import app.template.TemplateCategoryBean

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

    @SettingField(key = "newFeatureIntroduction", nullable = true)
    override fun getVersionIntroBean(): SettingDescriptor? {
        return super.getVersionIntroBean()
    }

    @SettingField(key = "aThirdPartInfoURL")
    override fun getThirdPartInfoUrl(): String {
        return super.getThirdPartInfoUrl()
    }

    @SettingField(key = "personalInfoURL")
    override fun getPersonalInfoUrl(): String {
        return super.getPersonalInfoUrl()
    }

    @SettingField(key = "paymentAgreementURL")
    override fun getPaymentAgreementURL(): String {
        return super.getPaymentAgreementURL()
    }

    @SettingField(key = "apiURL")
    override fun getApiUrl(): String {
        return super.getApiUrl()
    }

    /**
     * The default here is the text "true", not a boolean; callers get it as a String.
     */
    @SettingField(key = "endPointUpdateUrl", defaultString = "true")
    override fun endPointUpdateUrl(): String {
        return super.endPointUpdateUrl()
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
    @SettingField(key = "appealOptions")
    override fun getAppealOptionItems(): List<AppealOptionBean> {
        return super.getAppealOptionItems()
    }

    @SettingProvider(FeedbackOptionsProvider::class)
    @SettingField(key = "feedbackOptions1")
    override fun getFeedbackOptions(): List<FeedbackOption> {
        return super.getFeedbackOptions()
    }

    @SettingProvider(FeedbackIssuesBeanProvider::class)
    @SettingField(key = "feed_issue_items1")
    override fun getFeedbackIssuesBean(): FeedbackIssuesBean {
        return super.getFeedbackIssuesBean()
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

    @SettingProvider(GenerationEntriesProvider::class)
    @SettingField(key = "generationEntriesWithNewModel")
    override fun getGenerationEntriesWithNewModel(): List<Int> {
        return super.getGenerationEntriesWithNewModel()
    }

    @SettingField(key = "enableGetOldCombo", defaultBoolean = false)
    override fun getEnableGetOldCombo(): Boolean = super.getEnableGetOldCombo()

    /**
     * A new config object is built on every call.
     */
    override fun getHttpDnsConfig(): HttpDnsConfig {
        return HttpDnsConfig()
    }

    @SettingProvider(ForceUseAssetsProvider::class)
    @SettingField(key = "forceUseAssets")
    override fun getForceUseAssetsBundleList(): List<String> {
        return super.getForceUseAssetsBundleList()
    }

    @SettingProvider(LooogConfigProvider::class)
    @SettingField(key = "looog_config")
    override fun geLooogConfig(): OfflineConfig {
        return super.geLooogConfig()
    }

    @SettingProvider(AsgardWhiteListProvider::class)
    @SettingField(key = "asgard_white_list")
    override fun getAsgardWhiteList(): List<String> {
        return super.getAsgardWhiteList()
    }

    override fun getDiscordConfig(): DiscordConfig {
        return DiscordConfig()
    }

    @SettingProvider(HomeBannerListProvider::class)
    @SettingField(key = "homeBanners")
    override fun getHomeBannerList(): List<BannerBean> {
        return super.getHomeBannerList()
    }

    @SettingField(key = "tutorialURL")
    override fun getTutorialUrl(): String {
        return super.getTutorialUrl()
    }

    @SettingField(key = "sharePathPrefix", defaultString = "/generate/ai-video")
    override fun getSharePathPrefix(): String {
        return super.getSharePathPrefix()
    }

    @SettingField(key = "reportPhoneNumber", defaultString = "10000000000")
    override fun getReportPhoneNumber(): String {
        return super.getReportPhoneNumber()
    }

    @SettingField(key = "templateEnabled", defaultBoolean = true)
    override fun templateEnabled(): Boolean {
        return super.templateEnabled()
    }

    @SettingProvider(ApmConfigProvider::class)
    @SettingField(key = "apm_config")
    override fun getApmConfig(): ApmConfig {
        return super.getApmConfig()
    }

    @SettingField(key = "enable_log_retrieve", defaultBoolean = true)
    override fun getLogRetrieveEnable(): Boolean {
        return super.getLogRetrieveEnable()
    }

    @SettingField(key = "create_setting_tab_enable", defaultBoolean = false)
    override fun getCreateSettingTabEnable(): Boolean {
        return super.getCreateSettingTabEnable()
    }

    /**
     * Defaults to 1.0, meaning every request is sampled if read as a fraction.
     */
    @SettingField(key = "network_perf_sample_rate", defaultDouble = 1.0)
    override fun getNetworkPerfSampleRate(): Double {
        return super.getNetworkPerfSampleRate()
    }

    /**
     * The purchase timeout defaults to 60; its unit is set by the caller.
     */
    @SettingField(key="purchaseTimeoutValue", defaultInt = 60)
    override fun getPurchaseTimeoutValue(): Int {
        return super.getPurchaseTimeoutValue()
    }
}
