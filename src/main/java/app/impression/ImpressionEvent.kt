package app.impression

/**
 * 展现事件
 *
 * @property imprEventName name of the event tracked on impression
 * @property params params tracked with the event
 */
open class ImpressionEvent(
    private val imprEventName: String,
    private val params: Map<String, Any> = mutableMapOf<String, Any>()
) : ImpressionItem {

    /**
     * Key for the manager's dedupe cache; items sharing a value count as one impression.
     */
    override var timestamp: Long = 0L

    // 私有字段
    private var impressed: Boolean = false
    /**
     * Also set by the manager while paused, which blocks impressions until resume.
     */
    private var clicked: Boolean = false

    override fun eventName(): String {
        return imprEventName
    }

    override fun isClicked(): Boolean {
        return clicked
    }

    override fun isImpressed(): Boolean {
        return impressed
    }

    override fun eventParams(): Map<String, Any> {
        return params
    }

    override fun setImpressed(value: Boolean) {
        impressed = value
    }

    override fun setClicked(value: Boolean) {
        clicked = value
    }

    override fun onImpressed() {
    }
}
