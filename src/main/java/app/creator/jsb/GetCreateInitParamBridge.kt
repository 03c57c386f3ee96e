/*
 * Answers getCreateInitParam by replying with the view model's initial creation parameters.
 */
package app.creator.jsb

import app.creator.CreatorViewModel
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import app.log.LogLevel
import app.log.Logger

/**
 * 前端主动获取创作初始参数。
 */
class GetCreateInitParamBridge(
  private val viewModel: CreatorViewModel
) : JsBridge<Any> {
  override val name: String = "getCreateInitParam"

  /**
   * Marked async, so the reply is delivered through sendResult in handle.
   */
  override fun isAsync(): Boolean {
    return true
  }

  override fun handle(bridgeContext: BridgeContext, param: Any?) {
    Logger.logInfo(TAG) {
      "call GetCreateInitParamBridge data:$param  ${viewModel.initCreateParam}"
    }
    // Replies with status 0 and the whole initCreateParam as data; the incoming param is only
    // logged.
    bridgeContext.sendResult(BridgeResult(statusCode = 0, data = viewModel.initCreateParam))
  }
}
