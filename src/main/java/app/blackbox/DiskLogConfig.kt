/*
 * Bundles the app version, cache directory, and key and IV strings.
 */
package app.blackbox

import java.io.File

data class DiskLogConfig(
    val appVersion: String,
    val cacheDir: File,
    val encryptKey16: String,
    val encryptIV16: String,
)
