/*
 * Serves one AppBundle's files from the local directory that getVersionDir gives for pelreLorInfo.
 * getFile maps a relative path onto that directory, and getFileSize and openInputStream both build
 * on it, so all three agree on location. Version, display URL and event type come from
 * offline_package.json in basePath, which packageConfig reads and parses on each access while
 * cachedConfig is unset.
 */
package bundle.loader

import android.content.Context
import app.base.AppBundle
import app.base.DebugEventType
import app.base.ServiceLocator
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import offline.PelreLorInfo
import offline.ResourceManifest
import offline.getVersionDir
import app.util.getGson
import com.pelneren.moss.common.util.runCatchingOrNull as runOrNull

class OfflineAppBundleLoader(
    val context: Context,
    override val appBundle: AppBundle,
    val pelreLorInfo: PelreLorInfo
) : BundleLoader {
    /**
     * All files resolve under the version directory of pelreLorInfo.
     */
    override val basePath: String
        get() = pelreLorInfo.getVersionDir().absolutePath

    override fun getFileSize(path: String): Long {
        return runOrNull {
            // A missing file reports 0 instead of failing.
            val file = getFile(path)
            if (file.exists()) {
                file.length()
            } else {
                0L
            }
        } ?: 0L
    }

    override val version: String
        get() = packageConfig?.version.orEmpty()

    override val displayName: String?
        get() = packageConfig?.urls?.let {
            if (ServiceLocator.getSettings().isDebugBuild) {
                it.debugUrl
            } else {
                it.releaseUrl
            }
        }

    override val bundleInfo: DebugEventType?
        get() = packageConfig?.eventType

    private var cachedConfig: ResourceManifest? = null
    override val packageConfig: ResourceManifest?
        get() {
            cachedConfig?.let {
                return it
            }

            // A missing manifest returns null, and an unreadable file or bad JSON also ends in
            // null.
            val configFile = File(basePath, "offline_package.json")
            if (!configFile.exists()) {
                return null
            }

            return runOrNull { configFile.readText() }?.let {
                try {
                    getGson().fromJson<ResourceManifest>(
                        it,
                        object : TypeToken<ResourceManifest>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }
        }

    override fun openInputStream(path: String): InputStream? {
        val file = getFile(path)
        // An absent file gives null rather than an exception, so callers must check the result.
        if (!file.exists()) {
            return null
        }
        return FileInputStream(file)
    }

    /**
     * The return type narrows to a non-null File; for example, "js/app.js" resolves to
     * <versionDir>/js/app.js whether or not that file exists.
     */
    override fun getFile(path: String): File {
        val versionDir = pelreLorInfo.getVersionDir()
        return File(versionDir, path)
    }
}
