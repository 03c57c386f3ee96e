/*
 * Handles URIs with host "setting" by initializing the first loaded PrivacyManager with the
 * context; any other host returns false.
 */
package app.route

import android.content.Context
import android.net.Uri
import app.sequence.ClaymoreServiceLoader
import privacy.PrivacyManager

class SettingHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        if (uri.host == "setting") {
            ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).initialize(context)
            return true
        }
        return false
    }
}
