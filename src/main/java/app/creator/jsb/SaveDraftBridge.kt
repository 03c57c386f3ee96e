/*
 * Handles saveDraft: it stores the page's CreateInitParam as the draft for its typeRaw, off the
 * calling thread on the io dispatcher.
 */
package app.creator.jsb

import app.executor2.AppDispatchers
import app.creator.CreatorViewModel
import app.create.CreateInitParam
import draft.DraftManager
import jsbridge.BridgeContext
import jsbridge.BridgeResult
import jsbridge.JsBridge
import app.log.LogLevel
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * 前端透传来的草稿数据。
 */
class SaveDraftBridge(
  val vm: CreatorViewModel
) : JsBridge<CreateInitParam> {
  override val name: String = "saveDraft"

  override fun paramClass(): KClass<CreateInitParam> = CreateInitParam::class

  override fun handle(bridgeContext: BridgeContext, param: CreateInitParam?) {
    Logger.logInfo(TAG) { "SaveDraftBridge call data:$param" }
    // A param that did not parse gets an error reply and nothing is saved.
    if (param == null) {
      bridgeContext.sendResult(BridgeResult<Any>(errMsg = "param parse error"))
      return
    }

    // Each call starts a fresh scope that nothing keeps or cancels, so handle returns before the
    // save finishes and no success result is sent. For two quick saves of the same type, this code
    // does not fix which one lands last.
    CoroutineScope(AppDispatchers.io).launch {
      DraftManager.saveDraft(param.typeRaw, param)
    }
  }
}
