package app.video

/** Posted on the EventBus when a creation finished: the assets and home lists reload. */
class VideoCreateEvent
