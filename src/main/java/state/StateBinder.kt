/*
 * Stores a LiveData in the container under its wrapped value's stateName; other values are
 * skipped.
 */
package state

import androidx.lifecycle.MutableLiveData

fun ModelContainer.bindState(state: MutableLiveData<*>) {
    if (state.value is StateWrapper<*>) {
        putByKey(
            key = (state.value as? StateWrapper<*>)?.stateName ?: "",
            value = state
        )
    }
}
