package display

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.util.AppFrontBackHelper

/**
 * Runs [block] on the main thread with the activity that is on top once the current message is
 * done, so a page finished just before has had its turn. [block] answers whether it handled the
 * activity; nothing runs when no activity is shown.
 */
fun withTopActivity(block: (Activity) -> Boolean) {
    // Posting instead of running now defers the lookup until the current main-thread message is
    // done, even when called on the main thread.
    Handler(Looper.getMainLooper()).post {
        // This is null when no activity is shown, and then block never runs.
        val activity = AppFrontBackHelper.getCurrentActivity() ?: return@post
        block(activity)
    }
}
