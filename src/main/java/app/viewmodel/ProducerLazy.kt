package app.viewmodel

/**
 * A [Lazy] whose value [producer] makes on the first read, once, under a lock; the same value is
 * returned afterwards.
 */
class ProducerLazy<T>(producer: () -> T) : Lazy<T> {
    private var producer: (() -> T)? = producer
    private var holder: Any? = Unset

    override val value: T
        get() = synchronized(this) {
            if (holder === Unset) {
                holder = producer!!()
                // Drops the producer so anything it captured can be collected.
                producer = null
            }
            @Suppress("UNCHECKED_CAST")
            holder as T
        }

    override fun isInitialized(): Boolean = holder !== Unset

    /**
     * toString never runs the producer.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private object Unset
}
