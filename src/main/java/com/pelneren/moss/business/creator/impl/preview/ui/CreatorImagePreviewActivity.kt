/*
 * Starts a container activity whose fragment is built from the launch intent. The intent carries
 * the image, the selection param and optional page info.
 */
package com.pelneren.moss.business.creator.impl.preview.ui

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.findActivity
import app.create.Image
import app.create.SelectImageParam
import app.ui.context.FragmentNavigation
import page.PageInfo

class CreatorImagePreviewActivity : ContainerActivity<CreatorImagePreviewFragment>() {

    override val initOnCreate: Boolean = true

    /**
     * The fragment receives the whole launch intent, so the extras put in by start reach it
     * unchanged.
     */
    override fun createFragment() = CreatorImagePreviewFragment.newInstance(getIntent())

    companion object {

        const val EXTRA_IMAGE = "_key_image"

        const val EXTRA_IMAGE_OPTION = "_key_image_option"

        fun start(context: Context, image: Image, option: SelectImageParam, pageInfo: PageInfo? = null) {
            // If no Activity is found behind the context, nothing starts and nothing is reported.
            context.findActivity()?.also {
                val intent = Intent(context, CreatorImagePreviewActivity::class.java)
                intent.putExtra(EXTRA_IMAGE, image)
                intent.putExtra(EXTRA_IMAGE_OPTION, option)
                // Page info is attached only when given, so the receiver may find none.
                if (pageInfo != null) {
                    FragmentNavigation.putPageInfo(intent, pageInfo)
                }
                it.startActivity(intent)
            }
        }
    }
}
