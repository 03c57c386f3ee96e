package feed

/** Where a video feed's items come from, by FeedConfig.type, as their tracking names it. */
fun feedSourceOf(type: Int): String = when (type) {
    1 -> "home"
    2 -> "my_posts"
    3 -> "my_likes"
    else -> ""
}
