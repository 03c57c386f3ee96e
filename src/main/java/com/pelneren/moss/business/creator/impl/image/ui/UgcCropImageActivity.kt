/*
 * Hosts CropImageFragment in a container activity and defines the contract that takes a
 * UgcCropParam in and returns a UgcCropResult. The contract builds the launch intent through
 * createIntent, which stores the param and any page info. createFragment copies both into the
 * fragment arguments. On return, parseResult reads the result extra and falls back to a default
 * value, so callers always get a non-null result.
 */
package com.pelneren.moss.business.creator.impl.image.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.create.Image
import app.create.UgcCropParam
import app.create.UgcCropResult
import app.image.select.CropImageFragment
import app.ui.context.FragmentNavigation

class UgcCropImageActivity : ContainerActivity<CropImageFragment>() {

    override val initOnCreate: Boolean = true

    /**
     * Moves the parcelable param from the intent into the fragment arguments under the same key,
     * so the fragment reads it with EXTRA_CROP_PARAM.
     */
    override fun createFragment(): CropImageFragment {
        return CropImageFragment().also {
            val args = bundleOf(
                EXTRA_CROP_PARAM to getIntent().getParcelableExtra<Parcelable>(EXTRA_CROP_PARAM)
            )

            // The page info is read back from the intent, which may be null when none was stored
            // at launch.
            FragmentNavigation.putPageInfo(args, intent?.let { FragmentNavigation.readPageInfo(it) })
            it.arguments = args
        }
    }

    companion object {

        private const val EXTRA_CROP_PARAM = "_key_crop_param"

        private const val EXTRA_REMOTE_IMAGE = "_key_remote_image"

        fun createIntent(context: Context, param: UgcCropParam): Intent {
            return Intent(context, UgcCropImageActivity::class.java).also {
                putCropParam(param, it)

                param.eventModelRef?.also { pageInfo -> FragmentNavigation.putPageInfo(it, pageInfo) }
            }
        }

        /**
         * Fallback result with Uri.EMPTY and an empty Image, used when nothing valid comes back.
         */
        fun createDefaultResult(): UgcCropResult {
            return UgcCropResult(
                Uri.EMPTY, Image("", "", type = null)
            )
        }

        fun readResult(intent: Intent): UgcCropResult {
            return intent.getParcelableExtra(EXTRA_REMOTE_IMAGE) ?: createDefaultResult()
        }

        fun putCropParam(param: UgcCropParam, intent: Intent) {
            intent.putExtra(EXTRA_CROP_PARAM, param)
        }

        fun getContract(): ActivityResultContract<UgcCropParam, UgcCropResult> {
            return CropContract()
        }
    }

    class CropContract : ActivityResultContract<UgcCropParam, UgcCropResult>() {

        override fun createIntent(context: Context, input: UgcCropParam): Intent {
            return UgcCropImageActivity.createIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): UgcCropResult {
            // Both conditions are needed. For example, pressing back gives RESULT_CANCELED, so the
            // default result is returned instead of a missing extra.
            return if (resultCode == Activity.RESULT_OK && intent != null) readResult(intent) else createDefaultResult()
        }
    }
}
