package app.video

/** Posted on the EventBus when the user retried a failed creation: lists showing it reload. */
class RetryEvent(val videoId: String = "")
