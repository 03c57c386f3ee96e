/*
 * Hosts VideoCreateFragment in a container activity. newInstance packs the create parameters,
 * optional extra and page info into the launching intent, and createFragment passes that same
 * intent to the fragment. onCreate logs before the container's own setup runs.
 */
package com.pelneren.moss.business.creator.impl.create.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import app.create.CreateInitParam
import app.create.Extra
import app.logging.DefaultBizType
import app.log.Logger
import app.ui.context.FragmentNavigation
import com.pelneren.moss.common.ui.activity.ContainerActivity
import creator.motion.WebContextContract
import page.PageInfo

class VideoCreateActivity : ContainerActivity<VideoCreateFragment>() {

    companion object {
        const val KEY_CREATE_PARAM = "_key_create_param"

        const val KEY_CREATE_EXTRA_PARAM = "_key_create_extra_param"

        fun newInstance(context: Context, param: CreateInitParam, extra: Extra? = null, pageInfo: PageInfo?) {
            context.startActivity(Intent(context, VideoCreateActivity::class.java).also { it ->
                it.putExtra(KEY_CREATE_PARAM, param)
                it.putExtra(KEY_CREATE_EXTRA_PARAM, extra)
                // Page info is attached only when it is non-null.
                pageInfo?.let { pageInfo ->
                    FragmentNavigation.putPageInfo(it, pageInfo)
                }
            })
        }
    }

    override val initOnCreate: Boolean = true
    private var swipeBackEnabled: Boolean = true

    /**
     * This property reads and writes swipeBackEnabled, so the two always hold the same value,
     * which starts as true.
     */
    override var jumpToMainOnFinish: Boolean
        get() = swipeBackEnabled
        set(value) {
            swipeBackEnabled = value
        }

    override fun createFragment(): VideoCreateFragment {
        // The fragment gets the launching intent, so it can read the keys set in newInstance.
        return VideoCreateFragment.newInstance(intent)
    }

    /**
     * This is null when the hosted fragment does not implement WebContextContract, because of the
     * safe cast.
     */
    val fragmentCreate: WebContextContract?
        get() = fragment as? WebContextContract?

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logInfo(DefaultBizType, "VideoCreateActivity") {
            "VideoCreateActivity.onCreate"
        }
        super.onCreate(savedInstanceState)
    }
}
