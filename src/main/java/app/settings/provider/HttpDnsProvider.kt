package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import ultron.setting.Supplier
import network.HttpDnsConfig

/**
 * 用于获取 Http DNS 配置，由 [FallbackIpSource] 提供。
 */
class HttpDnsProvider : Supplier<HttpDnsConfig> {
    /**
     * Each call asks the first registered FallbackIpSource for the config; nothing is stored here.
     */
    override fun get(): HttpDnsConfig {
        return ClaymoreServiceLoader.loadFirst(FallbackIpSource::class.java).getFallbackIps()
    }
}
