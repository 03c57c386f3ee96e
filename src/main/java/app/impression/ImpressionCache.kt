package app.impression

/**
 * The impressions already reported by one ImpressionManager, keyed by the item's impression key,
 * so an item scrolled out and back in is not reported twice while its page lives.
 */
class ImpressionCache {
    /**
     * Entries are only removed by clear(), so the set grows while the page lives.
     */
    private val impressed = HashSet<Long>()

    fun isImpressed(key: Long): Boolean = key in impressed

    fun markImpressed(key: Long) {
        impressed.add(key)
    }

    fun clear() {
        impressed.clear()
    }
}
