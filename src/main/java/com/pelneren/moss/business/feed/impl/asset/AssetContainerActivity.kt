package com.pelneren.moss.business.feed.impl.asset

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import feed.asset.AssetContainerFragment
import feed.params.FeedParams

/**
 * Hosts the assets page (AssetContainerFragment) on its own, for a folder or a filtered list; the
 * fragment reads the FeedParams from this activity's intent ("asset_feed_params").
 */
class AssetContainerActivity : ContainerActivity<AssetContainerFragment>() {

    override fun createFragment(): AssetContainerFragment = AssetContainerFragment()

    companion object {
        // The fragment reads the params under this key, so changing it here alone leaves the page
        // without its FeedParams.
        const val KEY_FEED_PARAMS = "asset_feed_params"

        fun start(context: Context, feedParams: FeedParams) {
            val intent = Intent(context, AssetContainerActivity::class.java).apply {
                putExtra(KEY_FEED_PARAMS, feedParams)
                // A context that is not an Activity, such as the application or a service, has no
                // task to start into, so Android needs FLAG_ACTIVITY_NEW_TASK to launch from it.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
