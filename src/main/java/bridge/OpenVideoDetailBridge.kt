/*
 * Handles the page call "openVideoDetail" by starting a detail screen through the DetailNavigator
 * that ClaymoreServiceLoader loads. The parsed OpenVideoDetailParams are turned into DetailArgs,
 * and the constructor's page is passed on as the DetailEventModel path.
 */
package bridge

import app.sequence.ClaymoreServiceLoader
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass
import app.jsbridge.params.OpenVideoDetailParams
import app.detail.DetailEventModel
import app.util.AppFrontBackHelper
import video.dialog.DetailArgs
import video.dialog.DetailNavigator

/**
 * 打开视频详情页
 *
 * @param page 当前页面的埋点路径
 *
 */
class OpenVideoDetailBridge(
    val page: String = ""
) : JsBridge<OpenVideoDetailParams> {
    override fun paramClass(): KClass<OpenVideoDetailParams> = OpenVideoDetailParams::class

    override val name: String
        get() = "openVideoDetail"

    override fun handle(bridgeContext: BridgeContext, params: OpenVideoDetailParams?) {
        // Nothing opens while no current activity is known, even though the navigator is later
        // started with bridgeContext.context.
        if (AppFrontBackHelper.getCurrentActivity() == null) return
        val safeParams = params ?: return
        val videoInfo = safeParams.video ?: return
        // For scene "assets", a missing batchId gives an empty id instead of aborting; any other
        // scene, null included, uses itemIdValue.
        val videoId = if (safeParams.scene == "assets") {
            // 资产详情的videoId是batchId
            videoInfo.video?.batchId ?: ""
        } else {
            videoInfo.itemIdValue
        }
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).start(
            bridgeContext.context,
            DetailArgs(
                videoId = videoId,
                detailEventModel = DetailEventModel(page),
                feedItemBean = videoInfo,
                entranceScene = safeParams.scene.orEmpty(),
                folderID = safeParams.folderId,
                isBookmarked = safeParams.isFavourite,
                filterType = safeParams.filterType
            )
        )
    }
}
