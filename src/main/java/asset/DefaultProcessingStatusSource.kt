/*
 * Status source that reports no work: count 0, status NONE and an empty asset list, which stay as
 * they are except when the two reset calls write them.
 */
package asset

import androidx.lifecycle.MutableLiveData
import app.media.ProcessingStatus

/**
 * 没有创作模块时的状态来源：没有生成中的任务，计数为 0，资产为空。
 */
class DefaultProcessingStatusSource : ProcessingStatusSource {
    override val processingCount = MutableLiveData(0)
    override val processingStatus = MutableLiveData(ProcessingStatus.NONE)
    override val processingAssets = MutableLiveData<List<AssetInfo>>(emptyList())

    /**
     * Starts no polling, so nothing here updates the LiveData.
     */
    override fun fetchProcessingData() {
    }

    override fun markProcessedAssetsAsRead() {
        processingCount.value = 0
    }

    override fun resetProcessingStatus() {
        processingStatus.value = ProcessingStatus.NONE
    }
}
