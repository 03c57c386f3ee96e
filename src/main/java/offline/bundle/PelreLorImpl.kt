/*
 * Serves bundles held by BundleManager through the BundleProvider service interface. Each lookup
 * first passes the name through toAndroidBundleName and then asks the manager. With no manager
 * instance, every lookup returns null and preload does nothing. A bundle that is loaded gets
 * wrapped in PelreLorLoader, while getBundleInfo reads only the manager's metadata, so the bundle
 * does not have to be loaded.
 */
package offline.bundle

import app.bundle.BundleInfo
import app.bundle.BundleProvider
import app.bundle.BundleSource
import app.sequence.Service
import kama.BundleManager

@Service(BundleProvider::class)
class PelreLorImpl : BundleProvider {
    override fun preload() {
        // Preloads the suffixed name, which is the same one toAndroidBundleName produces for
        // "videoApp".
        BundleManager.getInstance()?.preloadBundles(linkedSetOf("videoApp_android"))
    }

    override fun getBundleLoader(bundleName: String): BundleSource? {
        val manager = BundleManager.getInstance() ?: return null
        // A loader is returned only if the manager knows the bundle and also has it loaded; if
        // either lookup fails, the result is null.
        return if (manager.getBundle(toAndroidBundleName(bundleName)) != null) {
            val loader = manager.getLoadedBundle(toAndroidBundleName(bundleName))
            if (loader != null) PelreLorLoader(loader) else null
        } else null
    }

    /**
     * Same type mapping as PelreLorLoader: OFFLINE gives 2, every other type gives 1.
     */
    override fun getBundleInfo(bundleName: String): BundleInfo? {
        val manager = BundleManager.getInstance() ?: return null
        return manager.getBundle(toAndroidBundleName(bundleName))?.let {
            BundleInfo(
                bundleType = if (it.bundleType == app.base.BundleSource.OFFLINE) 2 else 1,
                bundleName = it.bundleName,
                bundleVersion = it.bundleVersion,
                bundleMd5 = it.bundleMd5
            )
        }
    }

    /**
     * Only the exact name "videoApp" is rewritten, to "videoApp_android"; "videoApp_android" and
     * every other name pass through unchanged.
     */
    private fun toAndroidBundleName(bundleName: String): String =
        if (bundleName == "videoApp") {
            bundleName + "_android"
        } else bundleName
}
