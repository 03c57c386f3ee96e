/*
 * Launches external store and browser screens and this app's own entry screens through intents.
 * The store link depends on the device manufacturer, and any exception falls back to a generic
 * market details link, while URL and market launches swallow ActivityNotFoundException. The
 * configured and fallback launchers build explicit intents to the home and login class names held
 * by AppHolder. jumpToMainFrom checks AppFrontBackHelper's activity stack to decide whether the
 * home screen must be reopened.
 */
package app.util

import app.AppHolder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

fun openAppStore(context: Context?, packageName: String) {
    try {
        // Matching uses the lowercased manufacturer, so both "Xiaomi" and "XIAOMI" take the
        // mimarket branch.
        when (Build.MANUFACTURER.lowercase()) {
            "huawei", "honor" -> {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://com.huawei.appmarket.applink?appId=HUAWEI_APP_ID"))
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                context?.startActivity(intent)
            }

            "xiaomi", "redmi" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://details?id=$packageName"))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                context?.startActivity(intent)
            }

            "vivo" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName&th_name=need_comment"))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                context?.startActivity(intent)

            }

            else -> {
                openMarketDetails(context, packageName)
            }
        }

    } catch (e: Exception) {
        // If a vendor scheme has no handler, the exception lands here and the standard market link
        // is tried instead.
        openMarketDetails(context, packageName)
    }
}


fun openMarketDetails(context: Context?, packageName: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        context?.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        //app store not found
    }
}

fun openUrl(context: Context?, url: String) {
    try {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(url)
        ).apply {
            // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity, such as
            // the application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context?.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        //no browser
    }
}


/**
 * 是否是首页
 */
fun Activity.isHomeActivity(): Boolean {
    // Compares the exact runtime class name, so a subclass of the home activity does not match.
    return this::class.java.name == AppHolder.homeActivity.className
}

/**
 * 是否是引导页
 */
fun Activity.isLoginActivity(): Boolean {
    return this::class.java.name == AppHolder.loginActivity.className
}


/**
 * 启动配置页面
 *
 * @param context 上下文
 * @param onIntent 附加Intent，用于自定义配置
 *
 * @see noopIntentConfig
 */
fun startConfiguredActivity(
    context: Context?,
    onIntent: (Intent) -> Unit = ::noopIntentConfig
) {
    context?.let { ctx ->
        val intent =
            Intent().setClassName(AppHolder.application.packageName, AppHolder.homeActivity.className).also(onIntent)
        ctx.startActivity(intent)
    }
}

private fun noopIntentConfig(intent: Intent) = Unit

/**
 * 启动降级页面
 *
 * @param context 上下文
 * @param onIntent 附加Intent，用于自定义配置
 *
 * @see noopFallbackConfig
 */
fun startFallbackActivity(
    context: Context?,
    onIntent: (Intent) -> Unit = ::noopFallbackConfig
) {
    // Skips the launch when the login screen is already in front, so a second copy is not stacked
    // on it.
    if ((AppFrontBackHelper.getCurrentActivity() != null &&
                AppFrontBackHelper.getCurrentActivity()!!::class.java.name == AppHolder.loginActivity.className)
    ) {
        return
    }
    context?.let { ctx ->
        val intent =
            Intent().setClassName(AppHolder.application.packageName, AppHolder.loginActivity.className).also(onIntent)
        ctx.startActivity(intent)
    }
}

private fun noopFallbackConfig(intent: Intent) = Unit

/**
 * 打开主界面
 *
 * @param context Who is calling.
 */
fun jumpToMainFrom(context: Context?, fallbackFrom: String) {
    if (context == null) {
        return
    }
    // 栈中没有其他页面，或所有页面都在关闭中时才打开主界面
    if (
        AppFrontBackHelper
            .activityStack
            .none { it.get() != context } ||
        AppFrontBackHelper
            .activityStack
            .all { it.get()?.isFinishing == true }
    ) {
        // Example: with a stack holding only this context, none() is true and home opens with
        // JUMP_TO_MAIN_FROM set to fallbackFrom; with another live, non-finishing activity
        // present, nothing opens.
        startConfiguredActivity(context) { it.putJumpFrom(fallbackFrom) }
    }
}

private inline fun Intent.putJumpFrom(fallbackFrom: String) {
    putExtra("JUMP_TO_MAIN_FROM", fallbackFrom)
}
