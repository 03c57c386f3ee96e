/*
 * Describes one offline bundle as Gson reads it from snake_case JSON. Every field may be null, and
 * bundleName, bundleVersion and bundleMd5 build its file paths.
 */
package offline

import com.google.gson.annotations.SerializedName

data class PelreLorInfo(@SerializedName("bundle_name") val bundleName: String? = null, @SerializedName("bundle_version") val bundleVersion: Int? = null, @SerializedName("bundle_url") val bundleUrl: String? = null, @SerializedName("bundle_md5") val bundleMd5: String? = null, @SerializedName("app_id") val appId: Int? = null, @SerializedName("patch_url") val patchUrl: String? = null, @SerializedName("patch_version_range") val patchVersionRange: String? = null)
