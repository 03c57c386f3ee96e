/*
 * Hosts a SettingFeedbackFragment in the shared container activity; callers open it through
 * Launcher.start, which stores the given ListItemData in the intent under ARGS_KEY.
 */
package com.pelneren.moss.business.setting.impl.ui.feedback

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import feedback.ListItemData
import feedback.SettingFeedbackFragment

class SettingFeedbackActivity : ContainerActivity<SettingFeedbackFragment>() {

    companion object Launcher {

        const val ARGS_KEY = "feedback_args"

        fun start(context: Context, args: ListItemData) {
            val intent = Intent(context, SettingFeedbackActivity::class.java)
            intent.putExtra(ARGS_KEY, args)
            context.startActivity(intent)
        }

    }

    /**
     * The fragment gets no arguments here, so the ListItemData is reachable only through the
     * activity's intent.
     */
    override fun createFragment(): SettingFeedbackFragment {
        return SettingFeedbackFragment()
    }

}
