/*
 * Gives every helper here one shared Gson, built lazily, in which untyped numbers become Long when
 * they are whole and Double otherwise, and in which Booleans go through BooleanTypeAdapter.
 * Reified parse helpers use a TypeToken so generic targets such as lists keep their element type.
 * The JsonObject getters return defaults for missing or JSON-null members. The builder and
 * conversion functions turn Kotlin values, lists and maps into JSON trees or text. The file
 * annotation silences the lint check about creating Gson instances.
 */
@file:SuppressLint("GsonInstance")

package app.util

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.pelneren.moss.common.util.gson.BooleanTypeAdapter
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Kotlin's default lazy is synchronized, so the first getGson call from any thread creates exactly
 * one instance.
 */
val gsonLazy = lazy { createGson() }

fun createGson(): Gson {
    return GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
        .create()
}

inline fun <reified T> fromJson(json: String): T {
    // The anonymous TypeToken subclass keeps the full generic type. Parse errors reach the caller.
    return getGson().fromJson(json, object : TypeToken<T>() {}.type)
}

inline fun <reified T> fromJsonOrNull(json: String?): T? {
    // Both null input and any parse exception give null.
    if (json == null) return null
    return try {
        getGson().fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}

fun JsonObject.getString(key: String, defaultValue: String = ""): String {
    // Missing keys and explicit JSON null both return the default. Any other value goes through
    // asString, so the number 5 yields "5".
    return when (val value = get(key)) {
        null, is JsonNull -> defaultValue
        else -> value.asString
    }
}

fun JsonObject.getInt(key: String, default: Int = 0): Int {
    // A numeric string such as "7" is converted to 7 by asInt.
    return when (val value = get(key)) {
        null, is JsonNull -> default
        else -> value.asInt
    }
}

fun JsonObject.getLong(key: String, default: Long = 0L): Long {
    return when (val value = get(key)) {
        null, is JsonNull -> default
        else -> value.asLong
    }
}

fun JsonObject.getBoolean(key: String, default: Boolean = false): Boolean {
    return when (val value = get(key)) {
        null, is JsonNull -> default
        else -> value.asBoolean
    }
}

// Flattens a nested object of primitives into a map of booleans, strings and numbers.
fun JsonObject.getMap(key: String, defaultValue: Map<String, Any> = mutableMapOf()): Map<String, Any> {
    // Each member is cast to a JsonPrimitive. For example, {"a":true,"b":"x","c":2} becomes
    // a→true, b→"x", c→a Number holding 2.
    return when (val value = get(key)) {
        null, is JsonNull -> defaultValue
        else -> value.asJsonObject.entrySet().map { (key, value) ->
            with(value as JsonPrimitive) {
                key to when {
                    isBoolean -> asBoolean
                    isString -> asString
                    isNumber -> asNumber
                    else -> Any()
                }
            }
        }.toMap()
    }
}

fun jsonArrayOf(vararg items: JsonElement): JsonArray {
    return JsonArray().apply {
        // Items are added in argument order.
        items.forEach(this::add)
    }
}

fun <T> jsonObjectOf(vararg pairs: Pair<String, T>): JsonObject {
    return JsonObject().apply {
        // Lists become arrays through the Gson tree. Values of other types, including null, add no
        // property.
        pairs.forEach { (key, value) ->
            when (value) {
                is List<*> -> add(key, value.toJsonArray())
                is Char -> addProperty(key, value)
                is Number -> addProperty(key, value)
                is String -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
                is JsonElement -> add(key, value)
                else -> Unit
            }
        }
    }
}

fun Any.toJsonArray(): JsonArray {
    // Throws ClassCastException when the object does not serialize to an array.
    return getGson().toJsonTree(this) as JsonArray
}

fun Any.toJsonObject(): JsonObject {
    return getGson().toJsonTree(this) as JsonObject
}

fun Any.toJson2(): String {
    return getGson().toJson(this)
}

// Serializes to JSON; for objects, members holding JsonNull are dropped first.
fun Any.toCleanJson(): String {
    val jsonObject = getGson().toJsonTree(this)
    // Arrays and primitives are serialized unchanged.
    if (!jsonObject.isJsonObject) {
        return jsonObject.toString()
    }
    (jsonObject as JsonObject).keySet().toList().forEach {
        if (jsonObject.get(it) is JsonNull) {
            jsonObject.remove(it)
        }
    }
    return jsonObject.toString()
}

fun JsonObject.addAllToJson(map: Map<String, Any?>) {
    map.forEach {
        // Null values and types not listed add nothing. Maps become nested objects through Gson.
        when (val value = it.value) {
            is Number -> this.addProperty(it.key, value)
            is Char -> this.addProperty(it.key, value)
            is Boolean -> this.addProperty(it.key, value)
            is String -> this.addProperty(it.key, value)
            is JsonElement -> this.add(it.key, value)
            is List<*> -> this.add(it.key, value.toJsonArray())
            is Map<*, *> -> this.add(it.key, value.toJsonObject())
        }
    }
}

fun <T> fromStream(stream: InputStream?, c: Class<T>?): T? {
    var reader: JsonReader? = null
    return try {
        // A null stream makes the !! throw. That exception is caught, so the function prints the
        // stack trace and returns null.
        reader = JsonReader(InputStreamReader(stream!!))
        getGson().fromJson<T>(reader, c)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        // The reader is closed in finally whether or not parsing succeeded, and closing it also
        // closes the wrapped stream.
        if (reader != null) {
            try {
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

fun getGson(): Gson = gsonLazy.value
