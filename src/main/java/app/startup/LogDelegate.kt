/*
 * Adapts the LogSink interface to the app Logger by mapping each level to the matching call and
 * wrapping the message in the lambda Logger takes.
 */
package app.startup

import app.log.Logger
import app.base.Logger as LogSink

class LogDelegate : LogSink {
    override fun info(tag: String, msg: String) {
        Logger.logInfo(tag) { msg }
    }

    override fun warn(tag: String, msg: String) {
        Logger.logWarn(tag) { msg }
    }

    override fun debug(tag: String, msg: String) {
        Logger.logDebug(tag) { msg }
    }

    override fun error(tag: String, msg: String) {
        Logger.logError(tag) { msg }
    }
}
