/*
 * Hands any http or https URI to whatever activity can view it.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri

class HttpHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.scheme?.startsWith("http") != true) return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
