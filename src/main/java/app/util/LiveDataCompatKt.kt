package app.util

import androidx.lifecycle.MutableLiveData

/**
 * setValue on the main thread, postValue from any other thread.
 */
fun <T> MutableLiveData<T>.setValueSafe(value: T?) = setOrPostValue(value)

/**
 * Posts [value] only when it differs from the current value.
 */
fun <T> MutableLiveData<T>.setIfChangedPostDefault(value: T?) = postIfChanged(value)

/**
 * Sets the value to itself, so observers see a change made inside the held object.
 */
fun <T> MutableLiveData<T>.reassignValue() {
    // Works from any thread, because setOrPostValue picks set or post.
    setOrPostValue(value)
}
