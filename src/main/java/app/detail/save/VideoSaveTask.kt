/*
 * Holds a save's initial data and a LiveData seeded with it; updates post copies, so getDataValue
 * stays the initial value.
 */
package app.detail.save

import androidx.lifecycle.MutableLiveData

data class VideoSaveTask(
    private val data: VideoSaveData
) {
    val liveData = MutableLiveData(data)

    fun getDataValue() = data
}
