package video.loader

/** One blocking load of a video prefix into the cache; cancel stops it from another thread. */
interface Loader {
    fun load()
    /**
     * cancel may come from another thread while load is blocked, or just before load starts.
     */
    fun cancel()
}
