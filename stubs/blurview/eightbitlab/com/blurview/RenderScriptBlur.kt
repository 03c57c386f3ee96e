// Stands for BlurView's RenderScriptBlur (eightbitlab.com.blurview, not served here), the blur of
// older Android versions. This stand-in draws no blur: it hands the bitmap back unchanged.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap

class RenderScriptBlur(@Suppress("UNUSED_PARAMETER") context: Context) : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap = bitmap

    override fun destroy() {}
}
