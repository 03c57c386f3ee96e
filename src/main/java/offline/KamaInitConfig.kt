package offline

import network.api.RemoteApi

/**
 * KamaModule 的配置：service 为离线包的远端配置与下载接口，configure 之后不能为空。
 */
class KamaInitConfig {
    /**
     * Starts null, so reading it before configure has set it gives null.
     */
    var service: RemoteApi? = null
}
