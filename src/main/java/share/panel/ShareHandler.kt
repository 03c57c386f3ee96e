package share.panel

import android.app.Activity
import android.content.Intent
import share2.ShareChannel
import share2.SharePayload

/**
 * 一个分享渠道的处理者。ShareProxyActivity 按 payload 的渠道从 ShareHandler 服务中选出
 * supportedChannels 含该渠道的一个，调用 share；返回 false 表示没有分享出去。
 */
interface ShareHandler {
    /**
     * One handler may list several channels. The proxy matches the payload's channel against this
     * list.
     */
    fun supportedChannels(): List<ShareChannel>

    /**
     * A false return ends the share as not sent.
     */
    fun share(activity: Activity, payload: SharePayload, callback: ShareCallback): Boolean

    /**
     * 分享页面返回时由 ShareProxyActivity 转交。
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
