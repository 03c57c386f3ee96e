/*
 * Starts the main screen for a "home" URI and copies every query parameter into its intent as a
 * string extra. runSafely wraps the copy so a failure there does not stop the launch.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.launchMain
import com.pelneren.moss.common.util.runSafely

class HomePageHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host != "home") return false
        context.launchMain {
            copyQuerySafely(uri, this)
        }
        return true
    }

    companion object {
        fun copyQuerySafely(uri: Uri, intent: Intent) {
            runSafely {
                copyQueryToIntent(uri, intent)
            }
        }

        fun copyQueryToIntent(uri: Uri, intent: Intent) {
            for (key in uri.queryParameterNames) {
                // getQueryParameter returns only the first value of a key, so "?a=1&a=2" yields
                // extra a="1".
                intent.putExtra(key, uri.getQueryParameter(key))
            }
        }
    }
}
