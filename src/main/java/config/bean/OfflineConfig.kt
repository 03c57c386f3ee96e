package config.bean

import com.google.gson.annotations.SerializedName

/**
 * Remote "looog_config" setting (AppSetting.geLooogConfig): whether log upload is switched on. Off
 * unless the config turns it on.
 */
data class OfflineConfig(
    @SerializedName("enable")
    val enable: Boolean = false
)
