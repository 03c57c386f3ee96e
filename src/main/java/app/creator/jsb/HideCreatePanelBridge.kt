/*
 * Handles hideCreatePanel by switching the bottom panel to MotionType.NONE; any param is only
 * logged.
 */
package app.creator.jsb

import jsbridge.BridgeContext
import jsbridge.JsBridge
import app.log.LogLevel
import app.log.Logger
import creator.motion.BottomPanelContract
import creator.motion.MotionType

/**
 * 收起键盘或相机面板的桥。
 */
class HideCreatePanelBridge(val panel: BottomPanelContract) : JsBridge<Any> {

  override val name: String = "hideCreatePanel"

  override fun handle(bridgeContext: BridgeContext, param: Any?) {
    Logger.logInfo(TAG) { "call HideCreatePanelBridge data:$param" }
    // NONE is passed with no request object, unlike the show path.
    panel.switchBottomPanelTab(MotionType.NONE, null)
  }

}
