/*
 * Forwards the page's initFinished signal to the hosting VideoCreateFragment: first the page type,
 * then whether to show the custom panel, which goes to the fragment's view model.
 */
package app.creator.jsb

import creator.panel.bean.InitFinishReq
import app.log.LogLevel
import app.log.Logger
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import app.util.postIfChanged
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass

/**
 * 前端准备就绪回调，js侧加载完成，准备就绪。
 */
class CreatePageInitFinishBridge(
  val fragment: VideoCreateFragment
) : JsBridge<InitFinishReq> {
  override val name: String = "initFinished"

  override fun paramClass(): KClass<InitFinishReq> = InitFinishReq::class

  override fun handle(bridgeContext: BridgeContext, param: InitFinishReq?) {
    Logger.logInfo(TAG) { "CreatePageInitFinishBridge call $param" }
    // A null param passes a null type to the fragment.
    fragment.onPageInitFinish(param?.type)
    // A missing param or a missing flag defaults to true, so the panel shows unless the page sends
    // false.
    val showCustomPanel = param?.showCustomPanel ?: true
    fragment.viewModel.loadingState2.postIfChanged(showCustomPanel)
  }
}
