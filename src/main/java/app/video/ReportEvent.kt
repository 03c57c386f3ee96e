package app.video

/** Posted on the EventBus when the user appealed a failed creation (as VideoAppealEvent): lists showing it reload. */
class ReportEvent(val videoId: String = "")
