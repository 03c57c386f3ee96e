/*
 * Each extension property only forwards to the PelreLorInfo field of the same stem, so each is
 * nullable exactly as that field is.
 */
package offline

/**
 * PelreLorInfo 字段的取值写法（`info.bundleNameValue`），与字段本身相同。
 */
val PelreLorInfo.bundleNameValue: String? get() = bundleName

val PelreLorInfo.bundleVersionValue: Int? get() = bundleVersion

val PelreLorInfo.bundleMd5Value: String? get() = bundleMd5

val PelreLorInfo.bundleUrlValue: String? get() = bundleUrl

val PelreLorInfo.patchUrlValue: String? get() = patchUrl
