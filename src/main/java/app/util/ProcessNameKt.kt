/*
 * Finds the current process name by trying the platform API, then a reflective ActivityThread
 * call, then a pid scan of running processes, and falls back to the package name. The result is
 * computed lazily once and cached, and isMainProcess compares it with the package name.
 */
package app.util

import app.AppHolder
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.pelneren.moss.common.util.isNotNullOrEmpty

private val processNameLazy = lazy {
    computeProcessName()
}

private fun computeProcessName(): String {
    return resolveProcessName(AppHolder.application) ?: AppHolder.application.packageName
}

/**
 * 获取当前进程名
 *
 * @see findProcessNameByPid
 * @see getProcessNameFromApi
 * @see getProcessNameByReflection
 */
fun getProcessName(): String {
    return processNameLazy.value
}

private fun resolveProcessName(context: Context): String? {
    val apiProcessName = getProcessNameFromApi()
    // An empty string counts as missing, so it moves on to reflection just as null does.
    if (apiProcessName.isNotNullOrEmpty()) {
        return apiProcessName
    }
    val reflectionProcessName = getProcessNameByReflection()
    return if (reflectionProcessName.isNotNullOrEmpty()) {
        reflectionProcessName
    } else {
        findProcessNameByPid(context)
    }
}

/**
 * 检索进程名
 *
 * @param context
 * @return - 找到进行名返回进程名，否则返回`null`
 */
fun findProcessNameByPid(context: Context?): String? {
    val myPid = Process.myPid()
    // Yields null when context is null, the service is not an ActivityManager, or no running
    // process entry has this pid.
    return (context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
        ?.runningAppProcesses
        ?.firstOrNull { myPid == it.pid }
        ?.processName
}

fun getProcessNameByReflection(): String? {
    return runCatching {
        val clazz = Class
            .forName("android.app.ActivityThread", false, Application::class.java.classLoader)

        val method = clazz.getDeclaredMethod("currentProcessName")
        method.isAccessible = true
        method.invoke(null) as? String
    }.getOrElse {
        it.printStackTrace()
        null
    }
}

fun getProcessNameFromApi(): String? {
    val sdk = Build.VERSION.SDK_INT
    // Application.getProcessName exists only from API 28, so older devices get null and use the
    // later lookups.
    return if (sdk >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        null
    }
}

fun isMainProcess(): Boolean {
    return AppHolder.application.packageName == (getProcessName() ?: return true)
}
