package config

/**
 * Service that contributes one [ConfigSource]; every registered provider becomes one settings
 * category in app.settings.UltronRegistry.
 */
interface ConfigProvider {
    /**
     * getConfig forwards here, so implementing createSource alone is enough.
     */
    fun createSource(): ConfigSource

    /** Same as [createSource], under the name the settings registry calls. */
    fun getConfig(): ConfigSource = createSource()
}
