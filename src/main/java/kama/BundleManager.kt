package kama

import android.app.Application
import app.base.AppBundle
import app.base.ContainerType
import app.base.ModuleManager
import bundle.loader.BundleLoader
import network.api.RemoteApi

/**
 * 离线 H5 资源包管理入口，由 KamaModule 实现并作为 KAMA 模块注册到 ModuleManager。
 */
interface BundleManager {

    fun getApplication(): Application

    /**
     * 查找并加载指定名称的 Bundle，未初始化或未找到时为 null。
     */
    fun getLoadedBundle(bundleName: String): BundleLoader?

    /**
     * 所有可用的 Bundle：Assets 打包的与已下载的离线包。
     */
    fun getBundleList(): List<AppBundle>

    /**
     * 离线包的远端配置与下载接口。
     */
    fun getConfigHandler(): RemoteApi?

    fun getOfflineBundles(): List<AppBundle>

    /**
     * 按名称查找 Bundle（不加载）。
     */
    fun getBundle(bundleName: String): AppBundle?

    fun preloadBundles(bundleNames: LinkedHashSet<String>)

    /**
     * Looks the module up on every call, so a module registered later is found. Before that, or
     * when the KAMA module is not a BundleManager, the result is null.
     */
    companion object {
        /**
         * 已注册的 KAMA 模块；未注册时为 null。
         */
        @JvmStatic
        fun getInstance(): BundleManager? =
            ModuleManager.getModule(ContainerType.KAMA) as? BundleManager
    }
}
