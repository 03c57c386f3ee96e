package state

import androidx.lifecycle.Y_2

fun ModelContainer.bindState(state: Y_2<*>) {
    // Only states whose value is a StateWrapper are stored, under the wrapper's stateName.
    if (state.f() is StateWrapper<*>) {
        putByKey(
            key = (state.f() as? StateWrapper<*>)?.stateName ?: "",
            value = state
        )
    }
}
