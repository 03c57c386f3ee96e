/*
 * Adds the stored token as a "token" header to outgoing OkHttp requests and retries once with a
 * renewed token after a 401. Login paths pass through untouched. A 401 from the renewal endpoint
 * clears the session with TokenExpired. A logged-in state with a missing or blank token also
 * clears the session with TokenExpired. Requests made while logged out go out without a header.
 */
package account.token

import account2.AccountManager
import com.pelneren.moss.common.util.isNotNullOrEmpty
import app.log.Logger
import account.source.LogoutFrom
import app.interceptor.PrioritizedInterceptor
import okhttp3.Interceptor
import okhttp3.Response

internal class TokenInterceptor : PrioritizedInterceptor {
    private val excludedPaths = listOf(
        "/v1/api/user/login/sms/send", "/v1/api/user/login/phone"
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        // Matching is by substring of the encoded path, so any path containing one of these
        // segments is exempt.
        if (excludedPaths.any { path.contains(it) }) {
            return chain.proceed(request)
        }
        if (path.contains("/v1/api/user/renewal")) {
            val response = chain.proceed(request)
            if (response.code == HTTP_UNAUTHORIZED) {
                Logger.logDebug("AccountMgr") { "renewal token code 401" }
                AccountManager.clearSession(LogoutFrom.TokenExpired)
            }
            return response
        } else {
            if (!AccountManager.checkLogin()) {
                return chain.proceed(request)
            }
            val accessToken = AccountManager.getUserStore().getToken()
            var response: Response
            if (accessToken != null && !accessToken.isBlank()) {
                response = chain.proceed(request.newBuilder().header("token", accessToken).build())
                if (response.code == HTTP_UNAUTHORIZED) {
                    // refreshToken is synchronized and compares the token that failed, so parallel
                    // 401s with the same token share one renewal.
                    val tokenBean = AccountManager.getUserStore().refreshToken(accessToken)
                    Logger.logDebug("AccountMgr") {
                        "try refresh token result:${tokenBean}"
                    }
                    if (tokenBean?.token.isNotNullOrEmpty()) {
                        // The first response is closed before the retry to release it; if renewal
                        // yields no token, that 401 response is returned instead.
                        response.close()
                        response =
                            chain.proceed(
                                request.newBuilder().header(
                                    "token", tokenBean?.token!!
                                ).build()
                            )
                    }
                }
                return response
            } else {
                Logger.logDebug("AccountMgr") { "token is null." }
                AccountManager.clearSession(LogoutFrom.TokenExpired)
                response = chain.proceed(request)
                return response
            }
        }
    }

    private companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
