package app.logging

import channel.LogChannel

/**
 * Channel of entries logged without one.
 */
object DefaultBizType : LogChannel {
    /**
     * The fixed channel name for entries logged without a channel.
     */
    override fun getName(): String = "default"
}
