package preview

/**
 * A text watermark drawn over previewed images; PreviewConfig carries null for none.
 */
data class WatermarkConfig(
    val text: String = "",
)
