/*
 * Serves one AppBundle's files from the APK's assets folder, resolving each requested path as the
 * bundle name joined with that path. Version, display URL and event type all come from the
 * bundle's offline_package.json, which packageConfig reads and parses with Gson on each access
 * while offlinePackage is unset. getFileSize and openInputStream both resolve through
 * getPathByFileName, so they always refer to the same asset.
 */
package bundle.loader

import android.content.Context
import app.base.AppBundle
import app.base.DebugEventType
import app.base.ServiceLocator
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.InputStream
import offline.ResourceManifest
import app.util.getGson
import app.util.orDefault
import com.pelneren.moss.common.util.runCatchingOrNull as runOrNull

class AssetsAppBundleLoader(
    private val context: Context,
    override val appBundle: AppBundle
) : BundleLoader {

    /**
     * This is the URL form of the bundle root for callers; the asset reads below use the bare
     * relative path without this prefix.
     */
    override val basePath: String
        get() = "$assetBasePath${File.separator}${appBundle.bundleName}"

    override fun getFileSize(path: String): Long {
        // Opens the asset and reports available() on it; if the guarded call yields null, 0 is
        // returned.
        return runOrNull { context.assets.open(getPathByFileName(path)).use { it.available().toLong() } } ?: 0L
    }

    override val version: String
        get() = packageConfig?.version.orDefault()

    override val displayName: String?
        get() = packageConfig?.urls?.let {
            // Debug builds get debugUrl and other builds get releaseUrl; the result is null when
            // the manifest or its urls are missing.
            if (ServiceLocator.getSettings().isDebugBuild) {
                it.debugUrl
            } else {
                it.releaseUrl
            }
        }

    override val bundleInfo: DebugEventType?
        get() = packageConfig?.eventType


    private var offlinePackage: ResourceManifest? = null

    override val packageConfig: ResourceManifest?
        get() {
            offlinePackage?.let {
                return it
            }

            return runOrNull {
                val metaDataString =
                    context.assets.open(getPathByFileName("offline_package.json")).bufferedReader().use { it.readText() }
                // Empty text yields null, and a Gson parse failure is also turned into null rather
                // than thrown.
                if (metaDataString.isEmpty()) {
                    return@runOrNull null
                }

                try {
                    getGson().fromJson<ResourceManifest>(
                        metaDataString,
                        object : TypeToken<ResourceManifest>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }
        }

    override fun openInputStream(path: String): InputStream {
        return context.assets.open(getPathByFileName(path))
    }

    companion object {
        const val assetBasePath = "file:///android_asset"
    }

    // Joins both parts with a single '/' between them.
    private fun joinPath(base: String, fileName: String): String {
        // For example, ("shop", "a.js"), ("shop/", "/a.js") and ("shop", "/a.js") all give
        // "shop/a.js", while an empty base gives "/a.js".
        return if (base.lastOrNull() != '/') {
            if (fileName.firstOrNull() != '/') "$base/$fileName" else base + fileName
        } else {
            if (fileName.firstOrNull() != '/') base + fileName else base + fileName.substring(1)
        }
    }

    private fun getPathByFileName(fileName: String): String {
        return joinPath(appBundle.bundleName, fileName)
    }
}
