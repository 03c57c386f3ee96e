/*
 * Extension helpers that run an action on one lifecycle event, either every time or only the first
 * time. They add one EventActionObserver per call. Because the lifecycle replays events when an
 * observer is added, an observer added to an owner that is already started also receives the
 * earlier events at once. The LiveData helpers bind observation to the owner, and the non-null
 * variant filters out null values.
 */
package lifecycle.ext

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onCreateOnce(action: () -> Unit) {
  // Passing true makes the observer remove itself after the first ON_CREATE.
  observeEvent(this, Lifecycle.Event.ON_CREATE, true, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onCreate(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_CREATE, false, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onDestroyOnce(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_DESTROY, true, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onDestroy(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_DESTROY, false, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onStart(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_START, false, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onStartOnce(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_START, true, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onResume(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_RESUME, false, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onResumeOnce(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_RESUME, true, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onPause(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_PAUSE, false, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onPauseOnce(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_PAUSE, true, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onStop(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_STOP, false, action)
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onStopOnce(action: () -> Unit) {
  observeEvent(this, Lifecycle.Event.ON_STOP, true, action)
}

private fun observeEvent(
  owner: LifecycleOwner,
  targetEvent: Lifecycle.Event,
  once: Boolean,
  action: () -> Unit,
) {
  // Every call adds a separate observer, so registering the same action twice runs it twice. Only
  // the once variants ever remove themselves.
  owner.lifecycle.addObserver(EventActionObserver(targetEvent, action, once, owner))
}

fun <X, T : LiveData<X>> LifecycleOwner.observe(liveData: T, block: (X) -> Unit) {
  // Passed as an Observer via SAM conversion, which LiveData detaches when the owner is destroyed.
  val observer: (X) -> Unit = { value: X -> block(value) }
  liveData.observe(this, observer)
}

fun <X, T : LiveData<X>> LifecycleOwner.observeNonNull(liveData: T, block: (X) -> Unit) {
  // 仅在值非空时回调
  val observer: (X) -> Unit = { value ->
    value?.let { nonNullValue -> block(nonNullValue) }
  }
  // For example, setting the value to null triggers no callback, and block still only receives
  // non-null values.
  liveData.observe(this, observer)
}

class EventActionObserver(
  private val targetEvent: Lifecycle.Event,
  private val action: () -> Unit,
  private val once: Boolean,
  private val owner: LifecycleOwner,
) : LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Every other event is ignored.
    if (event == targetEvent) {
      action()
      if (once) {
        // Removal happens only after action returns, so if action throws, a once observer stays
        // registered.
        owner.lifecycle.removeObserver(this)
      }
    }
  }
}
