/*
 * Holds a Discord enable flag and link, disabled and empty by default.
 */
package config.bean

import com.google.gson.annotations.SerializedName

data class DiscordConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("link")
    val link: String = ""
)
