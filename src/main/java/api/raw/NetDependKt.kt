/*
 * Inline reified extensions on RawJsonApi that get a JSON string from getRaw or postJsonRaw and
 * parse it with gson into T. The anonymous TypeToken keeps T's type arguments, such as
 * BaseResp<TabsBean>.
 */
package api.raw

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The headers argument is passed on to getRaw along with url and params.
 */
inline fun <reified T> RawJsonApi.getJson(
    url: String,
    params: Map<String, Any>? = emptyMap(),
    headers: Map<String, String>? = emptyMap()
): T {
    // Null headers become an empty map; params, even if null, pass as given.
    val json = this.getRaw(url, params, headers ?: emptyMap())
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}

/**
 * Makes no request: the argument itself is parsed as JSON.
 */
inline fun <reified T> RawJsonApi.getJsonRaw(url: String?): T {
    return gson.fromJson(url, object : TypeToken<T>() {}.type)
}

inline fun <reified T> RawJsonApi.postJson(
    url: String,
    params: Map<String, Any>? = emptyMap(),
    headers: Map<String, String>? = emptyMap()
): T {
    // Sends an empty JSON object as the body.
    val json = this.postJsonRaw(url, params, JsonObject(), headers)
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}

inline fun <reified T> RawJsonApi.postJsonBody(
    url: String,
    params: Map<String, Any>? = emptyMap(),
    data: JsonObject = JsonObject(),
    headers: Map<String, String>? = emptyMap()
): T {
    val json = this.postJsonRaw(url, params, data, headers)
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}
