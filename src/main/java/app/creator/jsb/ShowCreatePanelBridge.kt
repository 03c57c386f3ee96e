/*
 * Handles showCreatePanel and defines TAG, the log tag shared by the bridges in this package. The
 * request's type string picks the bottom-panel tab, and the whole request is passed along with it.
 */
package app.creator.jsb

import creator.panel.bean.ShowCreatePanelReq
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import app.log.LogLevel
import app.log.Logger
import creator.motion.BottomPanelContract
import creator.motion.MotionType
import kotlin.reflect.KClass

/**
 * Used by the other bridges in this package; DoChooseContinuation logs with the same literal
 * instead.
 */
internal const val TAG = "creator_jsb"

/**
 * 展示键盘或相机面板的桥。
 */
class ShowCreatePanelBridge(val panel: BottomPanelContract) : JsBridge<ShowCreatePanelReq> {
  override val name: String = "showCreatePanel"

  override fun paramClass(): KClass<ShowCreatePanelReq> = ShowCreatePanelReq::class

  override fun handle(bridgeContext: BridgeContext, param: ShowCreatePanelReq?) {
    Logger.logInfo(TAG) { "ShowCreatePanelBridge call data:$param" }
    if (param == null) {
      bridgeContext.sendResult(BridgeResult<Any>(errMsg = "param parse error"))
      return
    }

    // Only "keyboard" and "camera" do anything; any other type falls through silently and sends no
    // result.
    when (param.type) {
      "keyboard" -> panel.switchBottomPanelTab(MotionType.KEYBOARD, param)
      "camera" -> panel.switchBottomPanelTab(MotionType.CAMERA, param)
    }
  }
}
