/*
 * Offers a crop-arguments callback that does nothing by default, plus a ready no-op adapter.
 */
package app.imagecrop

import androidx.fragment.app.Fragment

interface ImageCropListener {
    fun onCropArgs(fragment: Fragment, args: ImageCropArgs) {
    }

    class ImageCropListenerAdapter : ImageCropListener
}
