package app.startup

import app.log.Logger
import app.mmp.LogSink

/**
 * Forwards each SDK log level to the matching app Logger level.
 */
class LogDelegate : LogSink {
    override fun info(tag: String, msg: String) {
        Logger.i(tag) { msg }
    }

    override fun warn(tag: String, msg: String) {
        Logger.w(tag) { msg }
    }

    override fun debug(tag: String, msg: String) {
        Logger.d(tag) { msg }
    }

    override fun error(tag: String, msg: String) {
        Logger.e(tag) { msg }
    }
}
