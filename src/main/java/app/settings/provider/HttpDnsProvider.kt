/*
 * Supplies the default HTTP DNS config by loading the first FallbackIpSource through
 * ClaymoreServiceLoader and returning its fallback IPs.
 */
package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import ultron.setting.Supplier as IDefaultProvider
import network.HttpDnsConfig as HttpDnsBean

/**
 * 用于获取 Http DNS 配置，由 [HttpDnsSource] 提供。
 */
class HttpDnsProvider : IDefaultProvider<HttpDnsBean> {
    override fun get(): HttpDnsBean {
        return ClaymoreServiceLoader.loadFirst(FallbackIpSource::class.java).getFallbackIps()
    }
}
