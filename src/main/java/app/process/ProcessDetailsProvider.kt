/*
 * Describes this app's running processes. getSameUidProcesses takes ActivityManager's running
 * list, keeps entries with the app's uid, and flags the one named like the application's default
 * process. getCurrentProcessDetails picks this pid from that list. If the pid is missing, it
 * builds details from the resolved name with zero importance and isDefault false. Name lookup goes
 * from platform APIs to a reflection helper and ends in an empty string.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.util.getProcessNameByReflection

internal object ProcessDetailsProvider {

    fun createDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false,
    ): ProcessDetails {
        return ProcessDetails(processName, pid, importance, isDefault)
    }

    fun getSameUidProcesses(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing service or a null list gives an empty result rather than an error.
        val processes = am?.runningAppProcesses.orEmpty()
        return processes
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { info ->
                ProcessDetails(
                    processName = info.processName,
                    pid = info.pid,
                    importance = info.importance,
                    isDefault = info.processName == defaultProcessName
                )
            }
    }

    fun getCurrentProcessDetails(context: Context): ProcessDetails {
        val myPid = Process.myPid()
        // If the system list omits this pid, the fallback below runs.
        val details = getSameUidProcesses(context).firstOrNull { it.pid == myPid }
        return details ?: createDetails(processName = getCurrentProcessName(), pid = myPid)
    }

    fun getCurrentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Process.myProcessName()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A null name here falls through to reflection.
            Application.getProcessName()?.let { return it }
        }
        return getProcessNameByReflection() ?: ""
    }
}
