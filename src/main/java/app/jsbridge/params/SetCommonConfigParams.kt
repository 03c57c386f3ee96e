/*
 * Typed Gson target for a JSON object of display and bundle settings: a night mode flag, bundle
 * name, bundle version and language.
 */
package app.jsbridge.params

import com.google.gson.annotations.SerializedName

/**
 * isNightMode falls back to false, and the three strings fall back to null.
 */
data class SetCommonConfigParams(
    @SerializedName("isNightMode")
    val isNightMode: Boolean = false,
    @SerializedName("bundleName")
    val bundleName: String? = null,
    @SerializedName("bundleVersion")
    val bundleVersion: String? = null,
    @SerializedName("language")
    val language: String? = null
)
