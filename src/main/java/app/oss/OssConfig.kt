/*
 * Holds one storage account's credentials, bucket, endpoint and prefixes, read only through
 * getters.
 */
package app.oss

data class OssConfig(
    private val uriPrefix: String,
    private val urlPrefix: String,
    private val endpoint: String,
    private val accessKeyId: String,
    private val accessKeySecret: String,
    private val bucket: String
) {
    fun getKeyId(): String {
        return accessKeyId
    }

    fun getKeySecret(): String {
        return accessKeySecret
    }

    fun getBucketName(): String {
        return bucket
    }

    fun getEndpointHost(): String {
        return endpoint
    }

    /**
     * Prepended to the bare file name to form each object key in the bucket.
     */
    fun getUriPrefixValue(): String {
        return uriPrefix
    }

    fun getUrlPrefixValue(): String {
        return urlPrefix
    }
}
