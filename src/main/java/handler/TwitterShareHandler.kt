/*
 * Shares to X through its app and keeps the callback of each share that starts, so the posting
 * result can later be reported to that callback.
 */
package handler

import android.app.Activity
import share.panel.AppShareHandler
import share.panel.ShareCallback
import share2.ShareChannel
import share2.SharePayload

/**
 * X(Twitter) 分享。分享发起后保留回调，由 TwitterShareResultReceiver 收到发帖结果时取出并回报。
 */
class TwitterShareHandler : AppShareHandler(ShareChannel.TWITTER, { "com.twitter.android" }) {

    @Volatile
    private var call: ShareCallback? = null

    fun awaitCall(): ShareCallback? = call

    fun setCall(callback: ShareCallback?) {
        call = callback
    }

    override fun share(activity: Activity, payload: SharePayload, callback: ShareCallback): Boolean {
        val shared = super.share(activity, payload, callback)
        // When the share does not start, the stored callback is cleared, so an earlier share's
        // callback is not reported for this attempt.
        setCall(if (shared) callback else null)
        return shared
    }
}
