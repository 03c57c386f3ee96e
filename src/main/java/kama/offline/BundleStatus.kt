/*
 * Holds a Gson-serializable snapshot of one bundle's version, MD5, URL and on-disk presence; the
 * existence fields hold flag strings.
 */
package kama.offline

import com.google.gson.annotations.SerializedName

data class BundleStatus(
    @SerializedName("bundle_name") val bundleName: String,
    @SerializedName("bundle_version") val bundleVersion: Long,
    @SerializedName("bundle_md5") val bundleMd5: String,
    @SerializedName("bundle_url") val bundleUrl: String,
    @SerializedName("bundle_dir_exist") val bundleDirExist: String,
    @SerializedName("bundle_zip_exist") val bundleZipExist: String
)
