package app.bundle

/**
 * BundleInfo is a struct that stores the information of a bundle file.
 * @property bundleType The bundle type.
 * @property bundleName The bundle name.
 * @property bundleVersion The bundle version.
 * @property bundleMd5 The bundle md5.
 */
data class BundleInfo(
    val bundleType: Int,
    val bundleName: String,
    val bundleVersion: Int,
    val bundleMd5: String
)
