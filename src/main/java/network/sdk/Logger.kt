package network.sdk

/**
 * Where the network module writes its log.
 */
interface Logger {
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    /**
     * Errors take only a tag and text; no throwable is passed.
     */
    fun error(tag: String, msg: String)

    /** The same as [debug]. */
    fun d(tag: String, msg: String) = debug(tag, msg)
}
