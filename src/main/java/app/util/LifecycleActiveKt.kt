package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [action] every time the owner becomes active (reaches STARTED).
 */
fun LifecycleOwner.doOnActive(action: () -> Unit) {
    // The observer is never removed; it fires on every start for as long as the lifecycle lives.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) action()
    })
}

/**
 * Runs [action] every time the owner stops being active (ON_STOP).
 */
fun LifecycleOwner.doOnInactive(action: () -> Unit) {
    // The same holds for ON_STOP, and each call adds another observer.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) action()
    })
}
