/*
 * Attaches LifecycleEventAction observers that run an action when a LifecycleOwner reaches one
 * lifecycle event, either every time or only the first time, and wraps LiveData.observe with the
 * owner. Each runX and runOnceOnX function fixes the event and the once flag, while
 * addLifecycleObserver takes both as arguments. LifecycleRegistry replays the events up to its
 * current state to a new observer. An action for an event the owner has already passed therefore
 * runs at once, inside addObserver; for example, runOnceOnResume on a RESUMED owner runs right
 * away.
 */
package app.util

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnceOnCreate(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_CREATE,
            action,
            once = true,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnceOnDestroy(action: () -> Unit) {
    // On an owner that is already DESTROYED, a new observer receives no events, so the action
    // never runs.
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_DESTROY,
            action,
            once = true,
            this
        )
    )
}

fun <X, T : LiveData<X>> LifecycleOwner.observeNotNull(
    liveData: T,
    block: (X) -> Unit
) {
    // Null values are dropped, so block runs only for non-null ones; LiveData delivers only while
    // the owner is at least STARTED.
    liveData.observe(this) { value ->
        value?.let { block(it) }
    }
}

fun <X, T : LiveData<X>> LifecycleOwner.observeAlways(
    liveData: T,
    block: (X) -> Unit
) {
    // Unlike observeNotNull, null values are passed to block as they are.
    liveData.observe(this) { value ->
        block(value)
    }
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnCreate(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_CREATE,
            action,
            once = false,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnDestroy(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_DESTROY,
            action,
            once = false,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnPause(action: () -> Unit) {
    // Not once: the action runs on every ON_PAUSE, each time the owner pauses after resuming.
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_PAUSE,
            action,
            once = false,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnResume(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_RESUME,
            action,
            once = false,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnStart(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_START,
            action,
            once = false,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnStop(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_STOP,
            action,
            once = false,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnceOnPause(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_PAUSE,
            action,
            once = true,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnceOnResume(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_RESUME,
            action,
            once = true,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnceOnStart(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_START,
            action,
            once = true,
            this
        )
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.runOnceOnStop(action: () -> Unit) {
    lifecycle.addObserver(
        LifecycleEventAction(
            Lifecycle.Event.ON_STOP,
            action,
            once = true,
            this
        )
    )
}

/**
 * General form of the functions above; with ON_RESUME and once false, the action runs on each
 * resume.
 */
fun LifecycleOwner.addLifecycleObserver(
    callbackLifecycleEvent: Lifecycle.Event,
    once: Boolean,
    observerAction: () -> Unit
) {
    lifecycle.addObserver(
        LifecycleEventAction(
            callbackLifecycleEvent,
            observerAction,
            once,
            this
        )
    )
}

/**
 * Filters the owner's events down to targetEvent; with once set, it removes itself after the first
 * run, so later occurrences of the event do nothing.
 */
private class LifecycleEventAction(
    private val targetEvent: Lifecycle.Event,
    private val action: () -> Unit,
    private val once: Boolean,
    private val owner: LifecycleOwner
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == targetEvent) {
            // The action runs before removal, so an exception from it leaves the observer
            // attached.
            action()
            if (once) {
                owner.lifecycle.removeObserver(this)
            }
        }
    }
}
