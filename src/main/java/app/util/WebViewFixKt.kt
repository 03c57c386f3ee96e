package app.util

import android.content.Context
import android.os.Build
import android.webkit.WebView
import java.io.File
import java.io.RandomAccessFile

/**
 * From API 28 each process must give WebView its own data directory; processes other than the
 * main one use their process name as the suffix.
 */
fun setWebViewDataDirectorySuffix(context: Context) {
    // setDataDirectorySuffix exists only from API 28.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    val processName = getProcessName()
    // The main process keeps the default directory.
    if (processName != context.packageName) {
        try {
            // A name like "app:web" gives "web". This must run before any WebView use in the
            // process.
            WebView.setDataDirectorySuffix(processName.substringAfterLast(':'))
        } catch (e: IllegalStateException) {
            // WebView was already used in this process; its directory can no longer change.
        }
    }
}

/**
 * A WebView data lock file left held by a dead process makes WebView fail to start; when the lock
 * can't be taken, the stale file is removed.
 */
fun checkWebFileLock(context: Context) {
    val lockFile = File(context.dataDir, "app_webview/webview_data.lock")
    if (!lockFile.exists()) return
    try {
        RandomAccessFile(lockFile, "rw").use { file ->
            val lock = file.channel.tryLock()
            // The lock was taken, so no other process holds it; it is released and the file kept.
            if (lock != null) {
                lock.release()
            } else {
                lockFile.delete()
            }
        }
    } catch (e: Exception) {
        // The file is also removed when opening or locking throws, for example on a lock already
        // held in this process.
        lockFile.delete()
    }
}
