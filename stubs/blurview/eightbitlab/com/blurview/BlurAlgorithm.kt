// Stands for BlurView's BlurAlgorithm (com.github.Dimezis:BlurView, eightbitlab.com.blurview), a
// library not served here: the way a BlurView blurs what lies behind it.
package eightbitlab.com.blurview

import android.graphics.Bitmap

interface BlurAlgorithm {
    /**
     * Blurs the given bitmap with the given radius and returns the result.
     */
    fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap

    fun destroy()
}
