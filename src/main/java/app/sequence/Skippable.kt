package app.sequence

/**
 * A service implementation that can ask the loader to step over it (loadAll skips it, loadFirst
 * takes the next one).
 */
interface Skippable {
    /**
     * Checked when loading; true makes the loader step over this implementation.
     */
    fun shouldSkip(): Boolean
}
