package kama

import android.content.Context
import app.base.AppBundle
import app.base.BundleSource
import bundle.loader.AssetsAppBundleLoader
import bundle.loader.BundleLoader
import bundle.loader.OfflineAppBundleLoader
import kama.offline.PelreLorManager
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用加载器缓存管理类。
 * 用于创建不同类型的 [BundleLoader] 实例，并按应用名称查找已缓存的实例。
 */
object AppLoaderCache {
    /**
     * 存储应用名称到其对应加载器的映射。
     * 使用线程安全的 [ConcurrentHashMap] 实现。
     */
    private val appLoaderMap = ConcurrentHashMap<String, BundleLoader>()

    /**
     * 清空所有缓存的应用加载器。
     */
    fun clear() {
        appLoaderMap.clear()
    }

    /**
     * 根据应用类型创建相应的加载器。
     * @param context 应用上下文。
     * @param app 应用信息对象。
     * @return 创建的加载器实例。
     * @throws IllegalStateException 当离线包信息不存在时抛出。
     */
    private fun createLoader(context: Context, app: AppBundle): BundleLoader {
        return when (app.bundleType) {
            BundleSource.ASSETS -> AssetsAppBundleLoader(context, app)
            BundleSource.OFFLINE -> {
                // A missing offline info throws instead of falling back to assets, so callers must
                // pass an OFFLINE bundle that is still registered.
                val pelreLorInfo = PelreLorManager.getBundleInfo(app.bundleName)
                    ?: throw IllegalStateException("pelreLor name:${app.bundleName} not found")
                val loader = OfflineAppBundleLoader(context, app, pelreLorInfo)
                // Marked as used only after the loader was constructed, so a constructor exception
                // leaves the bundle unmarked.
                PelreLorManager.useBundle(app.bundleName)
                loader
            }
        }
    }

    /**
     * 获取指定应用的加载器。
     * 缓存中存在同一应用（类型、名称、版本、md5 相同）的实例时返回它，否则新建一个加载器并存入缓存后返回。
     * @param context 应用上下文。
     * @param app 应用信息对象。
     * @return 应用的加载器实例。
     */
    fun getLoader(context: Context, app: AppBundle): BundleLoader {
        // A loader is built only when no entry holds an equal bundle (type, name, version, md5),
        // so for offline bundles PelreLorManager.useBundle is called once per cached loader.
        return appLoaderMap.compute(app.bundleName) { _, cached ->
            cached?.takeIf { it.appBundle == app } ?: createLoader(context, app)
        }!!
    }
}
