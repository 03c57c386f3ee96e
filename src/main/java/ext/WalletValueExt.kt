package ext

import androidx.lifecycle.MutableLiveData

// Value helpers the subscribe page uses (P6). Other helpers of package ext belong elsewhere.

/** The number, or 0 when absent. */
fun Int?.orInt(): Int = this ?: 0

/** The number, or 0 when absent. */
fun Long?.orLong(): Long = this ?: 0L

/** Tells the observers again that the (in place changed) value is current. */
fun <T> MutableLiveData<T>.notifyChanged() {
    // Assigning the same object still notifies, because LiveData does not skip equal values. This
    // uses setValue, so it must be called on the main thread.
    value = value
}

/** Changes the current value in place, if there is one, and tells the observers. */
fun <T> MutableLiveData<T>.updateValue(change: (T) -> Unit) {
    // With no value yet, change is not run and observers are not told.
    val current = value ?: return
    change(current)
    // Reassigning the same object is what notifies the observers.
    value = current
}
