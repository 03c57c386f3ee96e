package autoplay

/** Width-to-height ratio of a video for laying out its cover and player. */
object RatioCalculator {
    /** Used while either side is unknown (0): a 3:4 portrait frame. */
    private const val DEFAULT_RATIO = 3f / 4f

    /**
     * For example, 1920 by 1080 gives about 1.78, and 0 by 1080 gives 0.75. A negative side also
     * falls back to 0.75.
     */
    fun calculate(width: Int, height: Int): Float =
        if (width > 0 && height > 0) width.toFloat() / height else DEFAULT_RATIO
}
