package deeplink

import android.content.Context
import app.sequence.ClaymoreServiceLoader
import router.api.SchemeHandler

/**
 * Hands the link to the first scheme handler the service loader lists.
 */
class DeepLinkProviderImpl : DeepLinkProvider {
    override fun open(context: Context, url: String) {
        // Only the first listed SchemeHandler sees the url; later ones never do.
        ClaymoreServiceLoader.loadFirst(SchemeHandler::class.java).handleScheme(context, url)
    }
}
