package app.settings.provider

import app.sequence.ClaymoreServiceLoader
import defaults.IDefaultProvider
import network.HttpDnsBean

/**
 * 用于获取 Http DNS 配置，由 [HttpDnsSource] 提供。
 */
class HttpDnsProvider : IDefaultProvider<HttpDnsBean> {
    /**
     * Each call asks the first registered HttpDnsSource for the config; nothing is stored here.
     */
    override fun get(): HttpDnsBean {
        return ClaymoreServiceLoader.loadFirst(HttpDnsSource::class.java).get()
    }
}
