/*
 * Each share channel gets a handler that passes the payload to one target app, found by its
 * package name. For every call, AppShareHandler gets the package from the activity. It then gives
 * the payload, package and channel to ShareIntentLauncher.shareWithStrategy and returns what that
 * call returns; the callback is not used. Each subclass fixes one channel and one package.
 * MoreShareHandler takes the MORE channel and reports success without doing anything.
 */
package share.panel

import android.app.Activity
import android.provider.Telephony
import share.ShareIntentLauncher
import share2.ShareChannel
import share2.SharePayload

/**
 * 通过目标应用的包名发起系统分享的渠道处理者。分享页打开即视为已交出，结果由
 * ShareProxyActivity 回到前台时结束。
 */
open class AppShareHandler(
    private val channel: ShareChannel,
    private val packageName: (Activity) -> String?,
) : ShareHandler {

    override fun supportedChannels(): List<ShareChannel> = listOf(channel)

    override fun share(activity: Activity, payload: SharePayload, callback: ShareCallback): Boolean {
        // A null package returns false, so the share counts as not sent. For example, MESSAGE has
        // no package when the device has no default SMS app.
        val pkgName = packageName(activity) ?: return false
        return ShareIntentLauncher.shareWithStrategy(activity, payload, pkgName, channel)
    }
}

class WhatsAppShareHandler : AppShareHandler(ShareChannel.WHATSAPP, { "com.whatsapp" })

class FacebookShareHandler : AppShareHandler(ShareChannel.FACEBOOK, { "com.facebook.katana" })

class TiktokShareHandler : AppShareHandler(ShareChannel.TIKTOK, { "com.zhiliaoapp.musically" })

class InstagramShareHandler : AppShareHandler(ShareChannel.INS, { "com.instagram.android" })

class DiscordShareHandler : AppShareHandler(ShareChannel.DISCORD, { "com.discord" })

/**
 * 短信分享交给系统默认的短信应用。
 */
class MessageShareHandler : AppShareHandler(ShareChannel.MESSAGE, { Telephony.Sms.getDefaultSmsPackage(it) })

/**
 * 系统分享面板（More）：ShareProxyActivity 已经发出了系统分享，这里没有再要交出的内容。
 */
class MoreShareHandler : ShareHandler {
    override fun supportedChannels(): List<ShareChannel> = listOf(ShareChannel.MORE)

    override fun share(activity: Activity, payload: SharePayload, callback: ShareCallback): Boolean = true
}
