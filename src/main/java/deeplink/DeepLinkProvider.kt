package deeplink

import android.content.Context

/**
 * Opens a deep link of the app (a scheme url from a notification, a web page or an attribution
 * platform); listed by the service loader.
 */
interface DeepLinkProvider {
    /**
     * Implementations open the link from context, and nothing is returned to the caller.
     */
    fun open(context: Context, url: String)
}
