/*
 * Defines how one AppBundle's files and manifest are read from some backing source;
 * openInputStream and getFile default to null, so implementations override only what their source
 * supports.
 */
package bundle.loader

import app.base.AppBundle
import app.base.DebugEventType
import offline.ResourceManifest
import java.io.File
import java.io.IOException
import java.io.InputStream

interface BundleLoader {

    val appBundle: AppBundle
    val version: String
    val basePath: String
    val displayName: String?

    val bundleInfo: DebugEventType?

    val packageConfig: ResourceManifest?

    fun getFileSize(path: String): Long

    @Throws(IOException::class)
    fun openInputStream(path: String): InputStream? = null

    fun getFile(path: String): File? = null
}
