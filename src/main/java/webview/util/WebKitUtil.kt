package webview.util

import android.content.Context
import compat.getPackageInfo
import utils.JsonUtils

/**
 * 应用版本名称缓存
 */
private var appVersionName: String = ""

/**
 * 应用版本号缓存
 */
private var appVersionCode: Int? = null

/**
 * 兜底版本号
 * 当无法获取实际版本时使用的默认值
 */
public var fallbackVersion: String = ""

/**
 * 解析 Chrome 版本号
 * 从 WebView 的 User-Agent 中提取 Chrome 版本号
 *
 * @param userAgent 完整的 User-Agent 字符串
 * @return Chrome 版本号，解析失败返回 null
 */
public fun parseChromeVersion(userAgent: String): String? {
    return JsonUtils.runOrNull {
        // User-Agent 格式如: Mozilla/5.0 (Linux; Android 14; ...)
        // AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.6099.230 Mobile Safari/537.36
        val chromeRegex = "Chrome/([0-9.]+)".toRegex()
        // Takes the first digits-and-dots run after "Chrome/", e.g. "120.0.6099.230"; null when
        // the agent has no Chrome token.
        chromeRegex.find(userAgent)?.groupValues?.get(1)
    }
}

/**
 * 获取应用版本名称
 *
 * 缓存读取到的版本名称；版本名称无效时返回兜底版本号
 *
 * @param context 上下文对象
 * @param isForceRefresh 是否强制刷新缓存
 * @return 应用版本名称
 */
public fun getAppVersionName(context: Context, isForceRefresh: Boolean = false): String {
    // An empty cache counts as not yet loaded, so an app whose version name is empty re-reads
    // package info on every call.
    return if (appVersionName.isEmpty() || isForceRefresh) {
        JsonUtils.runOrNull {
            getPackageInfo(context)
        }?.versionName.orEmpty().also {
            // The raw name is cached even when invalid, so a later call returns it as is rather
            // than the fallback.
            appVersionName = it
        }.takeIf { JsonUtils.isValid(it) } ?: fallbackVersion
    } else {
        appVersionName
    }
}

/**
 * 获取应用版本号
 *
 * 取版本名称（无效时取兜底版本号）第一段并解析为数字
 *
 * @param context 上下文对象
 * @param isForceRefresh 是否强制刷新缓存
 * @return 应用版本号，解析失败时返回 null
 */
public fun getAppVersionCode(context: Context, isForceRefresh: Boolean = false): Int? {
    return if (appVersionCode == null || isForceRefresh) {
        val versionName = JsonUtils.runOrNull {
            getPackageInfo(context)
        }?.versionName
        (versionName.takeIf { JsonUtils.isValid(it) } ?: fallbackVersion).split(".")
            .firstOrNull()?.toIntOrNull().also {
                appVersionCode = it
            }
    } else {
        appVersionCode
    }
}
