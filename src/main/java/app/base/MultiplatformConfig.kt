package app.base

import android.app.Application

/**
 * 多平台服务配置类
 * 用于配置MultiplatformService的各种依赖和参数
 */
data class MultiplatformConfig(
    var application: Application? = null,
    var logger: Logger? = null,
    var eventSender: EventBridge? = null,
    var ioDispatcher: RefreshView? = null,
    var kvStorageFactory: KvStorageFactory? = null,
    var debugFlag: DebugFlag = DebugFlag()
)
