package app.video

/** Posted on the EventBus when the user reported a video: lists showing it reload. */
class ReportEvent(val videoId: String = "")
