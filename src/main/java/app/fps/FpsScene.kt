/*
 * Holds the page name and source page reported with each FPS event.
 */
package app.fps

data class FpsScene(
    val pageName: String,
    val sourcePage: String
)
