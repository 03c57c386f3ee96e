/*
 * Exposes setters that forward each value straight to a wrapped OkHttpClient.Builder, so changes
 * made through NetworkClient.Builder.configureOkHttp take effect at once on the builder it passes
 * in. Each setter returns Unit, so calls are written as statements inside the configure lambda
 * rather than chained.
 */
package app.network.client

import java.net.Proxy
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.OkHttpClient

/**
 * The builder is public, so code holding this wrapper can still reach any OkHttp option not
 * forwarded here.
 */
class OkHttpOptions(
    val builder: OkHttpClient.Builder,
) {
    fun setAuthenticator(authenticator: Authenticator) {
        builder.authenticator(authenticator)
    }

    fun setConnectionPool(connectionPool: ConnectionPool) {
        builder.connectionPool(connectionPool)
    }

    fun setCookieJar(cookieJar: CookieJar) {
        builder.cookieJar(cookieJar)
    }

    fun setDispatcher(dispatcher: Dispatcher) {
        builder.dispatcher(dispatcher)
    }

    /**
     * Replaced at build time when configureDns set a provider, since build calls dns again
     * afterwards.
     */
    fun setDns(dns: Dns) {
        builder.dns(dns)
    }

    fun setFollowRedirects(followRedirects: Boolean) {
        builder.followRedirects(followRedirects)
    }

    fun setFollowSslRedirects(followSslRedirects: Boolean) {
        builder.followSslRedirects(followSslRedirects)
    }

    fun setHostnameVerifier(hostnameVerifier: HostnameVerifier) {
        builder.hostnameVerifier(hostnameVerifier)
    }

    fun setProxy(proxy: Proxy) {
        builder.proxy(proxy)
    }

    fun setProxyAuthenticator(proxyAuthenticator: Authenticator) {
        builder.proxyAuthenticator(proxyAuthenticator)
    }

    fun setRetryOnConnectionFailure(retryOnConnectionFailure: Boolean) {
        builder.retryOnConnectionFailure(retryOnConnectionFailure)
    }

    fun setSslSocketFactory(
        sslSocketFactory: SSLSocketFactory,
        trustManager: X509TrustManager,
    ) {
        builder.sslSocketFactory(sslSocketFactory, trustManager)
    }
}
