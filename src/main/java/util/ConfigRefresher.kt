package util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Told by activities that handle a configuration change themselves (density, font scale, locale);
 * whatever caches configuration-derived values registers here to re-read them.
 */
object ConfigRefresher {
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        // A listener that is already registered is not added again, so refresh calls it once.
        // Lambdas compare by identity, so keep the instance you added in order to remove it.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    fun refresh() {
        // The copy-on-write list iterates over a snapshot, so a listener may remove itself during
        // refresh.
        listeners.forEach { it() }
    }
}
