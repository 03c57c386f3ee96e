package app.network.client

import okhttp3.Request

/**
 * Signs each request before it is sent, after all other application interceptors.
 */
fun interface Signer {
    /**
     * Runs last, so the signature covers headers that other interceptors added.
     */
    fun sign(request: Request): Request
}
