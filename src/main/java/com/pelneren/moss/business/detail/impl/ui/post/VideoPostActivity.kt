/*
 * start() puts the FeedItemBean into the intent as container data, and createFragment() moves it
 * from the intent into a new VideoPostFragment's arguments. If the intent carries none, the
 * fragment gets an empty bundle.
 */
package com.pelneren.moss.business.detail.impl.ui.post

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.extras.getContainerData
import app.extras.putContainerData
import app.extras.putContainerDataToBundle
import app.media.FeedItemBean
import app.videopost.VideoPostFragment
import com.pelneren.moss.common.ui.activity.ContainerActivity

/**
 * Hosts the post page (VideoPostFragment) for one of the user's videos, handed over as the
 * intent's container data.
 */
class VideoPostActivity : ContainerActivity<VideoPostFragment>() {

    override fun createFragment(): VideoPostFragment = VideoPostFragment().apply {
        arguments = Bundle().apply {
            intent.getContainerData<FeedItemBean>()?.let { putContainerDataToBundle(it) }
        }
    }

    companion object Launcher {
        fun start(fragment: Fragment, feedItem: FeedItemBean) {
            // A fragment that is not attached has no context, and then nothing is started.
            val context = fragment.context ?: return
            fragment.startActivity(Intent(context, VideoPostActivity::class.java).apply { putContainerData(feedItem) })
        }
    }
}
