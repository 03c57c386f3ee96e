/*
 * Decides which copy of a named bundle to use, either the packaged assets copy or a downloaded
 * offline copy, and lists every bundle known to either source. Bundle descriptions come from the
 * assets config file, or from the config handler when the file yields nothing. They are read once
 * and kept in cachedConfigs for the life of the process. findBundle checks for a force-assets
 * entry first, then for the offline info and its directory, and then compares versions.
 * listBundles runs findBundle over the merged set of names.
 */
package kama

import android.content.Context
import app.base.AppBundle
import app.base.BundleSource
import app.base.ServiceLocator
import kama.offline.PelreLorManager
import offline.PelreLorConfig
import offline.PelreLorInfo
import offline.hasBundleDir
import app.logging2.fromJson
import util.hasContent
import app.util.orZero
import com.pelneren.moss.common.util.safeCall as safeRun

/**
 * Bundle 查找器 - 统一处理 Bundle 优先级策略
 *
 * 优化点：
 * 1. 缓存配置文件解析结果，避免重复读取 Assets
 * 2. 统一的版本比较逻辑
 */
object BundleFinder {

    private const val TAG = "BundleFinder"
    private const val CONFIG_FILE_NAME = "bundles_config.json"

    // 缓存的配置列表
    private var cachedConfigs: List<PelreLorInfo>? = null

    /**
     * 从 Assets 配置中根据名称查找 Bundle
     *
     * 使用缓存避免重复读取配置
     *
     * @param context 上下文
     * @param bundleName Bundle 名称
     * @return AppBundle 或 null
     */
    fun findAssetsBundle(context: Context, bundleName: String): AppBundle? {
        // Only the first config entry with this name counts, and its version and md5 become the
        // assets AppBundle.
        val bundleInfo = loadConfigs(context).find { it.bundleName == bundleName }
        return if (bundleInfo != null) {
            AppBundle(
                bundleType = BundleSource.ASSETS,
                bundleName = bundleName,
                bundleVersion = bundleInfo.bundleVersion.orZero(),
                bundleMd5 = bundleInfo.bundleMd5 ?: ""
            )
        } else {
            null
        }
    }

    /**
     * 根据名称查找 Bundle
     *
     * 强制使用 Assets 时直接返回 Assets 版本；否则离线包存在时取版本较高者，版本相同优先离线包。
     */
    fun findBundle(context: Context, bundleName: String): AppBundle? {
        // A force-assets entry wins even when a newer offline copy exists, and gives null when
        // assets has no such bundle.
        if (isForceAssets(bundleName)) {
            ServiceLocator.getNetwork().debug(TAG, "force use assets bundle: $bundleName")
            return findAssetsBundle(context, bundleName)
        }
        // 优先查找离线包
        val pelreLorInfo = PelreLorManager.getBundleInfo(bundleName)
        // Offline info whose bundle directory is not on disk is treated as absent.
        if (pelreLorInfo == null || !hasBundleDir(pelreLorInfo)) {
            ServiceLocator.getNetwork().debug(TAG, "offline bundle not found or runtime dir not exists: $bundleName")
            return findAssetsBundle(context, bundleName)
        }

        // 离线包存在，比较版本
        val assetsBundle = findAssetsBundle(context, bundleName)
        val offlineVersion = pelreLorInfo.bundleVersion.orZero()
        val assetsVersion = assetsBundle?.bundleVersion.orZero()

        // The comparison is strict, so a tie goes to offline: assets 3 vs offline 2 picks assets,
        // and 2 vs 2 picks offline. The offline AppBundle takes its name from the offline info,
        // not from the requested name.
        return if (assetsVersion > offlineVersion) {
            ServiceLocator.getNetwork().debug(TAG, "use assets bundle: $bundleName, version: ${assetsBundle?.bundleVersion} > ${pelreLorInfo.bundleVersion}")
            assetsBundle
        } else {
            ServiceLocator.getNetwork().debug(TAG, "use offline bundle: $bundleName, version: ${pelreLorInfo.bundleVersion}")
            AppBundle(
                bundleType = BundleSource.OFFLINE,
                bundleName = pelreLorInfo.bundleName ?: "",
                bundleVersion = pelreLorInfo.bundleVersion.orZero(),
                bundleMd5 = pelreLorInfo.bundleMd5 ?: ""
            )
        }
    }

    /**
     * 判断是否强制使用 Assets 版本
     *
     * 由 BundleManager 的配置处理器决定，未获取到时返回 false。
     */
    fun isForceAssets(bundleName: String): Boolean {
        // Any entry for the name in the config handler forces assets; with no manager or no
        // handler the answer is false.
        return BundleManager.getInstance()?.getConfigHandler()?.hasEntry(bundleName) ?: false
    }

    /**
     * 获取所有可用的 Bundle 列表
     *
     * 优化点：
     * 1. 使用 LinkedHashSet 去重并保持顺序
     * 2. 复用 findBundle 方法
     */
    fun listBundles(): List<AppBundle> {
        // 使用 LinkedHashSet 去重，保持插入顺序
        val bundleNames = LinkedHashSet<String>().apply {
            // 先添加离线包名称
            addAll(PelreLorManager.getBundleMapCopy().values.mapNotNull { it.bundleName })
            // 再添加配置中的名称（可能已存在，去重）
            addAll(loadConfigs(ServiceLocator.getApplication()).mapNotNull { it.bundleName })
        }

        // 批量查找 Bundle
        return bundleNames.mapNotNull { findBundle(ServiceLocator.getApplication(), it) }
    }

    /**
     * 加载 Bundle 配置列表（带缓存）
     *
     * 优先读取 Assets 中的配置文件，读取不到时使用配置处理器提供的列表。
     */
    private fun loadConfigs(context: Context): List<PelreLorInfo> {
        // An empty list is cached too, so once nothing was found, neither the file nor the handler
        // is read again.
        cachedConfigs?.let { return it }

        val configs = loadConfigsFromAssets(context)
            ?: BundleManager.getInstance()?.getConfigHandler()?.getItems()
            ?: emptyList()

        cachedConfigs = configs
        return configs
    }

    /**
     * Returns null when the file content is blank or parses to no bundles, which sends loadConfigs
     * on to the config handler.
     */
    private fun loadConfigsFromAssets(context: Context): List<PelreLorInfo>? {
        var configs: List<PelreLorInfo>? = null
        safeRun {
            context.assets.open(CONFIG_FILE_NAME).bufferedReader().use { reader ->
                val content = reader.readText()
                if (content.hasContent()) {
                    configs = content.fromJson<PelreLorConfig>()?.bundles
                }
            }
        }
        return configs
    }
}
