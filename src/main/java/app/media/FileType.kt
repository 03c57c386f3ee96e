package app.media

/** What an entry of a folder listing is (FolderItem.fileType): a folder or a video asset. */
enum class FileType(val code: Int) {
    /**
     * code is the fileType value a folder listing entry carries.
     */
    Directory(1),
    Video(2)
}
