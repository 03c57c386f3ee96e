/*
 * A Gson model for temporary object-storage upload credentials and their target location.
 */
package upload.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to empty, so missing JSON keys read as "".
 */
data class OSSBean(
    @SerializedName("accessKeyId") val accessKeyId: String = "",
    @SerializedName("accessKeySecret") val accessKeySecret: String = "",
    @SerializedName("expiration") val expiration: String = "",
    @SerializedName("serverTime") val serverTime: String = "",
    @SerializedName("securityToken") val securityToken: String = "",
    @SerializedName("dir") val dir: String = "",
    @SerializedName("endpoint") val endpoint: String = "",
    @SerializedName("bucketName") val bucketName: String = ""
)
