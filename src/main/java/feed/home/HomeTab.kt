package feed.home

/**
 * The home feed's built-in tabs, shown until the server's tab list (HomeRepo) arrives; tabKey is
 * the id the feed is requested by.
 */
enum class HomeTab(val tabName: String, val tabKey: String) {
    /**
     * The feed is requested by tabKey, not tabName, so changing a label leaves the requests
     * unchanged.
     */
    TRENDING("Trending", "trending"),
    VIDEO("Video", "video"),
    AGENT("Agent", "agent")
}
