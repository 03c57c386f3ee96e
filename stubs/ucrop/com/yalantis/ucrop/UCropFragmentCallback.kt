// Stands for uCrop's UCropFragmentCallback (not served here): how a crop fragment reports to its
// host.
package com.yalantis.ucrop

interface UCropFragmentCallback {
    fun loadingProgress(showLoader: Boolean)

    fun onCropFinish(result: UCropFragment.UCropResult?)
}
