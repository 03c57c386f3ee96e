package app.oss

/**
 * The object-storage targets OssUploader can use. Nothing is built in: the endpoint is the setting
 * oss.endpoint, else the app's server address (the network.baseUrl setting that NetworkManager
 * reads), and bucket, prefixes and keys come from the system properties oss.bucket /
 * oss.alternateBucket / oss.uriPrefix / oss.accessKeyId / oss.accessKeySecret, empty when unset.
 */
object OssConfigs {

    private fun config(bucket: String): OssConfig {
        // Trailing slashes are dropped so urlPrefix has one separator: endpoint "e/" with bucket
        // "b" and the default prefix gives "e/b/upload/". With neither setting present the
        // endpoint is empty and urlPrefix starts with "/".
        val endpoint = (System.getProperty("oss.endpoint") ?: System.getProperty("network.baseUrl") ?: "").trimEnd('/')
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

    /**
     * Properties are read on every call, so a property set later takes effect.
     */
    @JvmStatic
    fun defaultConfig(): OssConfig = config(System.getProperty("oss.bucket") ?: "upload")

    @JvmStatic
    fun alternateConfig(): OssConfig = config(System.getProperty("oss.alternateBucket") ?: "upload-alt")
}
