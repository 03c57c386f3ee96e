package preview

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.AppHolder
import com.bumptech.glide.Glide
import loader.ImageItem
import net.mikaelzero.mojito.loader.ContentLoader
import net.mikaelzero.mojito.loader.ContentView

/**
 * Fills the preview pages: makes an ImageItem per page and shows an image in it with Glide,
 * inside the config's image margin.
 *
 * @param urlKey query key dropped from urls before loading; empty keeps urls as they are
 */
class UserMetadata(
    private val urlKey: String,
    private val config: PreviewConfig,
) : ContentLoader {

    /**
     * Uses the context from AppHolder, unlike createContent, which takes the caller's.
     */
    fun createImageItem(): ImageItem = ImageItem(AppHolder.context)

    override fun createContent(context: Context): ContentView = ImageItem(context)

    override fun loadContent(content: ContentView, url: String) {
        val view = content.createView()
        // The key is removed before parsing, so Glide loads the url without it.
        setImage(view, Uri.parse(stripKey(url)))
    }

    /** Shows [uri] in [view] (an ImageItem's view). */
    fun setImage(view: View, uri: Uri) {
        // Views that are not ImageViews are left as they are.
        val imageView = view as? ImageView ?: return
        val margin = config.imageMargin
        // The margin becomes padding, so the image sits inset inside the view's bounds.
        imageView.setPadding(margin.left, margin.top, margin.right, margin.bottom)
        Glide.with(imageView).load(uri).into(imageView)
    }

    private fun stripKey(url: String): String {
        if (urlKey.isEmpty()) return url
        val uri = Uri.parse(url)
        // Urls without the key come back unchanged, so their query is not rebuilt.
        if (uri.getQueryParameter(urlKey) == null) return url
        val builder = uri.buildUpon().clearQuery()
        // Values of one name are re-added together, in first-seen name order; e.g. ?a=1&k=2&a=3
        // with key k gives ?a=1&a=3.
        uri.queryParameterNames.filter { it != urlKey }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.build().toString()
    }
}
