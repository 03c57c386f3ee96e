package provider

import app.AppHolder
import app.loader.ImageLoader

/**
 * The app's one image loader for the preview pages, made on first use.
 */
object ImageLoaderProvider {
    private val loader: ImageLoader by lazy { ImageLoader(AppHolder.context) }

    /**
     * Declared nullable but always returns the lazily made loader.
     */
    fun imageLoader(): ImageLoader? = loader
}
