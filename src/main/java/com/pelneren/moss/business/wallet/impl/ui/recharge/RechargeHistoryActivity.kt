/*
 * Hosts a RechargeHistoryFragment with the default style and the toolbar flag on. Both companion
 * functions start it with no extras, and the fragment is created without arguments.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.content.Context
import android.content.Intent
import app.wallet.recharge.RechargeHistoryFragment
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity

class RechargeHistoryActivity : ContainerActivity<RechargeHistoryFragment>() {

    companion object {

        /**
         * Start RechargeHistoryActivity
         */
        fun startRechargeHistory(context: Context?) {
            // Does nothing when context is null.
            context?.startActivity(Intent(context, RechargeHistoryActivity::class.java))
        }

        /** Same as [startRechargeHistory]. */
        fun start(context: Context?) = startRechargeHistory(context)
    }

    override val hasToolbar = true

    private val activityConfig = ActivityStyle.default

    override fun createFragment(): RechargeHistoryFragment {
        return RechargeHistoryFragment()
    }

    /**
     * Read on each access, and always returns the default style held in activityConfig.
     */
    override val styleConfig get() = activityConfig
}
