/*
 * Handles broadcasts from the Twitter tweet composer by finding the share handler that supports
 * the Twitter channel and reporting to its pending call whether the upload succeeded. The pending
 * call is then cleared.
 */
package pelneren.moss.business.share.impl.oversea.twitter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sequence.ClaymoreServiceLoader
import share2.ShareChannel
import handler.TwitterShareHandler
import app.log.Logger
import share.panel.ShareHandler

public class TwitterShareResultReceiver : BroadcastReceiver() {
  public override fun onReceive(context: Context?, intent: Intent?) {
    Logger.logDebug("XShareResultReceiver") { "onReceive action: ${intent?.action}" };
    when(intent?.action){
      "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS"-> {
        //"EXTRA_TWEET_ID"为上传成功后twitter的帖子id
        intent.extras?.getLong("EXTRA_TWEET_ID")
      }
      "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE"->{ //失败后，可以再次提起Intent重试
        intent.extras?.getParcelable<Intent>("EXTRA_RETRY_INTENT")
      }
      "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL"->{ //取消不用处理

      }
    }
    // The first loaded handler listing TWITTER is taken; if it is not a TwitterShareHandler, the
    // cast gives null and nothing is reported.
    val handler = ClaymoreServiceLoader.loadAll(ShareHandler::class.java).asSequence().find { it.supportedChannels().contains(ShareChannel.TWITTER) } as? TwitterShareHandler
    handler?.let { twitterShareHandler ->
      twitterShareHandler.awaitCall()?.run {
        // Only UPLOAD_SUCCESS reports true; failure, cancel, any other action or a null intent all
        // report false.
        this.onShareResult(intent?.action == "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")
      }
      // The call is cleared even when none was pending.
      twitterShareHandler.setCall(null)
    }
  }
}
