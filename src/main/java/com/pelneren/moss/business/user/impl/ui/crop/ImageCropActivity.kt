/*
 * Crops an image to a 1:1 square under a circular dimmed overlay using a UCrop fragment, then
 * returns the result to the caller. createIntent parcels CropParams into the intent. onCreate
 * reuses a UCropFragment already in the container after recreation, or adds a new one, and
 * finishes at once when none can be built. Two bound views act as controls: one cancels by
 * finishing, the other asks the fragment to crop and save. The fragment reports back through
 * onCropFinish, which sets the activity result, finishes, and deletes the input image file on a
 * background dispatcher.
 */
package com.pelneren.moss.business.user.impl.ui.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.util.setDarkStatusBarOnWindow
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import app.executor2.AppDispatchers
import app.util.UriFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.binding.ProfileCardBinding

class ImageCropActivity : BaseActivity(), UCropFragmentCallback {

    companion object Launcher {

        const val ARGS_KEY = "ARGS"

        fun createIntent(context: Context?, cropParams: ImageCropLauncher.CropParams): Intent {
            return Intent(context, ImageCropActivity::class.java).apply {
                putExtra(ARGS_KEY, cropParams)
            }
        }
    }

    private val swipeEnabled = true

    private val config = ActivityStyle()

    private var cropFragment: UCropFragment? = null

    /**
     * This is null when the extra is missing or is not CropParams; then no fragment is built and
     * onCreate finishes.
     */
    private val cropParams: ImageCropLauncher.CropParams? by lazy {
        intent.getParcelableExtra(ARGS_KEY) as? ImageCropLauncher.CropParams
    }

    override val initOnCreate get() = swipeEnabled

    override val styleConfig get() = config

    private fun createCropFragment(): UCropFragment? {
        val cropParams: ImageCropLauncher.CropParams? = cropParams
        if (cropParams != null) {
            val uCrop = UCrop.of(cropParams.inputUri, cropParams.resultUri)
            val options = UCrop.Options().apply {
                // The three values set gestures for UCrop's scale, rotate and aspect-ratio tabs;
                // only the first allows anything, and it allows scaling.
                setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
                setCircleDimmedLayer(true)
                setShowCropGrid(false)
                setHideBottomControls(true)
                setShowCropFrame(false)
                // A square ratio matches the circular layer, and with the 1024 by 1024 cap below,
                // the saved image is at most 1024 pixels on each side.
                withAspectRatio(1f, 1f)
                setCompressionQuality(100)
            }
            return uCrop.withOptions(options)
                .withMaxResultSize(
                    1024,
                    1024
                )
                .fragment
        }
        return null
    }

    private fun cancelCrop(v: View) {
        finish()
    }

    private fun confirmCrop(v: View) {
        cropFragment?.cropAndSaveImage()
    }

    override fun onCreate(p0: Bundle?) {
        super.onCreate(p0)
        window.decorView.setBackgroundColor(Color.BLACK)
        window.navigationBarColor = Color.BLACK
        window.setDarkStatusBarOnWindow()
        val viewBinding = ProfileCardBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.imageView.setOnClickListener { cancelCrop(it) }
        viewBinding.titleText.setOnClickListener { confirmCrop(it) }
        val fragmentId = R.id.fragment_container
        // After recreation the FragmentManager has already restored the fragment, so reusing it
        // avoids adding a second one on top.
        val existFragment = supportFragmentManager.findFragmentById(fragmentId) as? UCropFragment
        val currentCropFragment = if (existFragment != null) {
            existFragment
        } else {
            val fd = createCropFragment()
            if (fd != null) {
                supportFragmentManager.beginTransaction()
                    .add(
                        fragmentId,
                        fd,
                        "UCropFragment"
                    )
                    .commit()
            }
            fd
        }
        // The field is set on both paths so that confirmCrop reaches the fragment that is actually
        // shown.
        cropFragment = currentCropFragment
        // A null fragment can only come from missing cropParams, so nothing is left to crop.
        if (currentCropFragment == null) {
            finish()
        }
    }

    override fun loadingProgress(showLoader: Boolean) {
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // A null result gives RESULT_CANCELED with no data.
        setResult(result?.mResultCode ?: Activity.RESULT_CANCELED, result?.mResultData)
        finish()
        // Remove the temporary input image in the background
        CoroutineScope(AppDispatchers.background()).launch {
            ResourceUtils.runSafely {
                cropParams?.inputUri?.let {
                    UriFileUtils.toFile(it)?.delete()
                }
            }
        }
    }
}

/** The same as [ImageCropLauncher.CropParams.uri]. */
private val ImageCropLauncher.CropParams.inputUri get() = uri

/** The same as [ImageCropLauncher.CropParams.outputUri]. */
private val ImageCropLauncher.CropParams.resultUri get() = outputUri

/** The same as [AppDispatchers.background]. */
private fun AppDispatchers.background() = background
