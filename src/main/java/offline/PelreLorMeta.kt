/*
 * Holds a bundle's name and version, read from snake_case JSON.
 */
package offline

import com.google.gson.annotations.SerializedName

data class PelreLorMeta(@SerializedName("bundle_name") val bundleName: String? = null, @SerializedName("bundle_version") val bundleVersion: Int? = null)
