/*
 * Builds an OkHttp-backed HttpClient whose Builder configure methods each run their lambda on a
 * fresh config object. Timeouts, OkHttp options and network interceptors are written into the
 * OkHttp builder at once. Application interceptors, signer, DNS manager, rate limit and retry
 * settings wait for build. build installs those in a fixed order and passes the builder to
 * NetworkClient, which serves calls, the API service and connection factories from one lazily
 * created OkHttpClient.
 */
package app.network.client

import analytics.EventSender
import app.dns.HttpDnsManager
import app.dns.StrategyBasedMMHttpDns as StrategyBasedHttpDns
import app.metrics.MetricsEventListener
import app.metrics.MetricsInterceptor
import app.websocket.WebSocketPool as ConnectionFactory
import app.websocket.WebSocketManager
import network.sdk.Logger2
import network.sdk.NetworkApi
import network.sdk.NetworkApiImpl
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import app.interceptor.PrioritizedInterceptor as Interceptor2
import app.interceptor.RetryInterceptor
import app.interceptor.SignerInterceptor

class NetworkClient(
    private val builder: OkHttpClient.Builder,
    private val queueConfig: PriorityQueueConfig?,
) : HttpClient {
    /**
     * Built on first access from the stored builder, so later changes to that builder do not reach
     * the already built client.
     */
    override val client: OkHttpClient by lazy {
        builder.build()
    }
    override fun newCall(request: Request): Call = client.newCall(request)

    /**
     * The service gets a lambda returning this client rather than the client itself.
     */
    override fun getService(): NetworkApi = NetworkApiImpl { this }

    override fun getConnectionFactory(): ConnectionFactory = WebSocketManager(this)
    class Builder {
        private val okHttpBuilder = okhttp3.OkHttpClient.Builder()
        private var signer: Signer? = null
        private var queueConfig: PriorityQueueConfig? = null
        private var retryConfig: RetryConfig? = null
        private var tracker: HttpDnsManager? = null
        private val interceptors = mutableListOf<Interceptor>()
        private var rateLimiter: RetryConfig2? = null

        // Interceptors without a priority are sorted last.
        internal class PriorityComparator :
            Comparator<Interceptor> {
            /**
             * sortedWith is stable, so equal priorities keep insertion order; priorities 10, none,
             * 2 sort to 2, 10, none.
             */
            override fun compare(o1: Interceptor, o2: Interceptor): Int =
                ((o1 as? Interceptor2)?.priority?.value ?: Int.MAX_VALUE).compareTo(
                    (o2 as? Interceptor2)?.priority?.value ?: Int.MAX_VALUE,
                )
        }

        // Only timeouts that were set are applied; unset ones keep the value the OkHttp builder
        // already had.
        private fun applyTimeouts(timeouts: TimeoutConfig) {
            timeouts.connectTimeout?.let { timeout ->
                okHttpBuilder.connectTimeout(timeout.duration, timeout.timeUnit)
            }
            timeouts.readTimeout?.let { timeout ->
                okHttpBuilder.readTimeout(timeout.duration, timeout.timeUnit)
            }
            timeouts.writeTimeout?.let { timeout ->
                okHttpBuilder.writeTimeout(timeout.duration, timeout.timeUnit)
            }
        }

        fun build(): NetworkClient {
            // The rate-limit interceptor joins the pending list before sorting, so its place
            // follows the same comparator rules.
            rateLimiter?.let { interceptors.add(RetryInterceptor(it)) }
            interceptors.sortedWith(PriorityComparator()).forEach {
                okHttpBuilder.addInterceptor(it)
            }
            // OkHttp runs application interceptors in the order added, so signing runs after all
            // sorted interceptors and before metrics.
            signer?.let {
                okHttpBuilder.addInterceptor(
                    SignerInterceptor(
                        it,
                    ),
                )
            }
            // Runs after any setDns from configureOkHttp, so this DNS replaces it whenever
            // configureDns registered a provider.
            tracker?.let { okHttpBuilder.dns(StrategyBasedHttpDns(it)) }
            retryConfig?.apply {
                // Assigned on EventSender itself rather than on this client, so it reaches beyond
                // the client being built.
                EventSender.sampleRate = this.retryDelay
                okHttpBuilder.addInterceptor(
                    MetricsInterceptor(
                        tracker,
                        requestListener,
                        retryCallback,
                    ),
                )
                // OkHttp keeps one event listener, so this replaces any listener set through
                // configureOkHttpBuilder.
                okHttpBuilder.eventListener(MetricsEventListener(tracker))
            }
            return NetworkClient(okHttpBuilder, queueConfig)
        }

        /**
         * Configures DNS-related options using the provided [configure] function.
         *
         * When a [DnsConfig2.provider] is set, a new [HttpDnsManager] is created for it. In debug
         * builds, a [DnsConfig2.mocker] is then installed as that manager's custom resolver.
         *
         * @param configure A lambda that configures the [DnsConfig2] to specify DNS lookup details.
         * @return The [Builder] instance for further configuration.
         */
        fun configureDns(configure: DnsConfig2.() -> Unit): Builder = apply {
            // A fresh DnsConfig2 per call, so a later call without a provider leaves the earlier
            // tracker in place.
            val options = DnsConfig2().apply(configure)
            options.provider?.also {
                tracker = HttpDnsManager.getNewInstance(
                    dnsProvider = it,
                )
                // The custom resolver is only applied in debug builds.
                if (options.mocker != null && Logger2.isDebug) {
                    tracker?.let { tracker ->
                        tracker.customResolver = options.mocker
                    }
                }
            }
        }

        fun configureInterceptors(configure: InterceptorConfig.() -> Unit) =
            apply {
                // Application interceptors wait for sorting in build, while network interceptors
                // go to OkHttp now, unsorted, in the order given.
                InterceptorConfig().apply(configure).also {
                    interceptors.addAll(it.interceptors)
                    okHttpBuilder.networkInterceptors().addAll(it.networkInterceptors)
                }
            }

        fun configureOkHttp(configure: OkHttpOptions.() ->Unit) = apply { OkHttpOptions(okHttpBuilder).apply(configure) }

        fun configureOkHttpBuilder(configure: OkHttpClient.Builder.() -> Unit) =
            apply { okHttpBuilder.configure() }

        fun configureSigner(configure: SignerConfig.() -> Unit) =
            apply { signer = SignerConfig().apply(configure).signer }

        // Each call starts from a new RetryConfig, so earlier retry settings are discarded, not
        // merged.
        fun configureRetry(configure: RetryConfig.() -> Unit) =
            apply {
                retryConfig =
                    RetryConfig().apply(configure)
            }

        fun configureRateLimit(configure: RetryConfig2.() -> Unit) =
            apply {
                rateLimiter =
                    RetryConfig2().apply(configure)
            }

        fun configureTimeouts(configure: TimeoutConfig.() -> Unit): Builder =
            apply {
                TimeoutConfig().apply(configure).let(::applyTimeouts)
            }
    }
}
