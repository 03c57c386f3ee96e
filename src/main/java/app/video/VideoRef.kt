package app.video

/** Posted on the EventBus when the user deleted the video with this id. */
data class VideoRef(val videoId: String)
