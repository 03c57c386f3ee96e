/*
 * Adds collection-style helpers to Android's LongSparseArray: presence checks, defaults for
 * missing entries, iteration, merging and conditional removal. Every helper works through the
 * array's own lookups or its index accessors keyAt and valueAt over positions 0 until size(), so
 * walks follow the array's ascending key order.
 */
package app.util.sparsearray

import android.annotation.SuppressLint
import android.os.Build
import android.util.LongSparseArray
import androidx.annotation.RequiresApi

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.containsKey(key: Long): Boolean = indexOfKey(key) >= 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.hasKey(key: Long): Boolean = indexOfKey(key) >= 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.containsValue(value: T): Boolean = indexOfValue(value) >= 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public inline fun <T> LongSparseArray<T?>.forEach(action: (key: Long, value: T?) -> Unit): Unit {
    // The range end is read once at the start; each step passes the key at that position and its
    // value, which may be null.
    for (index in 0 until size()) {
        action(keyAt(index), valueAt(index))
    }
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.getOrDefault(key: Long, defaultValue: T): T = get(key) ?: defaultValue

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public inline fun <T> LongSparseArray<T?>.getOrElse(key: Long, defaultValue: () -> T): T = get(key) ?: defaultValue()

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.size(): Int = size()

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.isEmpty(): Boolean = size() == 0

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.isNotEmpty(): Boolean = size() != 0

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.keyIterator(): LongIterator = object : LongIterator() {
    // Position of the next key to return; hasNext compares it with the current size on each call.
    var index = 0

    @SuppressLint("ClassVerificationFailure")
    override fun hasNext(): Boolean = index < size()
    @SuppressLint("ClassVerificationFailure")
    override fun nextLong(): Long = keyAt(index++)
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public operator fun <T> LongSparseArray<T?>.plus(array: LongSparseArray<T?>): LongSparseArray<T?> = LongSparseArray<T?>(size() + array.size()).apply {
    putAll(this@plus)
    putAll(array)
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.putAll(array: LongSparseArray<T?>): Unit {
    for (index in 0 until array.size()) {
        put(array.keyAt(index), array.valueAt(index))
    }
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.remove(key: Long, value: T): Boolean {
    val index = indexOfKey(key)
    // Removes only when the key exists and its stored value equals value; a present key with
    // another value stays and the call returns false.
    if (index >= 0 && value == valueAt(index)) {
        removeAt(index)
        return true
    }
    return false
}

@SuppressLint("ClassVerificationFailure")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public operator fun <T> LongSparseArray<T?>.set(key: Long, value: T): Unit = put(key, value)

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public fun <T> LongSparseArray<T?>.valueIterator(): Iterator<T?> = object : Iterator<T?> {
    // Same position counter as keyIterator, returning values, which may be null.
    var index = 0

    @SuppressLint("ClassVerificationFailure")
    override fun hasNext(): Boolean = index < size()
    @SuppressLint("ClassVerificationFailure")
    override fun next(): T? = valueAt(index++)
}
