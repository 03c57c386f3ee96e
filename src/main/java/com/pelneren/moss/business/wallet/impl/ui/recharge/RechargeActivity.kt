/*
 * Hosts a RechargeFragment with the default style. startRecharge stores a PageInfo in the intent,
 * and createFragment passes the intent's extras on as the fragment's arguments.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.content.Context
import android.content.Intent
import page.PageInfo
import app.ui.context.FragmentNavigation
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity

class RechargeActivity : ContainerActivity<RechargeFragment>() {

    companion object {

        /**
         * Start recharge activity
         */
        fun startRecharge(context: Context?, eventModel: PageInfo) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, RechargeActivity::class.java).apply {
                FragmentNavigation.putEventModel(this, eventModel)
            })
        }
    }

    override val hasToolbar = true

    private val activityConfig = ActivityStyle.default

    override fun createFragment(): RechargeFragment {
        return RechargeFragment().apply {
            // Forwarding the extras is how the PageInfo put by startRecharge reaches the fragment.
            arguments = intent.extras
        }
    }

    override val styleConfig get() = activityConfig
}
