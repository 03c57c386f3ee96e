/*
 * Logs the main thread's stack at error level when a dump, posted 300 ms ahead to a background
 * handler thread, is not cancelled first. The handler and its thread start lazily on first use.
 * One shared Runnable lets cancelDump and isDumpPending find what scheduleDump posted.
 */
package app.log

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log

internal class LogMonitor {
    val handler by lazy { createHandler() }
    val dumpTask by lazy { createDumpTask() }

    companion object {
        const val TAG = "LogMonitor"

        private fun createHandler(): Handler {
            val handlerThread = HandlerThread("LogMonitor-HandlerThread")
            handlerThread.start()
            return Handler(handlerThread.looper)
        }

        private fun createDumpTask(): Runnable {
            return Runnable { dumpMainThreadStack() }
        }

        private fun dumpMainThreadStack() {
            val stackTraceElements = Looper.getMainLooper().thread.stackTrace
            val sb = StringBuilder()

            for (stackTraceElement in stackTraceElements) {
                sb.append(stackTraceElement.toString())
                sb.append("\n")
            }

            Log.e(TAG, sb.toString())
        }
    }

    fun isDumpPending(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // hasCallbacks exists only from API 29; older devices always report false here.
            handler.hasCallbacks(dumpTask)
        } else {
            false
        }
    }

    fun cancelDump() {
        handler.removeCallbacks(dumpTask)
    }

    fun scheduleDump() {
        handler.postDelayed(dumpTask, 300L)
    }
}
