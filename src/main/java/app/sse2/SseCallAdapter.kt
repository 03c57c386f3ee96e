package app.sse2

import app.sse2.EventSourceCall as RefreshView
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * 自定义适配器，将 Call 转换为 RefreshView
 *
 * CallAdapter 的泛型参数：
 * - T: 返回类型（Any）
 * - R: RefreshView（sse2）
 */
class SseCallAdapter(
    private val client: OkHttpClient
) : CallAdapter<Any, RefreshView> {

    /**
     * Returning Any means the converter never checks the body against a concrete type; the adapter
     * only needs the request.
     */
    override fun responseType(): Type {
        // 返回 Any 表示不验证具体类型
        return Any::class.java
    }

    override fun adapt(call: Call<Any>): RefreshView {
        // Wraps the call rather than executing it, so no network request happens until connect is
        // called.
        return SseCall(client, call)
    }
}
