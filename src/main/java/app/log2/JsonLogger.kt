package app.log2

import app.logging.LogDispatcher
import app.log.LogLevel
import com.garsaren.blackbox.logger.LogConfig

/**
 * Each method only sets a LogLevel and hands the same arguments to LogDispatcher.printJson; a null
 * tag and a null cfg are passed through as they are.
 */
class JsonLogger {
    /**
     * 打印debug级别的日志
     * @param tag 日志标签
     * @param jsonString JSON字符串
     * @param headString 头部描述
     * @param cfg 配置
     */
    fun debug(
        tag: String? = null,
        jsonString: String,
        headString: String = "",
        cfg: LogConfig? = null
    ) {
        // Here jsonString comes before headString, unlike the other levels, so callers passing
        // arguments by position must use this order.
        LogDispatcher.logJson(LogLevel.DEBUG, tag, headString, jsonString, cfg)
    }

    /**
     * 打印error级别的日志
     * @param tag 日志标签
     * @param headString 头部描述
     * @param jsonString JSON字符串
     * @param cfg 配置
     */
    fun error(
        tag: String? = null,
        headString: String = "",
        jsonString: String,
        cfg: LogConfig? = null
    ) {
        LogDispatcher.logJson(LogLevel.ERROR, tag, headString, jsonString, cfg)
    }

    /**
     * 打印info级别的日志
     * @param tag 日志标签
     * @param headString 头部描述
     * @param jsonString JSON字符串
     * @param cfg 配置
     */
    fun info(
        tag: String? = null,
        headString: String = "",
        jsonString: String,
        cfg: LogConfig? = null
    ) {
        LogDispatcher.logJson(LogLevel.INFO, tag, headString, jsonString, cfg)
    }

    /**
     * 打印verbose级别的日志
     * @param tag 日志标签
     * @param headString 头部描述
     * @param jsonString JSON字符串
     * @param cfg 配置
     */
    fun verbose(
        tag: String? = null,
        headString: String = "",
        jsonString: String,
        cfg: LogConfig? = null
    ) {
        LogDispatcher.logJson(LogLevel.VERBOSE, tag, headString, jsonString, cfg)
    }

    /**
     * 打印warn级别的日志
     * @param tag 日志标签
     * @param headString 头部描述
     * @param jsonString JSON字符串
     * @param cfg 配置
     */
    fun warn(
        tag: String? = null,
        headString: String = "",
        jsonString: String,
        cfg: LogConfig? = null
    ) {
        LogDispatcher.logJson(LogLevel.WARN, tag, headString, jsonString, cfg)
    }
}
