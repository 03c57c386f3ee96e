/*
 * Opens the creation-type chooser. start() packs an optional PageInfo into the intent, and
 * createFragment() copies it from that intent into the arguments of a new
 * SelectCreateTypeFragment.
 */
package com.pelneren.moss.business.creator.impl.select

import android.content.Context
import android.content.Intent
import app.ui.context.FragmentNavigation
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.findActivity
import creator.select.SelectCreateTypeFragment
import page.PageInfo

/**
 * 创作类型选择页（图生视频 / 文生视频 / 角色图 / 主体生视频），承载 SelectCreateTypeFragment。
 */
class SelectCreateTypeActivity : ContainerActivity<SelectCreateTypeFragment>() {

    override val initOnCreate: Boolean = true

    override fun createFragment(): SelectCreateTypeFragment {
        return SelectCreateTypeFragment().also { fragment ->
            val args = android.os.Bundle()
            // The page info travels from the intent into the fragment arguments, as in the other
            // creator pages.
            FragmentNavigation.putPageInfo(args, intent?.let { FragmentNavigation.readPageInfo(it) })
            fragment.arguments = args
        }
    }

    companion object {
        fun start(context: Context, pageInfo: PageInfo?) {
            // The activity starts only when findActivity() yields an activity for the context.
            // Otherwise the call does nothing, so the intent never needs a new-task flag.
            context.findActivity()?.also {
                val intent = Intent(context, SelectCreateTypeActivity::class.java)
                // A null pageInfo adds no extra, and createFragment then passes on whatever
                // readPageInfo returns for the bare intent.
                if (pageInfo != null) {
                    FragmentNavigation.putPageInfo(intent, pageInfo)
                }
                it.startActivity(intent)
            }
        }
    }
}
