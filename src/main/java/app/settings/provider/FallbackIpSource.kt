package app.settings.provider

import network.FallbackIpConfig

/**
 * Service that supplies the built-in fallback IPs of the app's hosts (AppSetting.app_httpdns_config default).
 */
interface FallbackIpSource {
    fun getFallbackIps(): FallbackIpConfig
}
