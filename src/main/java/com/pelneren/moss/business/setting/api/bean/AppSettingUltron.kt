/*
 * Serves the app's remote-configurable settings from four sources, tried in this order: an
 * in-memory cache, the MMKV store "_AppSetting", the "common_config" entry of the config registry,
 * and a built-in default. Scalar settings go through getV. Structured settings repeat the same
 * lookup inline, parsing JSON text with Gson and falling back to a provider object. update() takes
 * a remote JSONObject key by key. For each key it writes the parsed value into the cache and the
 * raw value into the store. It holds the same per-key lock that the getters use. Exceptions are
 * printed and replaced by defaults, and a cached key changes only through update().
 */
package com.pelneren.moss.business.setting.api.bean

import app.banner.BannerBean
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import config.bean.ApmConfig
import config.bean.DiscordConfig
import config.bean.OfflineConfig
import app.settings.UltronRegistry as ConfigCenter
import feedback.bean.AppealOptionBean
import feedback.bean.FeedbackIssuesBean
import feedback.bean.VersionIntroBean as SettingDescriptor
import feedback.bean.SocialMediaBean
import network.gson.GsonProvider
import network.HttpDnsConfig
import org.json.JSONObject
import app.settings.provider.DefaultStateProvider as ApmConfigProvider
import app.settings.provider.AppealOptionsBeanProvider
import app.settings.provider.EmptyStringListProvider as AsgardWhiteListProvider
import app.settings.provider.OnlineDialogTagsProvider as CheckClzListProvider
import app.settings.provider.DefaultDialogProvider as DiscordConfigProvider
import app.settings.provider.FeedbackIssuesBeanProvider
import app.settings.provider.FeedbackOption
import app.settings.provider.MenuItemsProvider as FeedbackOptionsProvider
import app.settings.provider.EmptyTextListProvider as ForceUseAssetsProvider
import app.settings.provider.EmptyIntegerListProvider as GenerationEntriesProvider
import app.settings.provider.BannerListProvider as HomeBannerProvider
import app.settings.provider.HttpDnsProvider
import app.settings.provider.MotionFreeProvider
import app.settings.provider.MotionTemplateProvider
import app.settings.provider.DefaultFlagProvider as OfflineConfigProvider
import app.settings.provider.SocialMediaProvider
import app.settings.provider.TemplateCategoryListProvider as TemplateCategoryProvider
import app.braritor.MotionEvent2
import app.braritor.MotionItem
import app.template.TemplateCategoryListBean as TemplateCategoryBean
import java.util.concurrent.ConcurrentHashMap
import app.settings.provider.provide

/**
 * Each setting key has its own lock object from obtainLock, and every read and write of that key
 * happens under it. Different keys therefore proceed in parallel, but a single key's lookup and
 * its update never interleave.
 */
class AppSettingUltron :
    AppSetting {
    /**
     * This store survives restarts and holds only what update() wrote: Boolean, Int and Double
     * values for scalar keys and raw JSON text for structured keys. No getter ever writes to it.
     */
    private val repo = MMKV.mmkvWithID("_AppSetting")
    /**
     * This cache holds decoded values: boxed primitives, Strings or Gson-built objects. Once a key
     * is present, getters return it without consulting the store or the config registry, and only
     * update() replaces it. ConcurrentHashMap rejects null values, so nothing null is ever cached.
     */
    private val values = ConcurrentHashMap<String, Any>()
    private val stickyValues = ConcurrentHashMap<String, Any>()
    /**
     * Lock objects are created lazily per key and never removed, so this map grows only to the
     * number of distinct setting keys touched.
     */
    private val locks = ConcurrentHashMap<String, Any>()

    // Plain setting: cached value first, then the common config while nothing is stored, else the stored value.
    // The value is cast to the default's type, so a wrongly typed value falls back to the default.
    private fun <R : Any> getV(key: String, defaultV: R): R {
        // Worked example: getPurchaseTimeoutValue on a first launch finds nothing cached, nothing
        // stored and no purchaseTimeoutValue in common config, so it caches 60 and returns it.
        // After update() receives {"purchaseTimeoutValue": 90}, the cache and the store both hold
        // 90. After a restart, the store branch decodes 90 with decodeInt.
        try {
            // The lock covers the whole check-then-fill sequence, so an update() for the same key
            // cannot run between the checks and have its fresh value overwritten by a stale
            // common-config value or a default written here.
            synchronized(obtainLock(key)) {
                // A cached default also counts as a hit. A key that started with its default keeps
                // it for the lifetime of this instance, even if common config gains the key later,
                // unless update() supplies a value.
                values[key]?.let {
                    // defaultV.javaClass is the boxed class, such as java.lang.Integer or
                    // java.lang.Boolean, because R is a generic reference type. Boxed cached
                    // values therefore pass the cast.
                    return defaultV.javaClass.cast(it)
                }
                // Anything update() has persisted outranks common config. Common config is
                // consulted only while the store has no entry for this key.
                if (!repo.containsKey(key)) {
                    // opt returns the raw JSON value with its parsed type. A JSON number without a
                    // fraction arrives as an Integer or Long, not a Double. So a
                    // network_perf_sample_rate written as 1 fails the Double cast below, and the
                    // default 1.0 is returned.
                    val remote = ConfigCenter.get("common_config")?.json?.opt(key)
                    // A missing registry entry, a missing json object and a missing key all end up
                    // as null here, and the default is cached in their place.
                    if (remote == null) {
                        values[key] = defaultV
                        return defaultV
                    }
                    // Values taken from common config are cached but not written to the store, so
                    // after a restart this lookup runs again against common config.
                    values[key] = remote
                    return defaultV.javaClass.cast(remote)
                }
                // The decoder is chosen from the default's runtime type. The type update() encodes
                // for a key must therefore match its getter's default: Boolean, Double and Int
                // keys use their own decoders, and every other key is decoded as a String.
                val stored: Any = when (defaultV) {
                    is Boolean -> repo.decodeBool(key)
                    is Double -> repo.decodeDouble(key)
                    is Int -> repo.decodeInt(key)
                    else -> repo.decodeString(key)!!
                }
                // Store values are decoded once per instance; later calls are served from the
                // cache.
                values[key] = stored
                return defaultV.javaClass.cast(stored)
            }
        } catch (e: Exception) {
            // Any exception lands here, including a failed cast or a null stored string hitting
            // the !! operator. This branch returns the default without caching it.
            e.printStackTrace()
            return defaultV
        }
    }

    /**
     * Returns the single lock object for a key, creating it on first use. Synchronizing on locks
     * makes the get-then-put atomic. Two threads asking for "apiURL" at the same moment therefore
     * receive the same object and really exclude each other. putIfAbsent hands back any object
     * that is already present.
     */
    private fun obtainLock(key: String) =
        synchronized(locks) {
            locks.get(key) ?: Any().run { locks.putIfAbsent(key, this) ?: this }
        }

    /**
     * The default is the String "true", so this key takes getV's String path with decodeString,
     * and update() reads it with getString. A JSON boolean true in common config arrives as a
     * Boolean, fails the String cast, and also yields "true".
     */
    override fun endPointUpdateUrl(): String = getV("endPointUpdateUrl", "true")

    /**
     * The structured lookup that the following getters copy works in four steps. It checks the
     * cache, then parses the JSON text that update() stored, then parses the "looog_config" field
     * of common config with Gson, and finally uses the provider's default. Every value found this
     * way is cached, so later calls return it directly.
     */
    override fun geLooogConfig(): OfflineConfig {
        // The provider is created outside the try so that the catch can fall back to it too.
        val provider = OfflineConfigProvider()
        return try {
            // This is the same lock object that update()'s looog_config block takes, so a read
            // here cannot interleave with a write of this key.
            synchronized(obtainLock("looog_config")) {
                if (values.containsKey("looog_config")) {
                    // The cache branch returns the object that was parsed earlier, not a copy.
                    values["looog_config"] as OfflineConfig
                } else if (repo.containsKey("looog_config")) {
                    // The store holds raw JSON text. It is parsed again on the first read after
                    // each launch, and the anonymous TypeToken passes the full target type to
                    // Gson.
                    GsonProvider.getGson().fromJson<OfflineConfig>(
                        repo.decodeString("looog_config")!!,
                        object : TypeToken<OfflineConfig>() {}.type
                    ).apply {
                        // Caching the parsed object means Gson runs at most once per key per
                        // instance on this path.
                        values["looog_config"] = this
                    }
                } else {
                    // optString hands the common-config entry to Gson as text. The ?. chain yields
                    // null when the registry has no "common_config" or that entry has no json, and
                    // the elvis branch then takes over.
                    ConfigCenter.get("common_config")?.json?.optString("looog_config")
                        ?.let {
                            GsonProvider.getGson().fromJson<OfflineConfig>(
                                it,
                                object : TypeToken<OfflineConfig>() {}.type
                            ).apply {
                                values["looog_config"] = this
                            }
                        } ?: provider.provide().apply {
                        values["looog_config"] = this
                    }
                }
            }
        } catch (e: Exception) {
            // Parse failures and cast failures end here. A freshly provided default is returned
            // uncached, so the next call starts the lookup again.
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The default is the empty string when neither the store nor common config has apiURL.
     * update() writes this key with getString, which keeps the String path in getV consistent.
     */
    override fun getApiUrl(): String = getV("apiURL", "")

    /**
     * This follows the same four-step lookup as geLooogConfig under key "apm_config", with
     * ApmConfigProvider supplying the default.
     */
    override fun getApmConfig(): ApmConfig {
        val provider = ApmConfigProvider()
        return try {
            synchronized(obtainLock("apm_config")) {
                if (values.containsKey("apm_config")) {
                    // The cast checks only the class. Anything else cached under "apm_config"
                    // would throw here and be replaced, through the catch, by an uncached provider
                    // default.
                    values["apm_config"] as ApmConfig
                } else if (repo.containsKey("apm_config")) {
                    GsonProvider.getGson().fromJson<ApmConfig>(
                        repo.decodeString("apm_config")!!,
                        object : TypeToken<ApmConfig>() {}.type
                    ).apply {
                        values["apm_config"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("apm_config")
                        ?.let {
                            GsonProvider.getGson().fromJson<ApmConfig>(
                                it,
                                object : TypeToken<ApmConfig>() {}.type
                            ).apply {
                                values["apm_config"] = this
                            }
                        } ?: provider.provide().apply {
                        values["apm_config"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * Appeal options are a JSON array parsed into a list. The key "appealOptions" is shared with
     * update(), so both places must change together.
     */
    override fun getAppealOptionItems(): List<AppealOptionBean> {
        val provider = AppealOptionsBeanProvider()
        return try {
            synchronized(obtainLock("appealOptions")) {
                if (values.containsKey("appealOptions")) {
                    // Because of type erasure, this cast checks only that the value is a List. An
                    // element of the wrong type would fail later, wherever elements are used.
                    values["appealOptions"] as List<AppealOptionBean>
                } else if (repo.containsKey("appealOptions")) {
                    GsonProvider.getGson().fromJson<List<AppealOptionBean>>(
                        repo.decodeString("appealOptions")!!,
                        object : TypeToken<List<AppealOptionBean>>() {}.type
                    ).apply {
                        values["appealOptions"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("appealOptions")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<AppealOptionBean>>(
                                it,
                                object : TypeToken<List<AppealOptionBean>>() {}.type
                            ).apply {
                                values["appealOptions"] = this
                            }
                        } ?: provider.provide().apply {
                        values["appealOptions"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The cache, the store and common config are all keyed by "asgard_white_list". The fallback
     * comes from AsgardWhiteListProvider.
     */
    override fun getAsgardWhiteList(): List<String> {
        val provider = AsgardWhiteListProvider()
        return try {
            synchronized(obtainLock("asgard_white_list")) {
                if (values.containsKey("asgard_white_list")) {
                    values["asgard_white_list"] as List<String>
                } else if (repo.containsKey("asgard_white_list")) {
                    GsonProvider.getGson().fromJson<List<String>>(
                        repo.decodeString("asgard_white_list")!!,
                        object : TypeToken<List<String>>() {}.type
                    ).apply {
                        values["asgard_white_list"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("asgard_white_list")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<String>>(
                                it,
                                object : TypeToken<List<String>>() {}.type
                            ).apply {
                                values["asgard_white_list"] = this
                            }
                        } ?: provider.provide().apply {
                        values["asgard_white_list"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The list of strings is keyed by "check_clz_list", and CheckClzListProvider supplies the
     * fallback.
     */
    override fun getCheckClzList(): List<String> {
        val provider = CheckClzListProvider()
        return try {
            synchronized(obtainLock("check_clz_list")) {
                if (values.containsKey("check_clz_list")) {
                    values["check_clz_list"] as List<String>
                } else if (repo.containsKey("check_clz_list")) {
                    GsonProvider.getGson().fromJson<List<String>>(
                        repo.decodeString("check_clz_list")!!,
                        object : TypeToken<List<String>>() {}.type
                    ).apply {
                        values["check_clz_list"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("check_clz_list")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<String>>(
                                it,
                                object : TypeToken<List<String>>() {}.type
                            ).apply {
                                values["check_clz_list"] = this
                            }
                        } ?: provider.provide().apply {
                        values["check_clz_list"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * A plain String setting: it holds the cached, stored or common-config value, otherwise the
     * literal default.
     */
    override fun getContactEmail(): String = getV("contactEmail", "contact@company.example")

    /**
     * The key "createFreeMotion1" differs from the method name. update() writes the same key, so
     * renaming it in one place orphans values stored under the other.
     */
    override fun getCreateFreeMotionList(): List<MotionItem> {
        val provider = MotionFreeProvider()
        return try {
            synchronized(obtainLock("createFreeMotion1")) {
                if (values.containsKey("createFreeMotion1")) {
                    values["createFreeMotion1"] as List<MotionItem>
                } else if (repo.containsKey("createFreeMotion1")) {
                    GsonProvider.getGson().fromJson<List<MotionItem>>(
                        repo.decodeString("createFreeMotion1")!!,
                        object : TypeToken<List<MotionItem>>() {}.type
                    ).apply {
                        values["createFreeMotion1"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("createFreeMotion1")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<MotionItem>>(
                                it,
                                object : TypeToken<List<MotionItem>>() {}.type
                            ).apply {
                                values["createFreeMotion1"] = this
                            }
                        } ?: provider.provide().apply {
                        values["createFreeMotion1"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The key is "createMotionTemplate1", and the elements are parsed as MotionEvent2 through the
     * TypeToken.
     */
    override fun getCreateMotionTemplateList(): List<MotionEvent2> {
        val provider = MotionTemplateProvider()
        return try {
            synchronized(obtainLock("createMotionTemplate1")) {
                if (values.containsKey("createMotionTemplate1")) {
                    values["createMotionTemplate1"] as List<MotionEvent2>
                } else if (repo.containsKey("createMotionTemplate1")) {
                    GsonProvider.getGson().fromJson<List<MotionEvent2>>(
                        repo.decodeString("createMotionTemplate1")!!,
                        object : TypeToken<List<MotionEvent2>>() {}.type
                    ).apply {
                        values["createMotionTemplate1"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("createMotionTemplate1")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<MotionEvent2>>(
                                it,
                                object : TypeToken<List<MotionEvent2>>() {}.type
                            ).apply {
                                values["createMotionTemplate1"] = this
                            }
                        } ?: provider.provide().apply {
                        values["createMotionTemplate1"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The Boolean default false makes getV decode with decodeBool, and update() stores this key
     * through getBoolean and encode(Boolean).
     */
    override fun getCreateSettingTabEnable(): Boolean = getV("create_setting_tab_enable", false)
    /**
     * The value is parsed as a single DiscordConfig object, not a list, under key "discordConfig".
     */
    override fun getDiscordConfig(): DiscordConfig {
        val provider = DiscordConfigProvider()
        return try {
            synchronized(obtainLock("discordConfig")) {
                if (values.containsKey("discordConfig")) {
                    values["discordConfig"] as DiscordConfig
                } else if (repo.containsKey("discordConfig")) {
                    GsonProvider.getGson().fromJson<DiscordConfig>(
                        repo.decodeString("discordConfig")!!,
                        object : TypeToken<DiscordConfig>() {}.type
                    ).apply {
                        values["discordConfig"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("discordConfig")
                        ?.let {
                            GsonProvider.getGson().fromJson<DiscordConfig>(
                                it,
                                object : TypeToken<DiscordConfig>() {}.type
                            ).apply {
                                values["discordConfig"] = this
                            }
                        } ?: provider.provide().apply {
                        values["discordConfig"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * This flag reads false until a value is stored or found in common config.
     */
    override fun getEnableGetOldCombo(): Boolean = getV("enableGetOldCombo", false)

    /**
     * The key "feed_issue_items1" holds one FeedbackIssuesBean object. Its stored text must
     * therefore be a JSON object, not an array.
     */
    override fun getFeedbackIssuesBean(): FeedbackIssuesBean {
        val provider = FeedbackIssuesBeanProvider()
        return try {
            synchronized(obtainLock("feed_issue_items1")) {
                if (values.containsKey("feed_issue_items1")) {
                    values["feed_issue_items1"] as FeedbackIssuesBean
                } else if (repo.containsKey("feed_issue_items1")) {
                    GsonProvider.getGson().fromJson<FeedbackIssuesBean>(
                        repo.decodeString("feed_issue_items1")!!,
                        object : TypeToken<FeedbackIssuesBean>() {}.type
                    ).apply {
                        values["feed_issue_items1"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("feed_issue_items1")
                        ?.let {
                            GsonProvider.getGson().fromJson<FeedbackIssuesBean>(
                                it,
                                object : TypeToken<FeedbackIssuesBean>() {}.type
                            ).apply {
                                values["feed_issue_items1"] = this
                            }
                        } ?: provider.provide().apply {
                        values["feed_issue_items1"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The key "feedbackOptions1" holds a list of FeedbackOption, and FeedbackOptionsProvider
     * supplies the fallback.
     */
    override fun getFeedbackOptions(): List<FeedbackOption> {
        val provider = FeedbackOptionsProvider()
        return try {
            synchronized(obtainLock("feedbackOptions1")) {
                if (values.containsKey("feedbackOptions1")) {
                    values["feedbackOptions1"] as List<FeedbackOption>
                } else if (repo.containsKey("feedbackOptions1")) {
                    GsonProvider.getGson().fromJson<List<FeedbackOption>>(
                        repo.decodeString("feedbackOptions1")!!,
                        object : TypeToken<List<FeedbackOption>>() {}.type
                    ).apply {
                        values["feedbackOptions1"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("feedbackOptions1")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<FeedbackOption>>(
                                it,
                                object : TypeToken<List<FeedbackOption>>() {}.type
                            ).apply {
                                values["feedbackOptions1"] = this
                            }
                        } ?: provider.provide().apply {
                        values["feedbackOptions1"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * Keyed by "forceUseAssets", this list of strings falls back to ForceUseAssetsProvider.
     */
    override fun getForceUseAssetsBundleList(): List<String> {
        val provider = ForceUseAssetsProvider()
        return try {
            synchronized(obtainLock("forceUseAssets")) {
                if (values.containsKey("forceUseAssets")) {
                    values["forceUseAssets"] as List<String>
                } else if (repo.containsKey("forceUseAssets")) {
                    GsonProvider.getGson().fromJson<List<String>>(
                        repo.decodeString("forceUseAssets")!!,
                        object : TypeToken<List<String>>() {}.type
                    ).apply {
                        values["forceUseAssets"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("forceUseAssets")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<String>>(
                                it,
                                object : TypeToken<List<String>>() {}.type
                            ).apply {
                                values["forceUseAssets"] = this
                            }
                        } ?: provider.provide().apply {
                        values["forceUseAssets"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * 需要使用新模型的生成入口
     */
    override fun getGenerationEntriesWithNewModel(): List<Int> {
        // The elements are parsed as Ints through the TypeToken. GenerationEntriesProvider
        // supplies the list when nothing else is available.
        val provider = GenerationEntriesProvider()
        return try {
            synchronized(obtainLock("generationEntriesWithNewModel")) {
                if (values.containsKey("generationEntriesWithNewModel")) {
                    values["generationEntriesWithNewModel"] as List<Int>
                } else if (repo.containsKey("generationEntriesWithNewModel")) {
                    GsonProvider.getGson().fromJson<List<Int>>(
                        repo.decodeString("generationEntriesWithNewModel")!!,
                        object : TypeToken<List<Int>>() {}.type
                    ).apply {
                        values["generationEntriesWithNewModel"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("generationEntriesWithNewModel")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<Int>>(
                                it,
                                object : TypeToken<List<Int>>() {}.type
                            ).apply {
                                values["generationEntriesWithNewModel"] = this
                            }
                        } ?: provider.provide().apply {
                        values["generationEntriesWithNewModel"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * Banner entries are parsed into BannerBean under "homeBanners". A cached list stays in use
     * until update() replaces it.
     */
    override fun getHomeBannerList(): List<BannerBean> {
        val provider = HomeBannerProvider()
        return try {
            synchronized(obtainLock("homeBanners")) {
                if (values.containsKey("homeBanners")) {
                    values["homeBanners"] as List<BannerBean>
                } else if (repo.containsKey("homeBanners")) {
                    GsonProvider.getGson().fromJson<List<BannerBean>>(
                        repo.decodeString("homeBanners")!!,
                        object : TypeToken<List<BannerBean>>() {}.type
                    ).apply {
                        values["homeBanners"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("homeBanners")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<BannerBean>>(
                                it,
                                object : TypeToken<List<BannerBean>>() {}.type
                            ).apply {
                                values["homeBanners"] = this
                            }
                        } ?: provider.provide().apply {
                        values["homeBanners"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The HttpDnsConfig object is kept under "app_httpdns_config", and HttpDnsProvider supplies
     * the fallback.
     */
    override fun getHttpDnsConfig(): HttpDnsConfig {
        val provider = HttpDnsProvider()
        return try {
            synchronized(obtainLock("app_httpdns_config")) {
                if (values.containsKey("app_httpdns_config")) {
                    values["app_httpdns_config"] as HttpDnsConfig
                } else if (repo.containsKey("app_httpdns_config")) {
                    GsonProvider.getGson().fromJson<HttpDnsConfig>(
                        repo.decodeString("app_httpdns_config")!!,
                        object : TypeToken<HttpDnsConfig>() {}.type
                    ).apply {
                        values["app_httpdns_config"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("app_httpdns_config")
                        ?.let {
                            GsonProvider.getGson().fromJson<HttpDnsConfig>(
                                it,
                                object : TypeToken<HttpDnsConfig>() {}.type
                            ).apply {
                                values["app_httpdns_config"] = this
                            }
                        } ?: provider.provide().apply {
                        values["app_httpdns_config"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * This flag defaults to true when nothing is stored or configured.
     */
    override fun getLogRetrieveEnable(): Boolean = getV("enable_log_retrieve", true)
    /**
     * update() reads this key with getDouble, so an integer 1 sent through update() is stored as
     * 1.0 and decodes cleanly as a Double.
     */
    override fun getNetworkPerfSampleRate(): Double = getV("network_perf_sample_rate", 1.0)
    override fun getPaymentAgreementURL(): String = getV("paymentAgreementURL", "")
    override fun getPersonalInfoUrl(): String = getV("personalInfoURL", "")
    override fun getPrivacyPolicyUrl(): String = getV("privacyPolicyURL", "")

    /**
     * The Int default 60 selects decodeInt, matching update()'s getInt and encode(Int) for this
     * key.
     */
    override fun getPurchaseTimeoutValue(): Int = getV("purchaseTimeoutValue", 60)

    /**
     * A plain String setting with a literal default, used when no stored or common-config value
     * exists.
     */
    override fun getReportPhoneNumber(): String = getV("reportPhoneNumber", "10000000000")

    /**
     * The empty default stands until update() supplies "server_version", which is the first key it
     * writes.
     */
    override fun getServerVersion(): String = getV("server_version", "")

    /**
     * A String prefix whose default applies only until the store or common config provides another
     * value.
     */
    override fun getSharePathPrefix(): String = getV("sharePathPrefix", "/generate/ai-video")

    /**
     * Social media entries are parsed into SocialMediaBean under "social_media_list".
     */
    override fun getSocialMediaConfig(): List<SocialMediaBean> {
        val provider = SocialMediaProvider()
        return try {
            synchronized(obtainLock("social_media_list")) {
                if (values.containsKey("social_media_list")) {
                    values["social_media_list"] as List<SocialMediaBean>
                } else if (repo.containsKey("social_media_list")) {
                    GsonProvider.getGson().fromJson<List<SocialMediaBean>>(
                        repo.decodeString("social_media_list")!!,
                        object : TypeToken<List<SocialMediaBean>>() {}.type
                    ).apply {
                        values["social_media_list"] = this
                    }
                } else {
                    ConfigCenter.get("common_config")?.json?.optString("social_media_list")
                        ?.let {
                            GsonProvider.getGson().fromJson<List<SocialMediaBean>>(
                                it,
                                object : TypeToken<List<SocialMediaBean>>() {}.type
                            ).apply {
                                values["social_media_list"] = this
                            }
                        } ?: provider.provide().apply {
                        values["social_media_list"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The key "homeTemplateCategoryList" differs from the method name. Its elements are parsed as
     * the aliased template category bean.
     */
    override fun getTemplateCategoryList(): List<TemplateCategoryBean> {
        val provider = TemplateCategoryProvider()
        return try {
            synchronized(obtainLock("homeTemplateCategoryList")) {
                if (values.containsKey(
                        "homeTemplateCategoryList"
                    )
                ) {
                    values["homeTemplateCategoryList"] as List<TemplateCategoryBean>
                } else if (repo.containsKey("homeTemplateCategoryList")) {
                    GsonProvider.getGson().fromJson<List<TemplateCategoryBean>>(
                        repo.decodeString("homeTemplateCategoryList")!!,
                        object : TypeToken<List<TemplateCategoryBean>>() {}.type
                    ).apply {
                        values["homeTemplateCategoryList"] = this
                    }
                } else {
                    ConfigCenter.get(
                        "common_config"
                    )?.json?.optString("homeTemplateCategoryList")?.let {
                        GsonProvider.getGson().fromJson<List<TemplateCategoryBean>>(
                            it,
                            object : TypeToken<List<TemplateCategoryBean>>() {}.type
                        ).apply {
                            values["homeTemplateCategoryList"] = this
                        }
                    } ?: provider.provide().apply {
                        values["homeTemplateCategoryList"] = this
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.provide()
        }
    }

    /**
     * The key is spelled "aThirdPartInfoURL" here and in update().
     */
    override fun getThirdPartInfoUrl(): String = getV("aThirdPartInfoURL", "")

    /**
     * A plain String lookup on "tutorialURL" with an empty default.
     */
    override fun getTutorialUrl(): String = getV("tutorialURL", "")

    /**
     * A plain String lookup on "userAgreementURL" with an empty default.
     */
    override fun getUserAgreementURL(): String = getV("userAgreementURL", "")

    /**
     * There is no provider here. The result is null when nothing is cached, stored or present in
     * common config, and also on any exception. Null is never cached, so each such call repeats
     * the whole lookup.
     */
    override fun getVersionIntroBean(): SettingDescriptor? =
        try {
            synchronized(obtainLock("newFeatureIntroduction")) {
                if (values.containsKey("newFeatureIntroduction")) {
                    // Once update() or an earlier lookup has cached the intro, this branch returns
                    // it without parsing.
                    values["newFeatureIntroduction"] as SettingDescriptor
                } else if (repo.containsKey("newFeatureIntroduction")) {
                    GsonProvider.getGson().fromJson<SettingDescriptor>(
                        repo.decodeString("newFeatureIntroduction")!!,
                        object : TypeToken<SettingDescriptor>() {}.type
                    ).apply {
                        values["newFeatureIntroduction"] = this
                    }
                } else {
                    // With no elvis fallback, a missing registry entry or json object makes the
                    // method return null.
                    ConfigCenter.get("common_config")?.json?.optString("newFeatureIntroduction")
                        ?.let {
                            GsonProvider.getGson().fromJson<SettingDescriptor>(
                                it,
                                object : TypeToken<SettingDescriptor>() {}.type
                            ).apply {
                                values["newFeatureIntroduction"] = this
                            }
                        }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * This flag defaults to true when nothing is stored or configured.
     */
    override fun templateEnabled(): Boolean = getV("templateEnabled", true)

    /**
     * Applies a remote settings object one key at a time, and keys absent from remoteSettings keep
     * their current values. Each key has its own try block and lock, so a value that cannot be
     * read or parsed is printed and skipped without affecting the others. Structured values are
     * parsed before anything is written, so a malformed one leaves both the cache and the store
     * unchanged.
     */
    override fun update(remoteSettings: JSONObject) {
        try {
            // Taking the key's lock keeps a concurrent getter from filling the cache from stale
            // sources while this key is being replaced.
            synchronized(obtainLock("server_version")) {
                if (remoteSettings.has("server_version")) {
                    // If the value cannot be read as a String, getString throws before either
                    // write, and the key keeps its old value.
                    remoteSettings.getString("server_version").let {
                        values["server_version"] = it
                        // The cache is written first, then the store. Readers of this instance see
                        // the new value immediately, and after a restart the getter finds it
                        // through the store branch.
                        repo.encode("server_version", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The same lock object that getApmConfig uses.
            synchronized(obtainLock("apm_config")) {
                if (remoteSettings.has("apm_config")) {
                    // toString() turns a nested JSONObject or JSONArray back into JSON text, which
                    // is the form the getters expect in the store.
                    remoteSettings.get("apm_config").toString().let {
                        // The Gson parse acts as validation: only text that parses is cached and
                        // then persisted.
                        GsonProvider.getGson().fromJson<ApmConfig>(it, object : TypeToken<ApmConfig>() {}.type).apply {
                            values["apm_config"] = this
                        }
                        // The raw text is persisted rather than the object, and getApmConfig
                        // parses it again after a restart.
                        repo.encode("apm_config", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            synchronized(obtainLock("contactEmail")) {
                if (remoteSettings.has("contactEmail")) {
                    remoteSettings.getString("contactEmail").let {
                        values["contactEmail"] = it
                        repo.encode("contactEmail", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("sharePathPrefix")) {
                if (remoteSettings.has("sharePathPrefix")) {
                    remoteSettings.getString("sharePathPrefix").let {
                        values["sharePathPrefix"] = it
                        repo.encode("sharePathPrefix", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("check_clz_list")) {
                if (remoteSettings.has("check_clz_list")) {
                    // The same text-then-parse handling used for every structured key in this
                    // method.
                    remoteSettings.get("check_clz_list").toString().let {
                        GsonProvider.getGson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type).apply {
                            values["check_clz_list"] = this
                        }
                        repo.encode("check_clz_list", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("looog_config")) {
                if (remoteSettings.has("looog_config")) {
                    remoteSettings.get("looog_config").toString().let {
                        GsonProvider.getGson().fromJson<OfflineConfig>(it, object : TypeToken<OfflineConfig>() {}.type).apply {
                            values["looog_config"] = this
                        }
                        repo.encode("looog_config", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("asgard_white_list")) {
                if (remoteSettings.has("asgard_white_list")) {
                    remoteSettings.get("asgard_white_list").toString().let {
                        GsonProvider.getGson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type).apply {
                            values["asgard_white_list"] = this
                        }
                        repo.encode("asgard_white_list", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("privacyPolicyURL")) {
                if (remoteSettings.has("privacyPolicyURL")) {
                    remoteSettings.getString("privacyPolicyURL").let {
                        values["privacyPolicyURL"] = it
                        repo.encode("privacyPolicyURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("enableGetOldCombo")) {
                if (remoteSettings.has("enableGetOldCombo")) {
                    // The value is read with getBoolean, matching the Boolean default in
                    // getEnableGetOldCombo.
                    remoteSettings.getBoolean("enableGetOldCombo").let {
                        values["enableGetOldCombo"] = it
                        repo.encode("enableGetOldCombo", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("userAgreementURL")) {
                if (remoteSettings.has("userAgreementURL")) {
                    remoteSettings.getString("userAgreementURL").let {
                        values["userAgreementURL"] = it
                        repo.encode("userAgreementURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("purchaseTimeoutValue")) {
                if (remoteSettings.has("purchaseTimeoutValue")) {
                    // getInt converts a numeric JSON value to Int by truncating it, so 90.7 is
                    // stored as 90.
                    remoteSettings.getInt("purchaseTimeoutValue").let {
                        values["purchaseTimeoutValue"] = it
                        repo.encode("purchaseTimeoutValue", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("paymentAgreementURL")) {
                if (remoteSettings.has("paymentAgreementURL")) {
                    remoteSettings.getString("paymentAgreementURL").let {
                        values["paymentAgreementURL"] = it
                        repo.encode("paymentAgreementURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("aThirdPartInfoURL")) {
                if (remoteSettings.has("aThirdPartInfoURL")) {
                    remoteSettings.getString("aThirdPartInfoURL").let {
                        values["aThirdPartInfoURL"] = it
                        repo.encode("aThirdPartInfoURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("personalInfoURL")) {
                if (remoteSettings.has("personalInfoURL")) {
                    remoteSettings.getString("personalInfoURL").let {
                        values["personalInfoURL"] = it
                        repo.encode("personalInfoURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("discordConfig")) {
                if (remoteSettings.has("discordConfig")) {
                    remoteSettings.get("discordConfig").toString().let {
                        GsonProvider.getGson().fromJson<DiscordConfig>(it, object : TypeToken<DiscordConfig>() {}.type).apply {
                            values["discordConfig"] = this
                        }
                        repo.encode("discordConfig", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("tutorialURL")) {
                if (remoteSettings.has("tutorialURL")) {
                    remoteSettings.getString("tutorialURL").let {
                        values["tutorialURL"] = it
                        repo.encode("tutorialURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("apiURL")) {
                if (remoteSettings.has("apiURL")) {
                    remoteSettings.getString("apiURL").let {
                        values["apiURL"] = it
                        repo.encode("apiURL", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("reportPhoneNumber")) {
                if (remoteSettings.has("reportPhoneNumber")) {
                    remoteSettings.getString("reportPhoneNumber").let {
                        values["reportPhoneNumber"] = it
                        repo.encode("reportPhoneNumber", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("homeTemplateCategoryList")) {
                if (remoteSettings.has("homeTemplateCategoryList")) {
                    remoteSettings.get("homeTemplateCategoryList").toString().let {
                        // A parse failure here skips both the cache write and the store write for
                        // the template categories.
                        GsonProvider.getGson().fromJson<List<TemplateCategoryBean>>(it, object : TypeToken<List<TemplateCategoryBean>>() {}.type)
                            .apply {
                                values["homeTemplateCategoryList"] = this
                            }
                        repo.encode("homeTemplateCategoryList", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("homeBanners")) {
                if (remoteSettings.has("homeBanners")) {
                    remoteSettings.get("homeBanners").toString().let {
                        // The parsed banner list replaces any cached list immediately, including a
                        // cached provider default.
                        GsonProvider.getGson().fromJson<List<BannerBean>>(it, object : TypeToken<List<BannerBean>>() {}.type).apply {
                            values["homeBanners"] = this
                        }
                        repo.encode("homeBanners", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("createMotionTemplate1")) {
                if (remoteSettings.has("createMotionTemplate1")) {
                    remoteSettings.get("createMotionTemplate1").toString().let {
                        GsonProvider.getGson().fromJson<List<MotionEvent2>>(it, object : TypeToken<List<MotionEvent2>>() {}.type).apply {
                            values["createMotionTemplate1"] = this
                        }
                        repo.encode("createMotionTemplate1", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            synchronized(obtainLock("createFreeMotion1")) {
                if (remoteSettings.has("createFreeMotion1")) {
                    remoteSettings.get("createFreeMotion1").toString().let {
                        GsonProvider.getGson().fromJson<List<MotionItem>>(it, object : TypeToken<List<MotionItem>>() {}.type).apply {
                            values["createFreeMotion1"] = this
                        }
                        repo.encode("createFreeMotion1", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("create_setting_tab_enable")) {
                if (remoteSettings.has("create_setting_tab_enable")) {
                    remoteSettings.getBoolean("create_setting_tab_enable").let {
                        values["create_setting_tab_enable"] = it
                        repo.encode("create_setting_tab_enable", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            synchronized(obtainLock("feedbackOptions1")) {
                if (remoteSettings.has("feedbackOptions1")) {
                    remoteSettings.get("feedbackOptions1").toString().let {
                        GsonProvider.getGson().fromJson<List<FeedbackOption>>(it, object : TypeToken<List<FeedbackOption>>() {}.type).apply {
                            values["feedbackOptions1"] = this
                        }
                        repo.encode("feedbackOptions1", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("social_media_list")) {
                if (remoteSettings.has("social_media_list")) {
                    remoteSettings.get("social_media_list").toString().let {
                        GsonProvider.getGson().fromJson<List<SocialMediaBean>>(it, object : TypeToken<List<SocialMediaBean>>() {}.type).apply {
                            values["social_media_list"] = this
                        }
                        repo.encode("social_media_list", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("feed_issue_items1")) {
                if (remoteSettings.has("feed_issue_items1")) {
                    remoteSettings.get("feed_issue_items1").toString().let {
                        GsonProvider.getGson().fromJson<FeedbackIssuesBean>(it, object : TypeToken<FeedbackIssuesBean>() {}.type).apply {
                            values["feed_issue_items1"] = this
                        }
                        repo.encode("feed_issue_items1", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("newFeatureIntroduction")) {
                if (remoteSettings.has("newFeatureIntroduction")) {
                    remoteSettings.get("newFeatureIntroduction").toString().let {
                        // After this write, getVersionIntroBean returns this object from the cache
                        // instead of null.
                        GsonProvider.getGson().fromJson<SettingDescriptor>(it, object : TypeToken<SettingDescriptor>() {}.type).apply {
                            values["newFeatureIntroduction"] = this
                        }
                        repo.encode("newFeatureIntroduction", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("generationEntriesWithNewModel")) {
                if (remoteSettings.has("generationEntriesWithNewModel")) {
                    // The lambda parameter is the raw JSON text of the array, not a parsed list.
                    remoteSettings.get("generationEntriesWithNewModel").toString().let { intList ->
                        GsonProvider.getGson().fromJson<List<Int>>(intList, object : TypeToken<List<Int>>() {}.type).apply {
                            values["generationEntriesWithNewModel"] = this
                        }
                        // The text is stored here only after it has parsed into List<Int>.
                        repo.encode("generationEntriesWithNewModel", intList)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("appealOptions")) {
                if (remoteSettings.has("appealOptions")) {
                    remoteSettings.get("appealOptions").toString().let {
                        GsonProvider.getGson().fromJson<List<AppealOptionBean>>(it, object : TypeToken<List<AppealOptionBean>>() {}.type).apply {
                            values["appealOptions"] = this
                        }
                        repo.encode("appealOptions", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("templateEnabled")) {
                if (remoteSettings.has("templateEnabled")) {
                    // The value is read with getBoolean, matching the Boolean default true in
                    // templateEnabled().
                    remoteSettings.getBoolean("templateEnabled").let {
                        values["templateEnabled"] = it
                        repo.encode("templateEnabled", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("endPointUpdateUrl")) {
                if (remoteSettings.has("endPointUpdateUrl")) {
                    // The value is read as a String, which matches the String default "true" in
                    // endPointUpdateUrl.
                    remoteSettings.getString("endPointUpdateUrl").let {
                        values["endPointUpdateUrl"] = it
                        repo.encode("endPointUpdateUrl", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("app_httpdns_config")) {
                if (remoteSettings.has("app_httpdns_config")) {
                    remoteSettings.get("app_httpdns_config").toString().let {
                        GsonProvider.getGson().fromJson<HttpDnsConfig>(it, object : TypeToken<HttpDnsConfig>() {}.type).apply {
                            values["app_httpdns_config"] = this
                        }
                        repo.encode("app_httpdns_config", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("network_perf_sample_rate")) {
                if (remoteSettings.has("network_perf_sample_rate")) {
                    // getDouble converts any numeric JSON value, so an integer sample rate is
                    // persisted as a Double, the type that getV's decodeDouble expects.
                    remoteSettings.getDouble("network_perf_sample_rate").let {
                        values["network_perf_sample_rate"] = it
                        repo.encode("network_perf_sample_rate", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("forceUseAssets")) {
                if (remoteSettings.has("forceUseAssets")) {
                    // Like the other list keys, the text is parsed as List<String> before it is
                    // cached and persisted.
                    remoteSettings.get("forceUseAssets").toString().let {
                        GsonProvider.getGson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type).apply {
                            values["forceUseAssets"] = this
                        }
                        repo.encode("forceUseAssets", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            synchronized(obtainLock("enable_log_retrieve")) {
                if (remoteSettings.has("enable_log_retrieve")) {
                    // This is the last key applied. A failure here affects only
                    // enable_log_retrieve, because every earlier key has already been committed in
                    // its own block.
                    remoteSettings.getBoolean("enable_log_retrieve").let {
                        values["enable_log_retrieve"] = it
                        repo.encode("enable_log_retrieve", it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
