package app.blackbox

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 这里定义基础配置信息
 */
data class InitConfig(
    val debug: Boolean,
    val isOversea: Boolean,
    val clientAppId: Long,
    val dispatchIO: CoroutineDispatcher,
    val requestBlock: (api: String, query: Map<String, String>, req: JsonObject) -> String
)
