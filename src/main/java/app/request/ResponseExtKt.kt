/*
 * Extensions that run a Retrofit string call, or take a finished string response, and turn its
 * text into T through the given transformer. They use the success body or, failing that, the error
 * body. The reified T is captured as a full generic Type by an anonymous TypeToken subclass, so
 * parameterised targets keep their type arguments.
 */
package app.request

import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Response
import transform.GsonProvider as ModelOption

//region Kotlin Extensions

/**
 * 从原始响应中解析结果（Kotlin 扩展）
 */
inline fun <reified T> Call<String>.executeAndParse(transformer: ModelOption): T {
    val raw = execute()
    val json =raw.body() ?: raw.errorBody()?.string()
    val t= object : TypeToken<T>() {}.type
    return transformer.transform( json, t)
}

/**
 * 从原始响应中解析结果，响应体为空时返回 null（Kotlin 扩展）
 */
inline fun <reified T> Call<String>.executeAndParseOrNull(transformer: ModelOption): T? {
    val raw = execute()
    val json =raw.body() ?: raw.errorBody()?.string()
    // Null is returned only when both the body and the error body are absent.
    if(json==null){
        return null
    }
    val t = object : TypeToken<T>() {}.type
    return transformer.transform( json, t)
}

/**
 * 解析原始响应
 */
inline fun <reified T> Response<String>.parseResponse(transformer: ModelOption): T {
    val json = body() ?: errorBody()?.string()
    val t = object : TypeToken<T>() {}.type
    return transformer.transform(json, t)
}

inline fun <reified T> Response<String>.parseResponseOrNull(transformer: ModelOption): T? {
    val json = body() ?: errorBody()?.string()
    if (json == null) {
        return null
    }
    val t = object : TypeToken<T>() {}.type
    return transformer.transform(json, t)
}
//endregion
