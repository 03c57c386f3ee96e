package app.impression

/**
 * An item whose showing on screen is tracked once (ImpressionChecker): its event, whether it was
 * already shown or clicked, and the key (timestamp) under which ImpressionManager dedupes it.
 */
interface ImpressionItem {
    /**
     * Also serves as the dedupe key, so two items with the same timestamp are reported once.
     */
    var timestamp: Long

    fun eventName(): String

    fun eventParams(): Map<String, Any>

    fun isImpressed(): Boolean

    fun setImpressed(value: Boolean)

    fun isClicked(): Boolean

    fun setClicked(value: Boolean)

    /** False keeps the item from being tracked at all. */
    fun isImpressionEnabled(): Boolean = true

    fun onImpressed()
}
