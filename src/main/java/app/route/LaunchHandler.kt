/*
 * Starts the main screen for a "launchApp" URI and copies each query parameter into its intent as
 * a string extra. The copy runs inside runSafely, which wraps it.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.launchMain
import com.pelneren.moss.common.util.runSafely

class LaunchHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host != "launchApp") return false
        context.launchMain {
            copyQuerySafely(uri, this)
        }
        return true
    }

    companion object {
        private fun copyQuerySafely(uri: Uri, intent: Intent) {
            runSafely {
                copyQueryToIntent(uri, intent)
            }
        }

        private fun copyQueryToIntent(uri: Uri, intent: Intent) {
            for (key in uri.queryParameterNames) {
                // Only the first value of a repeated key is copied, e.g. "?k=x&k=y" gives k="x".
                intent.putExtra(key, uri.getQueryParameter(key))
            }
        }
    }
}
