/*
 * Holds objects as weakly referenced keys, so entries disappear once nothing else references them;
 * callers add, test, remove, iterate or take entries.
 */
package app.state2

import java.util.WeakHashMap

class ModelCache<E>(maxSize: Int) : Iterable<E> {
    val map = WeakHashMap<E, Any>()
    /**
     * One shared value for every key, since only key presence matters.
     */
    val marker = Any()

    fun add(o: E?) {
        if (o == null) return
        map[o] = marker
    }

    fun clear() = map.clear()

    fun contains(o: E?) = map.containsKey(o)

    fun remove(o: E?) {
        if (o == null) return
        map.remove(o)
    }

    fun isEmpty() = map.isEmpty()

    // Iterates over a snapshot of the current keys
    override fun iterator(): Iterator<E> = map.keys.toList().iterator()

    fun peek(): E? {
        if (map.size == 0) return null
        return map.keys.firstOrNull { it != null }.apply {
            map.remove(this) // <----------- this removes as well
        }
    }

    fun size(): Int = map.size
}
