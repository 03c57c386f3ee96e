/*
 * Small JSON and fallback helpers: parse and serialize with the app's Gson, turn any Exception
 * from a block into null, run work on a background thread, and render booleans as tracking flags.
 */
package utils

import app.base.ServiceLocator
import app.util.getGson
import com.google.gson.reflect.TypeToken

/**
 * JSON 与容错的小工具：用应用的 Gson 序列化/解析，吞掉异常返回 null 的执行，埋点里的布尔标记。
 */
object JsonUtils {

    fun toJson(value: Any?): String = getGson().toJson(value)

    /**
     * 空串或 null 返回 null；解析失败抛出，由调用方处理。
     */
    fun <T> fromJson(json: String?, typeToken: TypeToken<T>): T? {
        // Only null or empty text returns null here; blank text such as a single space still goes
        // to Gson.
        if (json.isNullOrEmpty()) return null
        return getGson().fromJson<T>(json, typeToken.type)
    }

    fun <T> safeRun(block: () -> T): T? = tryOrNull(block)

    fun <T> runOrNull(block: () -> T): T? = tryOrNull(block)

    /**
     * Catches Exception only, so Errors still propagate; safeRun and runOrNull behave the same by
     * delegating here.
     */
    fun <T> tryOrNull(block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        null
    }

    /**
     * 在后台线程执行；没有配置线程池时另起线程。
     */
    fun runAsync(block: () -> Unit) {
        // Uses the tracker's executor when it has one; otherwise each call starts a new thread.
        val executor = ServiceLocator.getTracker().executor
        if (executor != null) {
            executor.execute(block)
        } else {
            Thread(block).start()
        }
    }

    /**
     * 埋点里的布尔标记："1" 为真，"0" 为假。
     */
    fun flagOf(value: Boolean): String = if (value) "1" else "0"

    fun wrapBool(value: Boolean): String = flagOf(value)

    fun isValidName(name: String?): Boolean = !name.isNullOrBlank()

    fun isValid(value: String?): Boolean = !value.isNullOrBlank()

    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
