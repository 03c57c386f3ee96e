package channel

import app.logging.DefaultBizType

object LogChannelDefaults {
    /**
     * The channel of log lines that name none.
     */
    @JvmField
    val DEFAULT: LogChannel = DefaultBizType
}
