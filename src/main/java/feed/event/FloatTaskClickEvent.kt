package feed.event

/** Posted on the EventBus when the user taps the floating task card on the home feed. */
class FloatTaskClickEvent
