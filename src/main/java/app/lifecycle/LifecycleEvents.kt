package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs [block] every time this lifecycle reaches ON_PAUSE.
 */
fun Lifecycle.onPause(block: () -> Unit) {
    // The observer is never removed, so block runs on every pause.
    addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) block()
    })
}

/**
 * Runs [block] once, when this lifecycle reaches ON_DESTROY.
 */
fun Lifecycle.onDestroy(block: () -> Unit) {
    // Also never removed; it fires once because ON_DESTROY is the last event.
    addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) block()
    })
}
