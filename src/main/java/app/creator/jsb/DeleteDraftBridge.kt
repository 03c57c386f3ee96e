/*
 * Handles deleteDraft by clearing the draft stored under the parsed parameter's typeRaw.
 */
package app.creator.jsb

import draft.DraftManager
import app.create.CreateInitParam
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import app.log.LogLevel
import app.log.Logger
import kotlin.reflect.KClass

/**
 * 删除指定的草稿数据。
 */
class DeleteDraftBridge : JsBridge<CreateInitParam> {
  override val name: String = "deleteDraft"

  override fun paramClass(): KClass<CreateInitParam> = CreateInitParam::class

  override fun handle(bridgeContext: BridgeContext, param: CreateInitParam?) {
    Logger.logInfo(TAG) { "DeleteDraftBridge call $param" }
    // A param that did not parse gets an error reply and stops here; a successful delete sends no
    // result back.
    if (param == null) {
      bridgeContext.sendResult(BridgeResult<Any>(errMsg = "param parse error"))
      return
    }

    DraftManager.clearDraft(param.typeRaw)
  }
}
