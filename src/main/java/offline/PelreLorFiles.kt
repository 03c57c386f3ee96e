/*
 * Extension properties on PelreLorInfo build paths under the app's files directory: an unpacked
 * bundle folder, a versioned folder, and a cache folder holding zips. The zip is named after its
 * expected MD5. The checks read the whole zip, hash it with computeMd5 and compare the result with
 * bundleMd5. isZipValid deletes any zip that fails this check. activateBundle renames the unpacked
 * folder to the versioned one, and hasBundleDir then reports the bundle as present.
 */
package offline

import app.base.ServiceLocator
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import utils.JsonUtils

// Unversioned bundle directory; activateBundle moves it to versionDir.
val PelreLorInfo.bundleDir: File
    get() {
        val application = ServiceLocator.getApplication()
        return File(application.getFilesDir(), baseDirName + "/" + bundleName)
    }

/**
 * For example, bundleName "a" with bundleVersion 3 gives files/kama/a_3.
 */
val PelreLorInfo.versionDir: File
    get() {
        val application = ServiceLocator.getApplication()
        return File(application.getFilesDir(), baseDirName + "/" + bundleName + "_" + bundleVersion)
    }

/**
 * Looks at versionDir, not bundleDir, so an unpacked bundle that was never activated reads as
 * absent.
 */
val PelreLorInfo.hasBundleDir: Boolean
    get() = versionDir.exists()

fun PelreLorInfo.bundleFile(key: String): File {
    return File(versionDir, key)
}

val PelreLorInfo.zipDir: File
    get() {
        val application = ServiceLocator.getApplication()
        return File(application.getFilesDir(), cacheDirName + "/" + zipDirName + "/" + bundleName)
    }

/**
 * Named by the expected hash, so a bundle with a different MD5 gets its own file in the same
 * zipDir.
 */
val PelreLorInfo.zipFile: File
    get() = File(zipDir, bundleMd5 + ".zip")

val PelreLorInfo.patchZipFile: File
    get() = File(zipDir, patchZipName)

// A missing version counts as 0.
fun PelreLorInfo.isNewerVersion(other: PelreLorInfo?): Boolean {
    // For example, version 3 against 2 is newer, while two missing versions compare 0 > 0 and give
    // false.
    return if (other == null) {
        true
    } else (bundleVersion ?: 0) > (other.bundleVersion ?: 0)
}

fun PelreLorInfo.verifyZipMd5(zipFile: File): Boolean {
    if (!zipFile.exists()) {
        return false
    }
    val actualMd5 = FileInputStream(zipFile).use {
        computeMd5(it.readBytes())
    }
    // A mismatch is only logged here, and deleting the zip is left to the caller.
    if (bundleMd5 != actualMd5) {
        val network = ServiceLocator.getNetwork()
        network.debug("BundleManager", "checkMD5: $bundleMd5 != $actualMd5")
    }
    return bundleMd5 == actualMd5
}

fun PelreLorInfo.fileMd5(zipFile: File): String {
    if (!zipFile.exists()) {
        return ""
    }
    val md5 = JsonUtils.tryOrNull({
        FileInputStream(zipFile).use {
            computeMd5(it.readBytes())
        }
    })
    // A null from tryOrNull becomes an empty string, the same result as a missing file.
    return md5 ?: ""
}

// Deletes the cached zip when its MD5 does not match or cannot be checked.
val PelreLorInfo.isZipValid: Boolean
    get() {
        val zip = zipFile
        if (!zip.exists()) {
            return false
        }
        try {
            if (!verifyZipMd5(zip)) {
                val network = ServiceLocator.getNetwork()
                network.debug("BundleManager", "downloadKamaFile: md5 check failed. $this")
                zip.delete()
                return false
            }
            return true
        } catch (e: Exception) {
            // An exception during the check also deletes the zip, and a failing delete still
            // returns false.
            try {
                zip.delete()
                return false
            } catch (e1: Exception) {
                return false
            }
        }
    }

fun computeMd5(input: ByteArray): String {
    val md = MessageDigest.getInstance("MD5")
    // Signum 1 keeps the digest positive, and padStart restores leading zeros that toString(16)
    // drops, so a digest starting with byte 0x0a gives "0a…".
    return BigInteger(1, md.digest(input)).toString(16).padStart(32, '0')
}

fun PelreLorInfo.activateBundle() {
    val dir = bundleDir
    // The result of renameTo is ignored, so a failed rename leaves the bundle in bundleDir.
    if (dir.exists()) {
        JsonUtils.tryOrNull({
            dir.renameTo(versionDir)
        })
    }
}

const val baseDirName = "kama"

const val cacheDirName = "kama_cache"

const val zipDirName = "zip"

const val patchZipName = "patch.zip"

const val offlinePackageName = "offline_package.json"
