package app.interceptor

import app.network.client.Signer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request as [signer] signs it.
 */
class SignerInterceptor(private val signer: Signer) : Interceptor {
    /**
     * The signed request replaces the original for the rest of the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(signer.sign(chain.request()))
}
