package asset

import androidx.lifecycle.MutableLiveData
import app.media.ProcessingStatus

/**
 * 生成中任务的状态来源：首页悬浮入口、资产页据此展示生成进度。
 * 创作模块由 ProcessingManager 实现；没有创作模块时用 DefaultProcessingStatusSource。
 */
interface ProcessingStatusSource {
    /** 已生成但未读的数量。 */
    val processingCount: MutableLiveData<Int>

    /** 服务端下发的提示状态。 */
    val processingStatus: MutableLiveData<ProcessingStatus>

    /** 视频、图片各自的总数与完成数。 */
    val processingAssets: MutableLiveData<List<AssetInfo>>

    /** 开始（或重新开始）轮询生成状态。 */
    fun fetchProcessingData()

    /** 把已生成的资产标为已读并清空计数。 */
    fun markProcessedAssetsAsRead()

    /** 清除提示状态。 */
    fun resetProcessingStatus()
}
