package app.video

/** Posted on the EventBus when the user added (selected) or removed the video from favourites. */
data class VideoSelection(val videoId: String, val selected: Boolean)
