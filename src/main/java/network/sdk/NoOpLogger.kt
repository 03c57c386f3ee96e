/*
 * Logger that ignores messages at all four levels: warn, info, debug and error.
 */
package network.sdk

class NoOpLogger: Logger {
    override fun warn(tag: String, msg: String) = Unit
    override fun info(tag: String, msg: String) = Unit
    override fun debug(tag: String, msg: String) = Unit
    override fun error(tag: String, msg: String) = Unit
}
