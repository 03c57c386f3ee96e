/*
 * Builds the launch Intent for a container activity whose single fragment is created from that
 * same Intent, and wraps it in an ActivityResultContract. The BrariTorParam goes into the Intent
 * under IMAGE_KEY, and the fragment reads it from there. The result is read back from the returned
 * Intent under the same key.
 */
package com.pelneren.moss.business.creator.impl.detect.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.create.BrariTorParam
import app.ui.context.FragmentNavigation
import app.braritor.BrariTorInfo

/**
 * 概述：人脸检测Activity
 *
 */
class BrariTorActivity : ContainerActivity<BrariTorFragment>() {
    companion object {
        const val IMAGE_KEY = "key_detect_image"

        fun createIntent(context: Context, param: BrariTorParam): Intent {
            val intent = Intent(context, BrariTorActivity::class.java)
            intent.putExtra(IMAGE_KEY, param)
            // Page info is attached only when eventModelOption is non-null; otherwise the Intent
            // carries just the param.
            param.eventModelOption?.let {
                FragmentNavigation.putPageInfo(intent, it)
            }
            return intent
        }

        fun createContract(): ActivityResultContract<BrariTorParam, BrariTorInfo?> {
            return object : ActivityResultContract<BrariTorParam, BrariTorInfo?>() {
                override fun createIntent(context: Context, input: BrariTorParam): Intent {
                    return BrariTorActivity.createIntent(context, input)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): BrariTorInfo? {
                    // Cancellation and a missing result Intent both come back as null, so callers
                    // cannot tell them apart.
                    return if (resultCode == Activity.RESULT_OK && null != intent) {
                        // The result reuses IMAGE_KEY but carries a BrariTorInfo, not the
                        // BrariTorParam that was sent in.
                        intent.getParcelableExtra(IMAGE_KEY)
                    } else null
                }
            }
        }
    }

    override val initOnCreate: Boolean = true

    override fun createFragment(): BrariTorFragment {
        // The fragment is built from this activity's own Intent, so the extras written in
        // createIntent are what it receives.
        val intent = this.intent
        return BrariTorFragment.newInstance(intent)
    }
}
