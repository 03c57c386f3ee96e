package channel

/**
 * The business channel a log line belongs to; its name goes into the written entry.
 */
interface LogChannel {
    /**
     * The name that goes into every entry written for this channel.
     */
    fun getName(): String
}
