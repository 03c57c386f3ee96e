/*
 * Exposes the page call "markVideosAsRead"; each call posts a new MarkVideosAsReadAction on the
 * default EventBus and ignores any params.
 */
package bridge

import action.MarkVideosAsReadAction
import org.greenrobot.eventbus.EventBus as EventHub
import jsbridge.BridgeContext
import jsbridge.JsBridge

/**
 * 发送将视频标记为已读的事件.
 *
 */
class MarkVideosAsReadBridge : JsBridge<Any> {

    override val name: String
        get() = "markVideosAsRead"

    override fun handle(bridgeContext: BridgeContext, params: Any?) {
        EventHub.getDefault().post(MarkVideosAsReadAction())
    }
}
