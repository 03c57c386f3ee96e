/*
 * Adapts a FragmentActivity to ModelOption, so that image cropping and subject detection each
 * start another activity and hand the result to a callback. Each request stores its callback and
 * then launches. The launcher's result handler calls the stored callback once and then clears it.
 * Only one pending callback of each kind is held, so a second request before a result replaces the
 * first.
 */
package com.pelneren.moss.business.creator.impl.image.ui

import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.business.creator.impl.detect.ui.BrariTorActivity
import app.create.ModelOption
import app.create.BrariTorParam
import app.create.UgcCropParam
import app.create.UgcCropResult
import app.braritor.BrariTorInfo

class ActivityCropHelper(
    activity: FragmentActivity
) : ModelOption {

    /**
     * Registered in the constructor, so the helper must be created before the activity reaches
     * STARTED; AndroidX throws if registration happens later.
     */
    private val cropLauncher = activity.registerForActivityResult(UgcCropImageActivity.getContract()) {
        cropCallback?.invoke(it)
        cropCallback = null
    }

    private val detectLauncher = activity.registerForActivityResult(BrariTorActivity.createContract()) {
        detectCallback?.invoke(it)
        detectCallback = null
    }

    private var cropCallback: ((UgcCropResult) -> Unit)? = null

    private var detectCallback: ((BrariTorInfo?) -> Unit)? = null

    override fun detectSubject(param: BrariTorParam, callback: (BrariTorInfo?) -> Unit) {
        detectCallback = callback
        detectLauncher.launch(param)
    }

    override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {
        cropCallback = callback
        cropLauncher.launch(param)
    }
}
