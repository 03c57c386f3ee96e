/*
 * Runs one share request as a short-lived activity. Launcher.start parcels a SharePayload into the
 * intent, and onCreate reads it back and passes it to the first ShareHandler from
 * ClaymoreServiceLoader whose supportedChannels contain the payload's shareType. For the MORE
 * channel it also starts a system ACTION_SEND intent itself, either for an image file through a
 * FileProvider URI or for a link as plain text. The activity closes when the handler reports
 * through ShareCallback, when a later resume lets the delayed finishTask run, or at once with a
 * toast when the content or handler is missing. Activity results go to the same handler.
 */
package com.pelneren.moss.business.share.impl.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import app.AppHolder
import app.log.Logger
import app.util.isActive
import app.util.mainHandler
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import share.panel.ShareCallback
import share.panel.ShareHandler
import share2.ImageShareStrategy
import share2.LinkShareContent
import share2.ShareChannel
import share2.SharePayload

class ShareProxyActivity : BaseActivity() {
    companion object Launcher {
        val TAG = "ShareProxyActivityTAG"
        val STRATEGY_KEY = "share_strategy"

        fun start(ctx: Context, strategy: SharePayload) {
            val intent = Intent(ctx, ShareProxyActivity::class.java)
            intent.putExtra(STRATEGY_KEY, strategy)
            ctx.startActivity(intent)
        }
    }

    /**
     * Read lazily from the launch intent; it is null when the extra is absent, and onCreate treats
     * that as missing content.
     */
    private val strategy by lazy {
        intent.getParcelableExtra<SharePayload>(STRATEGY_KEY)
    }

    /**
     * Posted from onResume; it finishes the activity only if isActive() still holds when it runs,
     * and cancelFinish removes it whenever the activity finishes by another path.
     */
    private val finishTask = Runnable {
        if (this@ShareProxyActivity.isActive()) {
            finish()
        }
    }

    /**
     * Resolved once, on first use, from strategy's shareType; it is null when no loaded handler
     * lists that channel.
     */
    private val shareHandler by lazy {
        findShareHandler(this)
    }

    /**
     * Separates the first onResume, which follows onCreate, from later ones that follow a return
     * from the share UI.
     */
    private var firstResume = true

    private fun findShareHandler(activity: ShareProxyActivity): ShareHandler? {
        return ClaymoreServiceLoader
            .loadAll(ShareHandler::class.java)
            .asSequence()
            .firstOrNull {
                it.supportedChannels().contains(activity.strategy?.shareType)
            }
    }

    private fun cancelFinish() {
        mainHandler.removeCallbacks(finishTask)
    }

    private fun showMissingContentAndFinish() {
        ResourceUtils.showToast(this, "share content doesn't exist")
        cancelFinish()
        finish()
    }

    private fun shareStrategy(m: SharePayload) {
        when (m) {
            is ImageShareStrategy -> {
                // A missing image file shows the toast and finishes, but this return leaves only
                // shareStrategy, so onCreate still goes on to the handler.
                val file = m.content.imageFile.takeIf { it.exists() } ?: run {
                    showMissingContentAndFinish()
                    return
                }
                // The authority must match a FileProvider declared for this package; FileProvider
                // throws if the file lies outside its configured paths.
                val uri = FileProvider.getUriForFile(
                    AppHolder.context,
                    AppHolder.context.packageName + ".fileprovider",
                    file
                )!!
                val target = Intent()
                target.action = Intent.ACTION_SEND
                target.putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                target.type = "image/jpg"
                startActivity(target)
            }
            is LinkShareContent -> {
                val c = m.content.link
                val target = Intent()
                target.action = Intent.ACTION_SEND
                target.putExtra(Intent.EXTRA_TEXT, c)
                target.type = "text/plain"
                startActivity(target)
            }
            else -> {
                showMissingContentAndFinish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareHandler?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val s = strategy
        if (s == null) {
            showMissingContentAndFinish()
            return
        }
        // For MORE the system share sheet starts here, and the payload still goes to the handler
        // below.
        if (s.shareType == ShareChannel.MORE) {
            shareStrategy(s)
        }
        val b = object : ShareCallback {
            override fun onShareResult(result: Boolean) {
                cancelFinish()
                finish()
            }
        }

        shareHandler?.run {
            // A true result means the handler has taken over, and the callback or the resume timer
            // closes the activity; a false result or no handler falls through to the toast.
            if (this.share(this@ShareProxyActivity, s, b)) {
                return
            }
        }
        showMissingContentAndFinish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Resumed again after the share UI: close the proxy shortly
        if (!firstResume) {
            // For example, 500 ms after the return from the share UI, finishTask closes the proxy
            // unless a ShareCallback result has already finished it.
            mainHandler.postDelayed(finishTask, 500)
        }
        firstResume = false
        Logger.logDebug(TAG) { "onResume" }
    }
}
