/*
 * Registers a ConfigProvider service whose source fetches the web configuration endpoint and
 * returns only the response's data object as a JSON string. If safeCall yields null, the result is
 * an empty string. It uses its own config key and repository name, so its cached data is kept
 * apart from common_config. The cache duration, IO executor and log mapping match the common
 * configuration source.
 */
package app.settings.init

import android.util.Log
import app.executor2.AppDispatchers
import app.log.Logger
import app.sequence.Service
import com.pelneren.moss.common.util.ResourceUtils
import java.util.concurrent.ExecutorService
import network.NetworkManager
import config.ConfigProvider
import config.ConfigSource

@Service(ConfigProvider::class)
class WebConfigProvider : ConfigProvider {
    override fun createSource(): ConfigSource = WebConfigSource()

    class WebConfigSource : ConfigSource {
        private val configKey: String = "web_config"
        private val repositoryName: String = "WebConfig_UltronRepository"
        // 360 × 60 × 1000 = 21,600,000 ms, which is six hours.
        private val cacheDurationMs: Long = 360 * 60 * 1000L

        override fun loadConfig(): String {
            // A null from safeCall becomes an empty string, so the return is never null.
            return ResourceUtils.safeCall { fetchWebConfigJson() } ?: ""
        }

        /**
         * 获取web配置json字符串
         *
         * @return 配置JSON字符串
         */
        private fun fetchWebConfigJson(): String {
            val response = NetworkManager.getText(
                url = "/public/api/config/web/common_config"
            )

            // An empty body makes JSONObject throw, and the exception propagates to the safeCall
            // in loadConfig. A data field that is missing or not an object yields an empty string.
            val body = response?.body.orEmpty()
            return org.json.JSONObject(body)
                .optJSONObject("data")
                ?.toString()
                .orEmpty()
        }

        override fun getConfigKey(): String = configKey

        override fun getCacheDuration(): Long = cacheDurationMs

        override fun getExecutor(): ExecutorService = AppDispatchers.io.executor

        override fun getRepositoryName(): String = repositoryName

        // Priorities other than DEBUG, INFO, WARN and ERROR are silently ignored.
        override fun log(priority: Int, tag: String, msg: String) {
            when (priority) {
                Log.DEBUG -> Logger.logDebug(tag) { msg }
                Log.INFO -> Logger.logInfo(tag) { msg }
                Log.WARN -> Logger.logWarn(tag) { msg }
                Log.ERROR -> Logger.logError(tag) { msg }
            }
        }
    }
}
