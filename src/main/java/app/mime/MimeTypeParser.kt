/*
 * Identifies a file's type by comparing its leading bytes with the signatures in the image, video
 * and document type tables. Each detect method chooses candidate types from the category and sizes
 * a buffer to the longest signature among them. It fills that buffer from a content URI, a file or
 * a byte array, then returns the first type, in list order, that has a signature matching through
 * matchesSegments. With no category, image types are listed before video and document types, so
 * they win when more than one type matches.
 */
package app.mime

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

object MimeTypeParser {
    /**
     * Adds up the lengths of all segments in each signature, skipped ones included, and takes the
     * largest sum; for example, segments of 4, 4 and 4 give 12. Returns null when the type has no
     * signatures.
     */
    internal fun getMaxSignatureLength(fileType: FileType): Int? {
        return fileType.signatures.maxOfOrNull {
            it.sumOf { it.length }
        }
    }

    internal fun matchesSegments(segments: Array<Segment>, input: ByteArray): Boolean {
        // Offset into input where the current segment starts. It advances by each segment's length
        // whether the segment compared bytes or was skipped.
        var position = 0
        for (segment in segments) {
            when (segment) {
                is ByteSegment -> {
                    for (i in segment.bytes.indices) {
                        if (input[position + i] != segment.bytes[i]) {
                            return false
                        }
                    }
                }
                is CharSegment -> {
                    for (i in segment.chars.indices) {
                        // Only the low eight bits of the char code are compared, so a char above
                        // 255 is matched by its low byte.
                        if (input[position + i] != segment.chars[i].code.toByte()) {
                            return false
                        }
                    }
                }
                is SkipSignature -> {
                    // Skip
                }
            }
            position += segment.length
        }
        return true
    }

    fun detectUriMimeType(
        context: Context,
        uri: Uri,
        category: FileCategory?,
        extensions: List<String>? = null,
    ): FileType? {
        val fileTypes = when (category) {
            FileCategory.Video -> VideoTypes.types
            FileCategory.Image -> ImageTypes.types
            FileCategory.Document -> DocumentTypes.types
            null -> ImageTypes.types + VideoTypes.types + DocumentTypes.types
        }.filter {
            // A null extension list keeps every type. Otherwise a type stays if any one of its
            // extensions is in the list.
            extensions == null || it.extensions.any { extension ->
                extension in extensions
            }
        }
        // The filtered list is empty when, for example, no type has one of the given extensions;
        // nothing can match then.
        val maxLength = fileTypes.mapNotNull {
            getMaxSignatureLength(it)
        }.maxOrNull() ?: return null
        val signatureBytes = ByteArray(maxLength)
        try {
            // If the resolver returns no stream, the buffer is left as allocated and the signature
            // checks below still run on it.
            context.contentResolver.openInputStream(uri)?.use {
                it.read(signatureBytes)
            }
        } catch (e: Exception) {
            return null
        }
        for (fileType in fileTypes) {
            for (signature in fileType.signatures) {
                if (matchesSegments(signature, signatureBytes)) {
                    return fileType
                }
            }
        }
        // Reached only when no signature matched. The resolver's reported MIME type is looked up
        // in each type's mimeTypes, and errors here are ignored and lead to null.
        try {
            val mimeType = context.contentResolver.getType(uri)
            for (fileType in fileTypes) {
                if (mimeType in fileType.mimeTypes) {
                    return fileType
                }
            }
        } catch (e: Exception) {

        }
        return null
    }

    @Throws(IOException::class)
    fun detectFileMimeType(file: File, category: FileCategory?): FileType? {
        val fileTypes = when (category) {
            FileCategory.Video -> VideoTypes.types
            FileCategory.Image -> ImageTypes.types
            FileCategory.Document -> DocumentTypes.types
            null -> ImageTypes.types + VideoTypes.types + DocumentTypes.types
        }
        val maxLength = fileTypes.mapNotNull {
            getMaxSignatureLength(it)
        }.max()
        val signatureBytes = ByteArray(maxLength)
        file.inputStream().use {
            it.read(signatureBytes)
        }
        for (fileType in fileTypes) {
            for (signature in fileType.signatures) {
                if (matchesSegments(signature, signatureBytes)) {
                    return fileType
                }
            }
        }
        return null
    }

    fun detectBytesMimeType(bytes: ByteArray, category: FileCategory?): FileType? {
        val fileTypes = when (category) {
            FileCategory.Video -> VideoTypes.types
            FileCategory.Image -> ImageTypes.types
            FileCategory.Document -> DocumentTypes.types
            null -> ImageTypes.types + VideoTypes.types + DocumentTypes.types
        }
        val maxLength = fileTypes.mapNotNull {
            getMaxSignatureLength(it)
        }.max()
        // copyOf pads a short input with zeros or cuts a long one, so the buffer is exactly
        // maxLength and matchesSegments stays within its bounds.
        val signatureBytes = bytes.copyOf(maxLength)
        for (fileType in fileTypes) {
            for (signature in fileType.signatures) {
                if (matchesSegments(signature, signatureBytes)) {
                    return fileType
                }
            }
        }
        return null
    }
}
