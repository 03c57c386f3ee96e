/*
 * Implements Logger by discarding every verbose, debug, info and error message it receives.
 */
package app.base

/**
 * 空操作日志记录器
 */
class NoopLogger : Logger {
    override fun verbose(tag: String, msg: String) {}
    override fun debug(tag: String, msg: String) {}
    override fun info(tag: String, msg: String) {}
    override fun error(tag: String, msg: String) {}
}
