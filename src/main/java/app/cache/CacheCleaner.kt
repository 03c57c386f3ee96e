/*
 * Wipes the app's data directory and, when external storage is mounted, its external cache and
 * external files directories. deleteRecursively walks each tree depth-first, making entries
 * writable and printing any exception instead of throwing it.
 */
package app.cache

import android.content.Context
import android.os.Environment
import java.io.File

class CacheCleaner {

    fun clearAll(context: Context) {
        deleteRecursively(File(context.applicationInfo.dataDir))
        val externalMounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (externalMounted) {
            deleteRecursively(context.externalCacheDir)
            deleteRecursively(context.getExternalFilesDir(null))
        }
    }

    fun deleteRecursively(file: File?) {
        if (file == null) return
        try {
            if (file.exists()) {
                file.setWritable(true)
                when {
                    file.isFile -> {
                        file.delete()
                    }
                    file.isDirectory -> {
                        // Children go first because File.delete() fails on a directory that still
                        // has entries; a null listing skips straight to the delete attempt.
                        file.listFiles()?.let { if (it.isNotEmpty()) it.forEach { f -> deleteRecursively(f) } }
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
