/*
 * Serves as the Kama bundle manager: after configure supplies a service and init succeeds, its
 * queries find, list and load bundles through BundleFinder, PelreLorManager and AppLoaderCache.
 * Each query goes through withInitialized, which looks up the KAMA module registered in
 * ModuleManager and runs only when that module reports it is initialized. Calls made before init
 * therefore return null, an empty list or nothing. The initialized flag is read and written under
 * the object's lock.
 */
package kama

import android.app.Application
import app.base.AppBundle
import app.base.BundleSource
import app.base.ContainerType
import app.base.ModuleApi
import app.base.ModuleManager
import app.base.ServiceLocator
import bundle.loader.BundleLoader
import kama.offline.PelreLorManager
import network.api.RemoteApi
import offline.KamaInitConfig
import app.util.orDefault

/**
 * Kama 模块 - Bundle 管理入口
 *
 * 初始化流程:
 * 1. 调用 KamaModule.configure { ... } 配置参数
 * 2. 调用 KamaModule.init() 初始化
 */
object KamaModule : ModuleApi<KamaInitConfig>, BundleManager {

    override fun getApplication(): Application = ServiceLocator.getApplication()

    /**
     * 查找并加载指定名称的 Bundle
     *
     * @param bundleName Bundle 名称
     * @return Bundle 加载器，未初始化或未找到时为 null
     */
    override fun getLoadedBundle(bundleName: String): BundleLoader? = withInitialized {
        val context = ServiceLocator.getApplication()
        // Null from getBundle means the module is not initialized or the bundle was not found;
        // otherwise the loader comes from the cache, which reuses an entry only for an equal
        // bundle.
        val app = getBundle(bundleName) ?: return@withInitialized null
        AppLoaderCache.getLoader(context, app)
    }

    /**
     * 获取所有可用的 Bundle 列表
     * 包括 Assets 打包的和已下载的离线包
     */
    override fun getBundleList(): List<AppBundle> {
        return withInitialized {
            BundleFinder.listBundles()
        } ?: emptyList<AppBundle>().also {
            ServiceLocator.getNetwork().info("Kama", "KamaModule is not initialized, returning empty bundle list")
        }
    }

    /**
     * 获取配置处理器，即 [KamaInitConfig.service]
     */
    override fun getConfigHandler(): RemoteApi? = config.service

    /**
     * 获取当前离线包对应的 AppBundle 列表
     */
    override fun getOfflineBundles(): List<AppBundle> {
        return withInitialized {
            // Built straight from the offline map copy, without the bundle directory check that
            // findBundle does.
            PelreLorManager.getBundleMapCopy().values.map {
                AppBundle(
                    bundleType = BundleSource.OFFLINE,
                    bundleName = it.bundleName ?: "",
                    bundleVersion = it.bundleVersion.orDefault(0),
                    bundleMd5 = it.bundleMd5 ?: ""
                )
            }
        } ?: emptyList()
    }

    /**
     * 根据名称查找并返回一个 AppBundle 对象（不加载）
     */
    override fun getBundle(bundleName: String): AppBundle? {
        return withInitialized {
            BundleFinder.findBundle(ServiceLocator.getApplication(), bundleName)
        }
    }

    /**
     * 预加载指定的 Bundle 列表
     */
    override fun preloadBundles(bundleNames: LinkedHashSet<String>) {
        withInitialized {
            // Skipped entirely before init.
            PelreLorManager.fetchRemoteBundleInfo(bundleNames)
        }
    }

    private var initialized = false
    override val type: ContainerType = ContainerType.KAMA
    private val config = KamaInitConfig()
    fun getConfig(): KamaInitConfig = config

    @Synchronized
    override fun isInitialized(): Boolean = initialized

    val debugMode: Boolean = false

    /** 仅当模块已初始化时执行 [block]，否则返回 null */
    fun <O> withInitialized(block: KamaModule.() -> O): O? {
        val kama = ModuleManager.getModule(ContainerType.KAMA)
        // Returns null when no KAMA module is registered, when it is not initialized, or when it
        // is not a KamaModule; a block that itself returns null looks the same to callers.
        return if (kama == null || kama.isInitialized().not()) null else {
            if (kama is KamaModule) kama.block() else null
        }
    }

    @Synchronized
    override fun setInitialized(value: Boolean) {
        initialized = value
    }

    /**
     * 初始化框架
     *
     * @return 初始化是否成功
     */
    @Synchronized
    override fun init(): Boolean {
        // Repeated calls after a success return true without running PelreLorManager.init again.
        if (isInitialized()) {
            return true
        }
        return try {
            val offlineResult = PelreLorManager.init()
            // A false result leaves the flag unset, so a later init call tries again.
            if (!offlineResult) return false
            setInitialized(true)
            true
        } catch (e: Exception) {
            ServiceLocator.getNetwork().error("Kama", "初始化失败: ${e.message}")
            setInitialized(false)
            false
        }
    }

    /**
     * 配置 KamaModule
     * 配置完成后 [KamaInitConfig.service] 不能为空
     */
    override fun configure(block: KamaInitConfig.() -> Unit): KamaModule {
        // The block runs on the shared config before the check, so its changes stay even when the
        // exception is thrown.
        config.block()
        if (config.service == null) {
            throw IllegalArgumentException("KamaInitConfig.service must not be null")
        }
        return this
    }
}
