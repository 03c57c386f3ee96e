package app.video

/** Posted on the EventBus when the user posted (published) the video with this id. */
data class VideoIdHolder(val videoId: String)
