/*
 * Same callback bridge as the activity helper, but the two launchers are registered on a Fragment.
 * Each request stores a single pending callback, launches, and the result handler calls that
 * callback once and then clears it. Only detection guards its launch with a try/catch.
 */
package com.pelneren.moss.business.creator.impl.image.ui

import androidx.fragment.app.Fragment
import com.pelneren.moss.business.creator.impl.detect.ui.BrariTorActivity
import app.create.ModelOption
import app.create.BrariTorParam
import app.create.UgcCropParam
import app.create.UgcCropResult
import app.braritor.BrariTorInfo

class FragmentCropHelper(
    val fragment: Fragment,
) : ModelOption {

    /**
     * Registered in the constructor, so the helper has to be built before the fragment is created,
     * which is when AndroidX still allows registration.
     */
    private val cropLauncher = fragment.registerForActivityResult(UgcCropImageActivity.getContract()) {
        cropCallback?.invoke(it)
        cropCallback = null
    }

    private val detectLauncher = fragment.registerForActivityResult(BrariTorActivity.createContract()) {
        detectCallback?.invoke(it)
        detectCallback = null
    }

    private var cropCallback: ((UgcCropResult) -> Unit)? = null

    private var detectCallback: ((BrariTorInfo?) -> Unit)? = null

    override fun detectSubject(param: BrariTorParam, callback: (BrariTorInfo?) -> Unit) {
        detectCallback = callback
        // If launch throws, detectCallback stays stored but is not called.
        try {
            detectLauncher.launch(param)
        } catch (e: Exception) {
            // Launch failures are ignored.
        }
    }

    override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {
        cropCallback = callback
        cropLauncher.launch(param)
    }
}
