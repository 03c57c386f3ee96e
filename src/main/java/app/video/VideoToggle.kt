package app.video

/** Posted on the EventBus when the user liked (isLike) or unliked the video with this id. */
data class VideoToggle(val video: String, val isLike: Boolean)
