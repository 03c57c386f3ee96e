/*
 * Hosts a SettingAboutFragment inside the shared ContainerActivity with the default style, and
 * offers a static start method that launches it.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.content.Context
import android.content.Intent
import app.setting.account.SettingAboutFragment
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity

class SettingAboutActivity : ContainerActivity<SettingAboutFragment>() {
    override val styleConfig: ActivityStyle = ActivityStyle.defaultStyle

    override val initOnCreate = true

    override fun createFragment() = SettingAboutFragment()

    companion object {
        // Passing a null context does nothing, and no extras are added to the intent.
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingAboutActivity::class.java))
        }
    }
}
