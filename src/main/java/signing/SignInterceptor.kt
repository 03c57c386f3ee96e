/*
 * OkHttp interceptor that throws IllegalStateException for every request while
 * SuperGuard.isDisabled is true, and otherwise passes the request through unchanged.
 */
package signing

import app.guard.SuperGuard
import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        if (SuperGuard.isDisabled) {
            throw IllegalStateException("sign error")
        }

        val request = chain.request()
        val response = chain.proceed(request)

        return response
    }
}
