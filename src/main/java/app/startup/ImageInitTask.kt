/*
 * Registers the image loader at startup with the application's image context, the default plugin
 * and a config whose compress ratio is a fixed 0.2.
 */
package app.startup

import android.app.Application
import app.init.AppInitHook
import image.ImageLoader
import image.config.ImageConfigBase
import image.context.ImageContext
import image.plugin.DefaultImagePlugin

internal class ImageInitTask : AppInitHook {

    override fun init(application: Application) {
        ImageLoader.setup(ImageContext.get(application), DefaultImagePlugin(), ImageConfig())
    }

    private class ImageConfig : ImageConfigBase() {
        override fun getCompressRatio(): Float {
            return 0.2f
        }
    }

}
