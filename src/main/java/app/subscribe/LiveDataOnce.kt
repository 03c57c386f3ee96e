package app.subscribe

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Watches the live data with no lifecycle owner (SubscribeCheck runs outside any page) and, on the
 * first value that passes [predicate], stops watching and hands the value to [invokeWithEvent].
 */
@MainThread
internal fun <T> LiveData<T>.observeOnceIf(
    predicate: (T) -> Boolean,
    invokeWithEvent: (T) -> Unit
) {
    // If no value ever passes the predicate, this observer stays registered.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) {
                // It is removed before the handler runs, so a value the handler itself sets is not
                // delivered here again.
                removeObserver(this)
                invokeWithEvent(value)
            }
        }
    })
}
