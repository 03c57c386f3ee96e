package interceptor

import java.util.Locale

/**
 * MIME types of the files web bundles hold that the platform's table may not know.
 */
object MimeTypes {
    /**
     * Keys must be lowercase, because lookups lowercase the extension first. "map" covers source
     * maps, which are JSON.
     */
    private val byExtension = mapOf(
        "html" to "text/html",
        "htm" to "text/html",
        "js" to "application/javascript",
        "mjs" to "application/javascript",
        "css" to "text/css",
        "json" to "application/json",
        "map" to "application/json",
        "svg" to "image/svg+xml",
        "png" to "image/png",
        "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "gif" to "image/gif",
        "webp" to "image/webp",
        "ico" to "image/x-icon",
        "woff" to "font/woff",
        "woff2" to "font/woff2",
        "ttf" to "font/ttf",
        "otf" to "font/otf",
        "mp4" to "video/mp4",
        "mp3" to "audio/mpeg",
        "wasm" to "application/wasm",
        "txt" to "text/plain",
    )

    /** The type of files ending in [extension] (without the dot), or null when unknown. */
    fun getMimeTypeByExtension(extension: String): String? =
        byExtension[extension.lowercase(Locale.ROOT)]
}
