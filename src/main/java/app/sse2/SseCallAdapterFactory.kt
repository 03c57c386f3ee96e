/*
 * Lets Retrofit map service methods whose raw return type is RefreshView onto SseCallAdapter with
 * the injected client; any other return type gets null, so Retrofit tries its other factories.
 */
package app.sse2

import app.sse2.EventSourceCall as RefreshView
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * SSE 调用适配器工厂
 *
 * 通过构造函数注入 OkHttpClient
 */
class SseCallAdapterFactory(private val client: OkHttpClient) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // 只处理 RefreshView 类型
        if (getRawType(returnType) != RefreshView::class.java) {
            return null
        }

        return SseCallAdapter(client)
    }
}
