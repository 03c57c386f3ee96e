/*
 * Extension functions for LiveData that add one-shot and change-only observation, thread-aware
 * writes, mapping into data-binding observable fields, and merging several sources into a
 * MediatorLiveData. Most writes go through setOrPostValue, which sets synchronously on the main
 * thread and posts from other threads; setIfChanged, setIfAccepted, addValue and refresh build on
 * it. The combine helpers add one source per input to the receiver and recompute from the value
 * that fired plus the others' current values. An input that has not emitted yet arrives as null,
 * except in the NotNull variants, which throw instead.
 */
package app.util

import android.annotation.SuppressLint
import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableShort
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Observes forever and stops after the first value that passes [predicate]. */
@MainThread
fun <T> LiveData<T>.observeForeverOnceIf(predicate: (T) -> Boolean, observer: Observer<T>) {
    // An anonymous object is used instead of a lambda so that `this` is the wrapper itself and can
    // be passed to removeObserver. Values that fail the predicate are dropped and the wrapper
    // stays registered, so if no value ever passes, it stays attached for the life of the source.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) {
                // Removal comes before forwarding, so a value set from inside observer.onChanged
                // does not reach this wrapper again.
                removeObserver(this)
                observer.onChanged(value)
            }
        }
    })
}

@MainThread
fun <T> LiveData<T>.observeForeverOnce(observer: Observer<T>) {
    // The predicate accepts everything, so the first delivery is forwarded. That can be the value
    // delivered at registration if the source already holds one.
    observeForeverOnceIf({ true }, observer)
}

/** Skips the value delivered on subscription and only forwards later changes. */
@MainThread
fun <T> LiveData<T>.observeWhenChanged(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        // Kept per wrapper, so each call of observeWhenChanged skips its own first delivery.
        var isFirst = true

        // If the source held no value when observed, nothing is delivered on subscription, and the
        // first real change is the one swallowed.
        override fun onChanged(value: T) {
            if (!isFirst) {
                observer.onChanged(value)
            }
            isFirst = false
        }
    })
}

/**
 * Removes itself after the first value that passes [predicate].
 * With [ignoreInitial] the value delivered on subscription is skipped.
 */
@MainThread
fun <T> LiveData<T>.observeOnceIf(
    lifecycleOwner: LifecycleOwner,
    predicate: (T) -> Boolean,
    ignoreInitial: Boolean = false,
    observer: Observer<T>
): Observer<T> {
    // The `isFirst` flag belongs to this wrapper only and is shared by both branches.
    val onceObserver = object : Observer<T> {
        var isFirst = true

        override fun onChanged(value: T) {
            if (ignoreInitial) {
                // With ignoreInitial, `&&` short-circuits, so the predicate is not even called for
                // the first delivery. Example: the source holds 5, the predicate is `it > 0` and
                // ignoreInitial is true. The 5 is skipped, the next value 7 is forwarded, and the
                // wrapper is removed.
                if (!isFirst && predicate(value)) {
                    removeObserver(this)
                    observer.onChanged(value)
                }
            } else if (predicate(value)) {
                removeObserver(this)
                observer.onChanged(value)
            }
            // Cleared on every delivery, whether or not the predicate passed, so only the very
            // first delivery is ever treated as initial.
            isFirst = false
        }
    }
    observe(lifecycleOwner, onceObserver)
    // The wrapper is returned so a caller can call removeObserver on it before any value passes
    // the predicate.
    return onceObserver
}

@MainThread
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    ignoreInitial: Boolean = false,
    observer: Observer<T>
) {
    // Because the predicate always passes, without ignoreInitial this forwards the value already
    // held at subscription, if there is one.
    observeOnceIf(lifecycleOwner, { true }, ignoreInitial, observer)
}

/** Attaches [observer] when the owner becomes active and detaches it when inactive. */
@MainThread
fun <T> LiveData<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // LiveData.observe accepts the same observer again for the same owner without error, so
    // registering on each activation does not throw. Using a different owner for the same observer
    // elsewhere would throw.
    lifecycleOwner.doOnActive { observe(lifecycleOwner, observer) }
    lifecycleOwner.doOnInactive { removeObserver(observer) }
}

/**
 * When combine is null, both sources are still added but nothing is ever computed. Passing the
 * same LiveData as both arguments makes the second addSource throw, because that source is already
 * attached with a different observer.
 */
@MainThread
fun <X, Y, R> MediatorLiveData<R>.observeSources(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    combine: ((X?, Y?) -> Unit)? = null
) {
    // Both callbacks read the current values of both sources, so whichever source fires, combine
    // sees the same pair in the same argument order.
    addSource(liveData1) { combine?.invoke(liveData1.value, liveData2.value) }
    addSource(liveData2) { combine?.invoke(liveData1.value, liveData2.value) }
}

fun MutableLiveData<Int>.addValue(increment: Int) {
    // A null current value counts as zero: null plus 3 gives 3, and 4 plus 3 gives 7. Int
    // arithmetic wraps, so Int.MAX_VALUE plus 1 becomes Int.MIN_VALUE.
    setOrPostValue(value?.let { increment + it } ?: increment)
}

fun MutableLiveData<Long>.addValue(increment: Long) {
    // Same rule as the Int overload, using Long arithmetic.
    setOrPostValue(value?.let { increment + it } ?: increment)
}

fun <T> MutableLiveData<T>.postIfChanged(newValue: T?, onChanged: ((T?, T?) -> Unit)? = null) {
    val oldValue = value
    // Compared with equals, so two nulls or two equal objects count as unchanged and skip both the
    // callback and the post.
    if (oldValue != newValue) {
        // The callback receives (new, old), in that order, before the post is queued.
        onChanged?.invoke(newValue, oldValue)
        // Posts even when called on the main thread, so `value` still reads the old value until
        // the posted task runs.
        postValue(newValue)
    }
}

/** Sets the value directly on the main thread, posts it otherwise. */
@SuppressLint("RestrictedApi")
fun <T> MutableLiveData<T>.setOrPostValue(newValue: T?) {
    // ArchTaskExecutor is a restricted library API, which is why the lint suppression is present.
    if (ArchTaskExecutor.getInstance().isMainThread) {
        value = newValue
    } else {
        postValue(newValue)
    }
}

fun <T> MutableLiveData<T>.setIfAccepted(newValue: T?, action: (T?, T?) -> Boolean) {
    // The action receives (candidate, current) and writes only if it returns true.
    if (action(newValue, value)) {
        setOrPostValue(newValue)
    }
}

fun <T> MutableLiveData<T>.setIfChanged(newValue: T?, onChanged: ((T?, T?) -> Unit)? = null) {
    val oldValue = value
    if (oldValue != newValue) {
        // The callback runs before the write, so on the main thread the LiveData still holds the
        // old value while the callback runs.
        onChanged?.invoke(newValue, oldValue)
        setOrPostValue(newValue)
    }
}

@SuppressLint("RestrictedApi")
fun <T> MutableLiveData<T>.refresh() {
    // Sets the same value again so that active observers are notified even though nothing changed.
    setOrPostValue(value)
}

fun <T> MutableLiveData<T>.applyForEachValue(action: (T) -> Unit) {
    // The action runs on the current instance, typically changing it in place, and that same
    // instance is then set again to notify observers. When the value is null, the action is
    // skipped and null is written, so observers still fire.
    setOrPostValue(value?.also(action))
}

@SuppressLint("RestrictedApi")
fun <T> MutableLiveData<T>.refreshIf(predicate: (T?) -> Boolean) {
    // The predicate receives the current value, which may be null.
    if (predicate(value)) {
        refresh()
    }
}

fun <T> MutableLiveData<T>.applyForEachIfAccepted(predicate: (T?) -> Boolean, block: (T) -> Unit) {
    // The predicate sees the possibly null value. The block then runs only if that value is
    // non-null.
    if (predicate(value)) {
        applyForEachValue(block)
    }
}

/** Maps each value passing [predicate] and only emits results that differ from the current one. */
fun <X, Y> LiveData<X>.mapIfMatch(
    predicate: (X, Y?) -> Boolean = { _, _ -> true },
    transform: (X) -> Y
): MediatorLiveData<Y> {
    // Source callbacks of a MediatorLiveData run on the main thread, so target.value can be
    // written directly. The source is only observed while the target has active observers.
    val target = MediatorLiveData<Y>()
    target.addSource(this) { x ->
        if (predicate(x, target.value)) {
            val mapped = transform(x)
            // Example with transform `it / 2`: the source emits 1, 2, 3 and the target receives 0,
            // then 1. The 3 also maps to 1, so it is dropped.
            if (mapped != target.value) {
                target.value = mapped
            }
        }
    }
    return target
}

@MainThread
fun <T> LiveData<T>.mapToBoolean(function: (T) -> Boolean): ObservableBoolean {
    // The field starts at false and is updated immediately at registration if the source already
    // holds a value.
    val liveBoolean = ObservableBoolean()
    // The source is observed forever to hold the subscription, and the result is exposed as a
    // data-binding field rather than as LiveData.
    observeForever { liveBoolean.set(function(it)) }
    return liveBoolean
}

@MainThread
fun <T> LiveData<T>.mapToByte(function: (T) -> Byte): ObservableByte {
    // The same pattern as mapToBoolean. The forever observer is never removed, so the source keeps
    // a reference to the lambda and the field for as long as it lives.
    val liveByte = ObservableByte()
    observeForever { liveByte.set(function(it)) }
    return liveByte
}

@MainThread
fun <T> LiveData<T>.mapToChar(function: (T) -> Char): ObservableChar {
    val liveChar = ObservableChar()
    observeForever { liveChar.set(function(it)) }
    return liveChar
}

@MainThread
fun <X, Y> LiveData<X>.mapToObject(function: (X) -> Y): ObservableField<Y> {
    // The field starts as null until the source delivers a value.
    val liveObject = ObservableField<Y>()
    observeForever { liveObject.set(function(it)) }
    return liveObject
}

@MainThread
fun <T> LiveData<T>.mapToFloat(function: (T) -> Float): ObservableFloat {
    val liveFloat = ObservableFloat()
    observeForever { liveFloat.set(function(it)) }
    return liveFloat
}

@MainThread
fun <T> LiveData<T>.mapToInt(function: (T) -> Int): ObservableInt {
    val liveInt = ObservableInt()
    observeForever { liveInt.set(function(it)) }
    return liveInt
}

@MainThread
fun <T> LiveData<T>.mapToLong(function: (T) -> Long): ObservableLong {
    val liveLong = ObservableLong()
    observeForever { liveLong.set(function(it)) }
    return liveLong
}

@MainThread
fun <T> LiveData<T>.mapToShort(function: (T) -> Short): ObservableShort {
    val liveShort = ObservableShort()
    observeForever { liveShort.set(function(it)) }
    return liveShort
}

@MainThread
fun <X, Y, R> MediatorLiveData<R>.combineLatest2(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    onlyIfChanged: Boolean = true,
    observer: (X?, Y?) -> R
): MediatorLiveData<R> {
    // `it` is the value that fired, while the other input is read from its current value. Example:
    // if liveData1 emits 1 before liveData2 has ever been set, the observer gets (1, null).
    addSource(liveData1) {
        val result = observer(it, liveData2.value)
        // With onlyIfChanged, setIfChanged drops results that equal the current value. Because
        // source callbacks run on the main thread, it takes the synchronous path. Without
        // onlyIfChanged, every recomputation notifies observers, even when the result is equal.
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    addSource(liveData2) {
        val result = observer(liveData1.value, it)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    return this
}

@MainThread
fun <X, Y, Z, R> MediatorLiveData<R>.combineLatest3(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    liveData3: LiveData<Z>,
    onlyIfChanged: Boolean = true,
    observer: (X?, Y?, Z?) -> R
): MediatorLiveData<R> {
    // The same scheme as combineLatest2 with three inputs. Each callback passes its own `it` in
    // its own position.
    addSource(liveData1) {
        val result = observer(it, liveData2.value, liveData3.value)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    addSource(liveData2) {
        val result = observer(liveData1.value, it, liveData3.value)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    addSource(liveData3) {
        val result = observer(liveData1.value, liveData2.value, it)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    return this
}

@MainThread
fun <X1, X2, X3, X4, R> MediatorLiveData<R>.combineLatest4(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    onlyIfChanged: Boolean = true,
    observer: (X1?, X2?, X3?, X4?) -> R
): MediatorLiveData<R> {
    // Four inputs, each recomputing with the other three's current values.
    addSource(liveData1) {
        val result = observer(it, liveData2.value, liveData3.value, liveData4.value)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    addSource(liveData2) {
        val result = observer(liveData1.value, it, liveData3.value, liveData4.value)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    addSource(liveData3) {
        val result = observer(liveData1.value, liveData2.value, it, liveData4.value)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    addSource(liveData4) {
        val result = observer(liveData1.value, liveData2.value, liveData3.value, it)
        if (onlyIfChanged) setIfChanged(result) else value = result
    }
    return this
}

@MainThread
fun <X, Y, R> MediatorLiveData<R>.combineLast(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    observer: (X?, Y?) -> R
): MediatorLiveData<R> {
    // This behaves the same as combineLatest2 with onlyIfChanged left at true.
    addSource(liveData1) { setIfChanged(observer(it, liveData2.value)) }
    addSource(liveData2) { setIfChanged(observer(liveData1.value, it)) }
    return this
}

@MainThread
fun <X, Y, Z, R> MediatorLiveData<R>.combineLatest3Nullable(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    liveData3: LiveData<Z>,
    observer: (X?, Y?, Z?) -> R
): MediatorLiveData<R> {
    // The Nullable variants have no onlyIfChanged flag and always drop equal results.
    addSource(liveData1) { setIfChanged(observer(it, liveData2.value, liveData3.value)) }
    addSource(liveData2) { setIfChanged(observer(liveData1.value, it, liveData3.value)) }
    addSource(liveData3) { setIfChanged(observer(liveData1.value, liveData2.value, it)) }
    return this
}

@MainThread
fun <X1, X2, X3, X4, R> MediatorLiveData<R>.combineLatest4Nullable(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    observer: (X1?, X2?, X3?, X4?) -> R
): MediatorLiveData<R> {
    // Same rule as the three-input variant: recompute, then skip if the result equals the current
    // value.
    addSource(liveData1) { setIfChanged(observer(it, liveData2.value, liveData3.value, liveData4.value)) }
    addSource(liveData2) { setIfChanged(observer(liveData1.value, it, liveData3.value, liveData4.value)) }
    addSource(liveData3) { setIfChanged(observer(liveData1.value, liveData2.value, it, liveData4.value)) }
    addSource(liveData4) { setIfChanged(observer(liveData1.value, liveData2.value, liveData3.value, it)) }
    return this
}

@MainThread
fun <X1, X2, X3, X4, X5, X6, R> MediatorLiveData<R>.combineLatest6Nullable(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    liveData5: LiveData<X5>,
    liveData6: LiveData<X6>,
    observer: (X1?, X2?, X3?, X4?, X5?, X6?) -> R
): MediatorLiveData<R> {
    // Six inputs, deduplicated in the same way.
    addSource(liveData1) {
        setIfChanged(observer(it, liveData2.value, liveData3.value, liveData4.value, liveData5.value, liveData6.value))
    }
    addSource(liveData2) {
        setIfChanged(observer(liveData1.value, it, liveData3.value, liveData4.value, liveData5.value, liveData6.value))
    }
    addSource(liveData3) {
        setIfChanged(observer(liveData1.value, liveData2.value, it, liveData4.value, liveData5.value, liveData6.value))
    }
    addSource(liveData4) {
        setIfChanged(observer(liveData1.value, liveData2.value, liveData3.value, it, liveData5.value, liveData6.value))
    }
    addSource(liveData5) {
        setIfChanged(observer(liveData1.value, liveData2.value, liveData3.value, liveData4.value, it, liveData6.value))
    }
    addSource(liveData6) {
        setIfChanged(observer(liveData1.value, liveData2.value, liveData3.value, liveData4.value, liveData5.value, it))
    }
    return this
}

@MainThread
fun <X1, X2, X3, X4, X5, R> MediatorLiveData<R>.combineLatest5(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    liveData5: LiveData<X5>,
    observer: (X1?, X2?, X3?, X4?, X5?) -> R
): MediatorLiveData<R> {
    // Results are always assigned without comparison, so an equal result still notifies observers.
    addSource(liveData1) { value = observer(it, liveData2.value, liveData3.value, liveData4.value, liveData5.value) }
    addSource(liveData2) { value = observer(liveData1.value, it, liveData3.value, liveData4.value, liveData5.value) }
    addSource(liveData3) { value = observer(liveData1.value, liveData2.value, it, liveData4.value, liveData5.value) }
    addSource(liveData4) { value = observer(liveData1.value, liveData2.value, liveData3.value, it, liveData5.value) }
    addSource(liveData5) { value = observer(liveData1.value, liveData2.value, liveData3.value, liveData4.value, it) }
    return this
}

@MainThread
fun <X1, X2, X3, X4, X5, X6, R> MediatorLiveData<R>.combineLatest6(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    liveData5: LiveData<X5>,
    liveData6: LiveData<X6>,
    observer: (X1?, X2?, X3?, X4?, X5?, X6?) -> R
): MediatorLiveData<R> {
    // Like combineLatest5, every emission from any of the six inputs reassigns the value.
    addSource(liveData1) {
        value = observer(it, liveData2.value, liveData3.value, liveData4.value, liveData5.value, liveData6.value)
    }
    addSource(liveData2) {
        value = observer(liveData1.value, it, liveData3.value, liveData4.value, liveData5.value, liveData6.value)
    }
    addSource(liveData3) {
        value = observer(liveData1.value, liveData2.value, it, liveData4.value, liveData5.value, liveData6.value)
    }
    addSource(liveData4) {
        value = observer(liveData1.value, liveData2.value, liveData3.value, it, liveData5.value, liveData6.value)
    }
    addSource(liveData5) {
        value = observer(liveData1.value, liveData2.value, liveData3.value, liveData4.value, it, liveData6.value)
    }
    addSource(liveData6) {
        value = observer(liveData1.value, liveData2.value, liveData3.value, liveData4.value, liveData5.value, it)
    }
    return this
}

/** All sources are expected to hold a value; a missing one throws. */
@MainThread
fun <X, Y, R> MediatorLiveData<R>.combineLatest2NotNull(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    observer: (X, Y) -> R
): MediatorLiveData<R> {
    // Throws NullPointerException as soon as either source fires while the other holds no value.
    // This also happens when a type argument is nullable and a source legitimately holds null. The
    // mediator should get active observers only after every source has a value.
    addSource(liveData1) { value = observer(it!!, liveData2.value!!) }
    addSource(liveData2) { value = observer(liveData1.value!!, it!!) }
    return this
}

/** All sources are expected to hold a value; a missing one throws. */
@MainThread
fun <X, Y, Z, R> MediatorLiveData<R>.combineLatest3NotNull(
    liveData1: LiveData<X>,
    liveData2: LiveData<Y>,
    liveData3: LiveData<Z>,
    observer: (X, Y, Z) -> R
): MediatorLiveData<R> {
    // Any of the three inputs being null when any of them fires throws.
    addSource(liveData1) { value = observer(it!!, liveData2.value!!, liveData3.value!!) }
    addSource(liveData2) { value = observer(liveData1.value!!, it!!, liveData3.value!!) }
    addSource(liveData3) { value = observer(liveData1.value!!, liveData2.value!!, it!!) }
    return this
}

/** All sources are expected to hold a value; a missing one throws. */
@MainThread
fun <X1, X2, X3, X4, R> MediatorLiveData<R>.combineLatest4NotNull(
    liveData1: LiveData<X1>,
    liveData2: LiveData<X2>,
    liveData3: LiveData<X3>,
    liveData4: LiveData<X4>,
    observer: (X1, X2, X3, X4) -> R
): MediatorLiveData<R> {
    // The same rule holds across all four inputs.
    addSource(liveData1) { value = observer(it!!, liveData2.value!!, liveData3.value!!, liveData4.value!!) }
    addSource(liveData2) { value = observer(liveData1.value!!, it!!, liveData3.value!!, liveData4.value!!) }
    addSource(liveData3) { value = observer(liveData1.value!!, liveData2.value!!, it!!, liveData4.value!!) }
    addSource(liveData4) { value = observer(liveData1.value!!, liveData2.value!!, liveData3.value!!, it!!) }
    return this
}
