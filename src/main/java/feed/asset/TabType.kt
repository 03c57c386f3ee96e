package feed.asset

/** The tabs of the assets page: all media, and the folders. */
enum class TabType {
    Video,
    Folder
}
