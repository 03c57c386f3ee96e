package setting.update

import download.DownloadTask
import java.io.File

// The update dialog reads the apk download task under these names.

val DownloadTask.progressValue: Int get() = progress

val DownloadTask.successFlag: Boolean get() = success

val DownloadTask.errorFlag: Boolean get() = error

/**
 * Nullable, as the task's file may be absent.
 */
val DownloadTask.fileOrNull: File? get() = file

val DownloadTask.urlValue: String get() = url
