/*
 * Hosts a SpecialOfferFragment in a fullscreen ContainerActivity. startSpecialOffer packs the
 * fragment's Args into the intent, and createFragment hands the intent's extras back as the
 * fragment's arguments.
 */
package com.pelneren.moss.business.wallet.impl.ui.offer

import android.content.Context
import android.content.Intent
import app.extras.putContainerData
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.isContextActive

/**
 * [SpecialOfferFragment] 所在的 Activity
 */
class SpecialOfferActivity : ContainerActivity<SpecialOfferFragment>() {

    companion object {

        /**
         * 启动特别优惠页面
         * @param context 用于启动页面的 Context
         * @param args 优惠页面的参数
         */
        fun startSpecialOffer(context: Context, args: SpecialOfferFragment.Args) {
            // An inactive context starts nothing and gives the caller no signal.
            if (!isContextActive(context)) {
                return
            }

            context.startActivity(Intent(context, SpecialOfferActivity::class.java).apply {
                putContainerData(args)
            })
        }
    }

    override val hasToolbar = true

    private val activityConfig = ActivityStyle.fullscreen

    override fun createFragment(): SpecialOfferFragment {
        return SpecialOfferFragment().apply {
            // Passing the whole extras bundle is what lets the fragment read the Args stored by
            // putContainerData.
            arguments = intent.extras
        }
    }

    override val styleConfig get() = activityConfig
}
