package app.devtools

/**
 * The settings of a release build: production environment, retries on, no tracing and no privacy
 * lane.
 */
class ReleaseDevSettings : DevSettings {
    override fun getEnvType(): Int = ENV_PRODUCTION

    override fun isTraceEnabled(): Boolean = false

    override fun isRetryEnabled(): Boolean = true

    override fun getPrivacyState(): DevSettings.PrivacyState = DevSettings.PrivacyState(false, null)

    companion object {
        // 2 is the production value in the table of DevSettings.getEnvType.
        const val ENV_PRODUCTION = 2
    }
}
