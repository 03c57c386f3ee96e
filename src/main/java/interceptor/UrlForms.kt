package interceptor

/** [stripQuery] called with the url as its argument. */
fun stripQuery(url: String?): String = url.stripQuery()

/** [getMimeType] called with the file extension as its argument. */
fun getMimeType(extension: String): String? = extension.getMimeType()
