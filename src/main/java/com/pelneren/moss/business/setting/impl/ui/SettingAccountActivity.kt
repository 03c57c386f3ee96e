/*
 * Hosts a SettingAccountFragment in a default-styled ContainerActivity, and its companion start
 * method is the entry point for opening it from another screen.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.content.Context
import android.content.Intent
import app.setting.account.SettingAccountFragment
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity

class SettingAccountActivity : ContainerActivity<SettingAccountFragment>() {
    override val styleConfig: ActivityStyle = ActivityStyle.defaultStyle

    override val initOnCreate = true

    override fun createFragment() = SettingAccountFragment()

    companion object {
        fun start(context: Context?) {
            // Nothing is launched when the context is null, and the intent carries no extras.
            context?.startActivity(Intent(context, SettingAccountActivity::class.java))
        }
    }
}
