package app.cloudtask.queue

import android.content.Context
import app.blackbox.InitConfig
import app.cloudtask.model.ExecuteTaskResult
import app.cloudtask.model.LogRecoveryData
import app.cloudtask.model.Task2
import app.cloudtask.model.TaskStatus
import oss.upload.OSSUploadManager
import oss.upload.fileToFileInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The "log" task of the task service: packs the app's disk logs (the logan_v1 directory that
 * MossLogInitTask writes to) into one zip, uploads it to object storage and reports its path.
 * With no log file on disk the task fails with that reason.
 */
class LogRecoveryTask(
    private val initConfig: InitConfig,
    task: Task2,
    context: Context
) : TaskRunner(task, context) {

    override suspend fun execute(): ExecuteTaskResult {
        val logDir = File(context.getExternalFilesDir(null), LOG_DIR_NAME)
        // This walks subdirectories too. A missing or empty log directory yields no files, so the
        // task fails below without creating a zip.
        val files = logDir.walkTopDown().filter { it.isFile }.toList()
        if (files.isEmpty()) {
            return ExecuteTaskResult(task, TaskStatus.FAILED, null, "no log files")
        }
        // The task id in the file name keeps the zips of different tasks apart in the cache
        // directory.
        val zip = File(context.cacheDir, "log_${taskId}.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(logDir).path))
                FileInputStream(file).use { it.copyTo(out) }
                // Each entry is closed before the next putNextEntry. use() then finishes the zip
                // before the upload reads it.
                out.closeEntry()
            }
        }
        return try {
            val resp = OSSUploadManager.uploadFile(zip.fileToFileInfo(), mapOf("taskId" to taskId))
            val path = resp?.payload?.ossPath
            // Success needs a reply, its success flag and a non-empty path. Any other outcome is
            // reported as FAILED.
            if (resp != null && resp.isSuccess && !path.isNullOrEmpty()) {
                ExecuteTaskResult(task, TaskStatus.FINISHED, LogRecoveryData(path))
            } else {
                // The reason is the reply's message when there is one, otherwise a fixed text.
                ExecuteTaskResult(task, TaskStatus.FAILED, null, resp?.message ?: "upload failed")
            }
        } finally {
            // The zip is deleted whether the upload succeeds, fails or throws; an exception still
            // reaches the caller.
            zip.delete()
        }
    }

    companion object {
        private const val LOG_DIR_NAME = "logan_v1"
    }
}
