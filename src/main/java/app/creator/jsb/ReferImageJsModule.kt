/*
 * The page reaches this bridge entry as optReferImage. paramClass tells the bridge to decode
 * OptImageReq, and the choosing itself runs in doChoose.
 */
package app.creator.jsb

import androidx.lifecycle.lifecycleScope
import app.executor2.AppDispatchers
import app.log.Logger
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import creator.motion.WebContextContract
import creator.panel.bean.OptImageReq
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * 前端请求更换参考图：确认主体协议后打开选图，选中的图片通过 [viewModel] 回传给页面。
 *
 * @param fragment 创作页
 * @param viewModel 创作页的 H5 宿主，选图结果经它通知页面
 */
class ReferImageJsModule(
    val fragment: VideoCreateFragment,
    val viewModel: WebContextContract,
) : JsBridge<OptImageReq> {

    override val name: String = "optReferImage"

    override fun paramClass(): KClass<OptImageReq> = OptImageReq::class

    override fun handle(bridgeContext: BridgeContext, param: OptImageReq?) {
        Logger.logInfo(TAG) { "ReferImageJsModule call data:$param" }
        // A missing parameter or a detached fragment ends the call without any reply through
        // bridgeContext.
        val request = param ?: return
        val activity = fragment.activity ?: return
        // lifecycleScope ties the choice to the fragment, so it is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch(AppDispatchers.fastMain) {
            doChoose(request, this@ReferImageJsModule, activity)
        }
    }

    companion object {
        private const val TAG = "ReferImageJsModule"
    }
}
