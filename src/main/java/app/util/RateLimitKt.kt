package app.util

import android.os.SystemClock

/**
 * Runs [action] at most once per [intervalMs]; calls in between are dropped.
 */
fun throttleAction(intervalMs: Long, action: () -> Unit): () -> Unit {
    var last = 0L
    return {
        val now = SystemClock.elapsedRealtime()
        // last == 0 lets the first call run, and elapsedRealtime keeps counting during sleep, so
        // wall-clock changes do not matter.
        if (last == 0L || now - last >= intervalMs) {
            last = now
            action()
        }
    }
}

/**
 * Runs [action] on the main thread with the latest value once no new value came for [delayMs].
 */
fun <T> debounce(delayMs: Long = 300L, action: (T) -> Unit): (T) -> Unit {
    var pending: Runnable? = null
    return { value ->
        pending?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable { action(value) }
        pending = runnable
        mainHandler.postDelayed(runnable, delayMs)
    }
}
