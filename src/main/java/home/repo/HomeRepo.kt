/*
 * Posts the two home-screen video requests through NetworkManager.postJson and returns its parsed
 * BaseResp, which may be null. The processing call sends no body, while the task read call wraps
 * the ids in a JSON object under videoList.
 */
package home.repo

import app.braritor.ProcessingBean
import app.util.jsonObjectOf
import network.NetworkManager
import network.response.BaseResp

object HomeRepo {
    /**
     * 请求视频处理接口
     *
     * @return [BaseResp]<[ProcessingBean]>
     */
    fun startVideoProcessing(): BaseResp<ProcessingBean>? =
        NetworkManager.postJson<BaseResp<ProcessingBean>>("/v4/api/multimodal/video/processing")

    /**
     * 以 videoList 提交 processedIds 到任务读取接口
     */
    fun getVideoTasks(processedIds: List<String>): BaseResp<Any>? =
        NetworkManager.postJson<BaseResp<Any>>(
            "/v1/api/multimodal/task/read",
            body = jsonObjectOf("videoList" to processedIds)
        )
}
