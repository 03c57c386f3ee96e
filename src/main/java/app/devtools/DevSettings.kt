package app.devtools

/**
 * Developer switches the network set-up reads through the service loader: which server
 * environment to use and the tracing, retry and privacy-lane options.
 */
interface DevSettings {
    /**
     * 0 test, 1 preview, 2 production.
     */
    fun getEnvType(): Int

    fun isTraceEnabled(): Boolean

    fun isRetryEnabled(): Boolean

    fun getPrivacyState(): PrivacyState

    /**
     * region may be null, and the release settings pass null with the lane off.
     */
    class PrivacyState(private val enabled: Boolean, private val region: String?) {
        fun getEnabled(): Boolean = enabled

        fun getRegion(): String? = region
    }
}
