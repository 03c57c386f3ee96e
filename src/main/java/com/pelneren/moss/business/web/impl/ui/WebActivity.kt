/*
 * Hosts a WebFragment in a container activity. start packs the url, title and more-action flag
 * into a Bundle stored as an intent extra, and createFragment reads that Bundle back under the
 * same key. The activity uses the dialog style and sets the status bar color after the base
 * onCreate.
 */
package com.pelneren.moss.business.web.impl.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.util.setActivityStatusBarColor

/**
 * Web页面宿主页
 */
class WebActivity : ContainerActivity<WebFragment>() {
    override fun createFragment(): WebFragment {
        // Without that extra the fragment gets null arguments, and its lazy requireArguments reads
        // then throw, so the intent must come from start.
        return WebFragment.newInstance(intent.getBundleExtra(WebFragment.ARGUMENTS_KEY))
    }

    companion object {
        /**
         * 启动 Web Activity. 默认不显示更多操作图标
         */
        fun start(context: Context, url: String, title: String, canShowMoreAction: Boolean = false) {
            val intent = Intent(context, WebActivity::class.java)
            val bundle = bundleOf(
                WebFragment.URL_PARAM_KEY to url,
                WebFragment.TITLE_PARAM_KEY to title,
                WebFragment.CAN_SHOW_MORE_ACTION_PARAM_KEY to canShowMoreAction
            )
            intent.putExtra(WebFragment.ARGUMENTS_KEY, bundle)
            context.startActivity(intent)
        }
    }

    private val canShowMoreAction: Boolean = true

    /**
     * This reads a fixed field, so it is always true.
     */
    override val initOnCreate: Boolean get() = this.canShowMoreAction

    /**
     * 样式配置
     */
    private val toolbarConfig: ActivityStyle = ActivityStyle.DIALOG_STYLE

    override val styleConfig: ActivityStyle get() = toolbarConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityStatusBarColor(true, getColor(R.color.web_status_bar_color))
    }
}
