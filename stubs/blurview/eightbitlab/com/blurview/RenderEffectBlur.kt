// Stands for BlurView's RenderEffectBlur (eightbitlab.com.blurview, not served here), the blur of
// Android 12+. This stand-in draws no blur: it hands the bitmap back unchanged.
package eightbitlab.com.blurview

import android.graphics.Bitmap

class RenderEffectBlur : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap = bitmap

    override fun destroy() {}
}
