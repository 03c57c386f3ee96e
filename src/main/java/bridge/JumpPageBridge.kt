/*
 * Handles "jumpPage" by opening the given URL on the foreground activity. WebFileDownloader gets
 * the first chance; when it returns false, the first loaded SchemeHandler handles the URL as a
 * scheme.
 */
package bridge

import app.jsbridge.params.JumpPageParams
import app.sequence.ClaymoreServiceLoader
import app.util.AppFrontBackHelper
import jsbridge.BridgeContext
import jsbridge.JsBridge
import router.api.SchemeHandler
import kotlin.reflect.KClass

class JumpPageBridge(): JsBridge<JumpPageParams> {

    override val name: String get() {
        return "jumpPage"
    }

    override fun isAsync(): Boolean = super.isAsync()

    override fun paramClass(): KClass<JumpPageParams> {
        return JumpPageParams::class
    }

    override fun handle(bridgeContext: BridgeContext, param: JumpPageParams?) {
        // A blank or missing URL, or no current activity, ends the call with no reply.
        val scheme = param?.getOpenUrlRaw()?.takeIf { it.isNotBlank() } ?: return
        val activity = AppFrontBackHelper.getCurrentActivity() ?: return
        when {
            WebFileDownloader.openWebUrl(activity, scheme) -> {}
            else -> {
                ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(activity, scheme)
            }
        }
    }
}
