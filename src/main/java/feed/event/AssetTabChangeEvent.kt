package feed.event

/** Posted on the EventBus to bring the assets page back to its first (video) tab. */
class AssetTabChangeEvent
