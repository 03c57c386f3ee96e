/*
 * Handles the page call "reCreateVideo" by passing the parsed asset to
 * CreateModule.handleGenerateAsset, with null as the last argument.
 */
package bridge

import androidx.fragment.app.FragmentActivity
import app.sequence.ClaymoreServiceLoader
import buildinfo.creator.CreateModule
import jsbridge.BridgeContext
import jsbridge.JsBridge
import kotlin.reflect.KClass
import app.jsbridge.params.ReCreateVideoParams

/**
 * 再次生成视频
 *
 */
class ReCreateVideoBridge : JsBridge<ReCreateVideoParams> {
    override fun paramClass(): KClass<ReCreateVideoParams> = ReCreateVideoParams::class

    override val name: String
        get() = "reCreateVideo"

    override fun handle(bridgeContext: BridgeContext, params: ReCreateVideoParams?) {
        val asset = params?.asset ?: return
        // Returns silently when there is no asset or when the bridge context is not a
        // FragmentActivity; the cast is checked only after loadFirst has already run.
        ClaymoreServiceLoader.loadFirst(CreateModule::class.java).handleGenerateAsset(
            bridgeContext.context as? FragmentActivity ?: return,
            asset,
            null
        )
    }
}
