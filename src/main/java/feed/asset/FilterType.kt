package feed.asset

/** Which assets a list shows; code is what the server's filterType takes (fromCode reads it back). */
enum class FilterType(val code: Int) {
    /**
     * These codes go to the server, so changing one changes which assets come back.
     */
    All(0),
    Video(1),
    Image(2),
    Template(3)
}
