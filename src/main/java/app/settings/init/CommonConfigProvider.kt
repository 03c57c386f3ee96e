/*
 * Registers a ConfigProvider service whose source fetches the app's common configuration over the
 * network and returns only the response's data object as a JSON string. If safeCall yields null,
 * the result is an empty string. The source also supplies its cache key, cache duration,
 * repository name, IO executor and a log bridge.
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
class CommonConfigProvider : ConfigProvider {

    override fun createSource(): ConfigSource = CommonConfigSource()

    class CommonConfigSource : ConfigSource {
        
        private val configKey = "common_config"
        // 360 minutes × 60 s × 1000 ms = 21,600,000 ms, which is six hours.
        private val cacheDurationMs: Long = 360 * 60 * 1000L
        private val repositoryName = "UltronRepository"
        
        override fun loadConfig(): String {
            // A null from safeCall becomes an empty string, so this method never returns null.
            return ResourceUtils.safeCall { fetchCommonConfigJson() } ?: ""
        }
        
        /**
         * 从网络获取通用配置JSON字符串
         *
         * @return 配置JSON字符串
         */
        private fun fetchCommonConfigJson(): String {
                val response = NetworkManager.getText(
                    url = "/public/api/config/app/common_config"
                )

                // A missing response or body becomes an empty string. JSONObject throws on that,
                // and the exception propagates out to the safeCall in loadConfig. A data field
                // that is missing or not an object yields an empty result.
                val body = response?.body.orEmpty()
                val jsonObject = org.json.JSONObject(body)
                // 提取data字段
                return jsonObject.optJSONObject("data")?.toString().orEmpty()
        }
        
        override fun getConfigKey(): String = configKey
        
        override fun getCacheDuration(): Long = cacheDurationMs
        
        override fun getExecutor(): ExecutorService = AppDispatchers.io.executor
        
        override fun getRepositoryName(): String = repositoryName
        
        // Any priority other than these four, such as VERBOSE or ASSERT, is dropped.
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
