/*
 * Tags each request with the configured lane under both the BEDROCK_LANE and Lane headers, but
 * only when lane routing is enabled and the lane is non-empty; otherwise the request passes
 * through unchanged.
 */
package network.interceptor

import network.config.NetworkEnvironment
import okhttp3.Interceptor
import okhttp3.Response
import app.interceptor.PrioritizedInterceptor

/**
 * NetworkModule: BedrockLaneInterceptor
 * 网络拦截器
 */
class BedrockLaneInterceptor(
    private val config: NetworkEnvironment
) : PrioritizedInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (config.bedrockEnabled &&
            config.bedrockLane.isNotEmpty()) {
            return chain.proceed(
                chain.request().newBuilder().addHeader("BEDROCK_LANE",
                    config.bedrockLane)
                    .addHeader("Lane", config.bedrockLane)
                    .build())
        }
        return chain.proceed(chain.request())
    }
}
