package app.oss

import network.NetworkManager

/**
 * The object-storage targets OssUploader can use. Nothing is built in: the endpoint is the app's
 * server address (NetworkManager.baseUrl, itself a setting), and bucket, prefixes and keys come
 * from the system properties oss.bucket / oss.alternateBucket / oss.accessKeyId /
 * oss.accessKeySecret, empty when unset.
 */
object OssConfigs {

    private fun config(bucket: String): OssConfig {
        val endpoint = NetworkManager.baseUrl.trimEnd('/')
        val uriPrefix = System.getProperty("oss.uriPrefix") ?: "upload/"
        return OssConfig(
            uriPrefix = uriPrefix,
            urlPrefix = "$endpoint/$bucket/$uriPrefix",
            endpoint = endpoint,
            accessKeyId = System.getProperty("oss.accessKeyId") ?: "",
            accessKeySecret = System.getProperty("oss.accessKeySecret") ?: "",
            bucket = bucket
        )
    }

    @JvmStatic
    fun defaultConfig(): OssConfig = config(System.getProperty("oss.bucket") ?: "upload")

    @JvmStatic
    fun alternateConfig(): OssConfig = config(System.getProperty("oss.alternateBucket") ?: "upload-alt")
}
