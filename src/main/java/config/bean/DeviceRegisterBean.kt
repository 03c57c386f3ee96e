/*
 * Carries a device ID and a nullable isNewDevice flag read from JSON.
 */
package config.bean

import com.google.gson.annotations.SerializedName

data class DeviceRegisterBean(
    @SerializedName("deviceID") val deviceID: String,
    @SerializedName("isNewDevice") val isNewDevice: Int?
)
