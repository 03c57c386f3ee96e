/*
 * Parses JSON strings through one Gson, built on first use and shared by every caller.
 */
package app.logging2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T {
    return getGson().fromJson(this, object : TypeToken<T>() {}.getType())
}

inline fun <reified T> String?.fromJsonOrNull(): T? {
    // A null receiver or any exception thrown while parsing yields null.
    return try {
        this?.fromJson()
    } catch (e: Exception) {
        null
    }
}

private val gsonLazy = lazy(GsonFactory.instance)

fun getGson(): Gson {
    return gsonLazy.value
}
