/*
 * Describes a file picked for upload.
 */
package upload.model

import android.net.Uri
import java.io.File
import kotlin.text.substringAfterLast

data class FileInfo(
    val fileName: String,
    val fileSize: Long,
    val fileType: String,
    val uri: Uri? = null,
    val md5: String? = "",
    val file: File?
) {
    /**
     * Takes the text after the last dot, so "a.tar.gz" gives "gz", and a name with no dot gives
     * the whole name.
     */
    val fileExtension: String get() = fileName.substringAfterLast(".")
}
