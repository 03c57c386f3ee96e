package image

import image.config.ImageConfigBase
import image.context.ImageContext
import image.plugin.ImagePlugin

/**
 * Entry of the image module: start-up hands it the app's context, plugin and configuration, which
 * image requests then read.
 */
object ImageLoader {
    /**
     * Volatile so that requests on other threads see the values setup wrote.
     */
    @Volatile
    var context: ImageContext? = null
        private set

    @Volatile
    var plugin: ImagePlugin? = null
        private set

    @Volatile
    var config: ImageConfigBase = ImageConfigBase()
        private set

    /**
     * Call this before any image request. Until then, context and plugin are null and config is
     * the default.
     */
    fun setup(context: ImageContext, plugin: ImagePlugin, config: ImageConfigBase) {
        this.context = context
        this.plugin = plugin
        this.config = config
    }
}
