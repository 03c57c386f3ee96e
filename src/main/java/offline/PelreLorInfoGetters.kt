/*
 * Getter-style extension functions on PelreLorInfo, each only forwarding to a field or to a
 * file-location property, for callers that use method calls instead of property access.
 */
package offline

import java.io.File

/**
 * PelreLorInfo 字段与文件位置的函数写法（`info.getBundleNameValue()`、`info.getZipFile()`），
 * 与 PelreLorInfo 本身的属性及 PelreLorFiles.kt 中的扩展属性相同。
 */
fun PelreLorInfo.getBundleNameValue(): String? = bundleName

fun PelreLorInfo.getBundleVersionValue(): Int? = bundleVersion

fun PelreLorInfo.getBundleMd5Value(): String? = bundleMd5

fun PelreLorInfo.getBundleUrlValue(): String? = bundleUrl

/**
 * The File comes from the versionDir extension property; this function adds no logic.
 */
fun PelreLorInfo.getVersionDir(): File = versionDir

fun PelreLorInfo.getZipFile(): File = zipFile

fun PelreLorInfo.getPatchZipFile(): File = patchZipFile

fun PelreLorInfo.isZipValid(): Boolean = isZipValid
