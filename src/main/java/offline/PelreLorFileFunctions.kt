/*
 * Plain functions that take the bundle info as an argument and forward to the matching
 * PelreLorInfo property, extension or method, so both call styles give the same File or answer.
 */
package offline

import java.io.File

/**
 * PelreLorFiles.kt 中各文件位置与校验的参数写法（`getZipFile(info)`），与其扩展属性相同。
 */
fun getVersionDir(info: PelreLorInfo): File = info.versionDir

fun getZipFile(info: PelreLorInfo): File = info.zipFile

fun getPatchZipFile(info: PelreLorInfo): File = info.patchZipFile

fun getBundleFile(info: PelreLorInfo, key: String): File = info.bundleFile(key)

fun hasBundleDir(info: PelreLorInfo): Boolean = info.hasBundleDir

/**
 * The answer comes from PelreLorInfo.verifyZipMd5 for the given file; nothing is checked here.
 */
fun verifyZipMd5(info: PelreLorInfo, zipFile: File): Boolean = info.verifyZipMd5(zipFile)
