/*
 * Wraps SettingFragment in a ContainerActivity using the default style; start launches it from any
 * context and quietly does nothing when that context is null.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity

class SettingActivity : ContainerActivity<SettingFragment>() {

    override val styleConfig: ActivityStyle = ActivityStyle.defaultStyle

    override val initOnCreate = true

    override fun createFragment() = SettingFragment()

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
