package app.video

/** Posted on the EventBus when these videos were taken out of the folder folderId. */
data class VideoFolder(val folderId: String, val videoIds: List<String>)
