/*
 * Host logger; verbose and warn default to no-ops, the rest are required.
 */
package app.base

/**
 * 日志接口，由宿主通过 MultiplatformConfig.logger 提供
 */
interface Logger {
    fun verbose(tag: String, msg: String) {}
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String) {}
    fun error(tag: String, msg: String)
}
