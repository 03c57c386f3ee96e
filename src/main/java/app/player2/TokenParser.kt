package app.player2

/**
 * What the player knows of one video: its address, size and titles. videoId defaults to the last
 * path segment of the url.
 */
class TokenParser(
    val title: String = "",
    val description: String = "",
    private val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
    private val id: String = ""
) {
    fun url(): String = url

    /**
     * The query is cut first: "x/clip.mp4?s=1" gives "clip.mp4"; a url with no slash is returned
     * whole.
     */
    fun videoId(): String = id.ifEmpty { url.substringBefore('?').substringAfterLast('/') }

    /** "WIDTHxHEIGHT", or null while either side is unknown. */
    fun resolution(): String? = if (width > 0 && height > 0) "${width}x$height" else null
}
