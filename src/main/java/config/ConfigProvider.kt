package config

/**
 * Service that contributes one [ConfigSource]; every registered provider becomes one settings
 * category in app.settings.UltronRegistry.
 */
interface ConfigProvider {
    fun createSource(): ConfigSource
}
