/*
 * On first access, builds one SettingsManagerImpl for each ConfigProvider found by the service
 * loader and keys it by its config's category. A later provider with the same category replaces
 * the earlier one, and lookups for unknown categories return null.
 */
package app.settings

import app.sequence.ClaymoreServiceLoader
import manager.SettingsManager
import config.ConfigProvider

object UltronRegistry {
    private val settingsByCategory = mutableMapOf<String, SettingsManagerImpl>()

    init {
        val configProviders = ClaymoreServiceLoader.loadAll(ConfigProvider::class.java)

        while (configProviders.hasNext()) {
            val config = configProviders.next().getConfig()
            settingsByCategory[config.category()] = (SettingsManagerImpl(config))

        }
    }


    fun findByCategory(category: String): SettingsManager? =
        settingsByCategory[category]

    /** Same as [findByCategory], under the name its readers call. */
    fun get(category: String): SettingsManager? = findByCategory(category)
}
