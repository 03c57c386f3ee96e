/*
 * Handles the page's finishCreate call. It picks the creation type and clears the saved draft for
 * that type. It then posts a ToggleFlag(true) and a VideoCreateEvent on the default EventBus and
 * records a Create privacy action. The draft is cleared before the events are posted, so it is
 * already gone when they go out.
 */
package app.creator.jsb

import app.creator.CreatorViewModel
import app.video.VideoCreateEvent
import creator.panel.bean.CreateFinishReq
import app.log.LogLevel
import app.log.Logger
import app.subscribe.ToggleFlag
import app.paging.BaseFragment
import privacy.PrivacyAction
import privacy.PrivacyManager
import app.sequence.ClaymoreServiceLoader
import draft.DraftManager
import jsbridge.BridgeContext
import jsbridge.JsBridge
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KClass

/**
 * 前端通知客户端创作完成。
 */
class CreateFinishBridge(
  private val viewModel: CreatorViewModel,
  val fragment: BaseFragment
) : JsBridge<CreateFinishReq> {
  override val name: String = "finishCreate"

  /**
   * Tells the bridge framework which type to parse the payload into; handle must still cope with a
   * null param.
   */
  override fun paramClass(): KClass<CreateFinishReq> = CreateFinishReq::class

  override fun handle(bridgeContext: BridgeContext, param: CreateFinishReq?) {
    Logger.logInfo(TAG) {
      "CreateFinishBridge call params: $param"
    }

    // 优先使用前端传的type，没有时取初始参数里的type
    val type = param?.type ?: viewModel.initCreateParam.typeRaw
    // Runs for every call, including one with a null param, because the type falls back to the
    // initial parameters.
    DraftManager.clearDraft(type)
    EventBus.getDefault().post(ToggleFlag(true))
    EventBus.getDefault().post(VideoCreateEvent())
    // PrivacyManager is looked up through the service loader on each call rather than being held
    // by the bridge.
    ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).addPrivacyAction(PrivacyAction.Create)
  }
}
