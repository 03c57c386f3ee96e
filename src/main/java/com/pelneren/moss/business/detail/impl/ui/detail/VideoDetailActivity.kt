package com.pelneren.moss.business.detail.impl.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extras.getContainerData
import app.extras.putContainerData
import app.extras.putContainerDataToBundle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import detail.list.DetailListFragment
import video.dialog.DetailArgs

/**
 * Hosts the detail list (DetailListFragment): the DetailArgs that start() packs into the intent
 * become the fragment's arguments.
 */
class VideoDetailActivity : ContainerActivity<DetailListFragment>() {

    override fun createFragment(): DetailListFragment = DetailListFragment().apply {
        arguments = Bundle().apply {
            // With no container data the fragment still gets a bundle, just an empty one.
            intent.getContainerData<DetailArgs>()?.let { putContainerDataToBundle(it) }
        }
    }

    companion object {
        fun start(context: Context, detailArgs: DetailArgs) {
            val intent = Intent(context, VideoDetailActivity::class.java).apply {
                // The args ride in the intent, which the activity keeps across recreation, so
                // createFragment can read them again.
                putContainerData(detailArgs)
                // Started from a non-activity context (a service, the application), it needs a task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Starts from any context, with the task flag added above when one is needed.
            context.startActivity(intent)
        }
    }
}
