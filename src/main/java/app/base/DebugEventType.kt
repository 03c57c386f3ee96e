package app.base

/**
 * The app type of a bundle that a web container shows.
 */
enum class DebugEventType {
    /**
     * The only app type, so every bundle is treated as H5.
     */
    H5
}
