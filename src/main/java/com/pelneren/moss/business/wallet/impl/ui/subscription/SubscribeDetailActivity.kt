/*
 * Hosts SubscribeDetailFragment in a ContainerActivity with the default style. The companion
 * launch starts it with a plain intent that carries no extras.
 */
package com.pelneren.moss.business.wallet.impl.ui.subscription

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import wallet.subscription.SubscribeDetailFragment

/**
 * 订阅详情 Activity。负责承载 SubscribeDetailFragment。
 */
class SubscribeDetailActivity : ContainerActivity<SubscribeDetailFragment>() {
    /** 返回键可用性。 */
    override val isBackEnabled: Boolean = true

    /** 当前容器样式：默认样式。 */
    override val containerStyle: ActivityStyle = ActivityStyle.defaultStyle

    /** 创建订阅详情 Fragment。 */
    override fun createFragment() : SubscribeDetailFragment {
        // Unlike SubscribeActivity, no arguments are set here, so the fragment receives nothing
        // from the launch intent.
        return SubscribeDetailFragment()
    }

    companion object {
        /**
         * 直接启动订阅详情 Activity 的便捷方法。
         *
         * @param context 可空的 Context，若为空则无操作。
         */
        fun launch(context: Context?) {
            // A null context makes launch return without starting anything or reporting it.
            if (context == null) return
            val intent = Intent(context, SubscribeDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
