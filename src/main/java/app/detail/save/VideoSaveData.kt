/*
 * One story's save state: percent progress plus success and error flags.
 */
package app.detail.save

data class VideoSaveData(
    val storyId: String,
    var success: Boolean = false,
    var error: Boolean = false,
    var progress: Int = 0
)
