/*
 * Retrofit converter factory that returns a response body as raw text only when the declared type
 * is exactly String. For any other type it returns null, so later factories handle it.
 */
package network.retrofit

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class StringConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returning null leaves request bodies to other factories.
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, String>? {
        return if (type == String::class.java) Converter<ResponseBody, String> { responseBody ->
            responseBody.string()
        } else null
    }

}
