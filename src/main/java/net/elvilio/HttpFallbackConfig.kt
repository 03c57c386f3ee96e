package net.elvilio

/**
 * Http短轮询降级配置
 */
data class HttpFallbackConfig(
    //http轮询接口相关配置
    val pollMessageInterval: Long = 3000L,  //短轮询消息拉取时间间隔
    val batchSendMessageInterval: Long = 3000L,
    val sendMessageFallbackStrategy: SendMessageFallbackStrategy,
    val handle: ConnectHandle
)
