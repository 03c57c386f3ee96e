package feed

/** Where a video feed's items come from, by FeedConfig.type, as the detail page's list and the video repo read it. */
fun feedSourceOf(type: Int): String = when (type) {
    // Any type other than 1, 2 or 3 gives an empty source.
    1 -> "featured"
    2 -> "post"
    3 -> "like"
    else -> ""
}
