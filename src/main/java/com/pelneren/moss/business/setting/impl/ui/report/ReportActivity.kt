/*
 * Hosts a ReportFragment in the shared container activity; Launcher.start writes a VideoId into
 * the intent with putContainerData, and createFragment hands the intent's extras to the fragment.
 */
package com.pelneren.moss.business.setting.impl.ui.report

import android.content.Context
import android.content.Intent
import app.extras.putContainerData
import app.settings.provider.VideoId
import com.pelneren.moss.common.ui.activity.ContainerActivity
import report2.ReportFragment

class ReportActivity : ContainerActivity<ReportFragment>() {

    companion object Launcher {

        fun start(context: Context, args: VideoId) {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putContainerData(args)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): ReportFragment {
        return ReportFragment().apply {
            // Passes the launching intent's extras through unchanged, so the fragment reads the
            // VideoId exactly as putContainerData stored it.
            arguments = intent.extras
        }
    }
}
