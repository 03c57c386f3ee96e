package app.video

/** Posted on the EventBus when the user appealed a failed creation: lists showing it reload. */
class VideoAppealEvent
