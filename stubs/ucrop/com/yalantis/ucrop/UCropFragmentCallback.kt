// Stands for uCrop (com.yalantis:ucrop, not served): the host of a crop fragment hears of progress
// and of the result through this.
package com.yalantis.ucrop

interface UCropFragmentCallback {
    fun loadingProgress(showLoader: Boolean)

    fun onCropFinish(result: UCropFragment.UCropResult?)
}
