package network.interceptor

import config.ErrorReporter
import okhttp3.Interceptor
import okhttp3.Response
import priority.PrioritizedInterceptor

/**
 * NetworkModule: BedrockLaneInterceptor
 * 网络拦截器
 */
class BedrockLaneInterceptor(
    private val config: ErrorReporter
) : PrioritizedInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (config.bedrockEnabled &&
            config.bedrockLane.isNotEmpty()) {
            return chain.proceed(
                chain.request().newBuilder().a("BEDROCK_LANE",
                    config.bedrockLane)
                    .a("Lane", config.bedrockLane)
                    .build())
        }
        return chain.proceed(chain.request())
    }
}
