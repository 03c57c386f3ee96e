/*
 * Hosts a BizWebFragment inside a container activity and supplies a start helper for launching it.
 * The helper turns raw toolbar strings into colors, packs them with the page fields into a
 * WebPageParam, writes that into an Intent and starts the activity. On creation the fragment is
 * built from that Intent's extras, while the window style comes from an animation string in the
 * bundle stored under ARGUMENTS_KEY.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import app.extras.putContainerData
import app.ui.display.getColorFromRes
import app.webpage.WebPageParam
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import webpage.putActivityTagToIntent

class BizWebActivity : ContainerActivity<BizWebFragment>() {

    /**
     * Backing field for jumpToMainOnFinish; it stays false until something assigns that property.
     */
    private var swipeBackActive: Boolean = false

    override var jumpToMainOnFinish: Boolean
        get() = swipeBackActive
        set(value) { swipeBackActive = value }

    /**
     * Always true, since swipeBackEnabled returns a constant.
     */
    override val initOnCreate: Boolean
        get() = swipeBackEnabled

    private val swipeBackEnabled: Boolean
        get() = true

    override fun createFragment(): BizWebFragment {
        // The whole extras bundle is handed over, including the container data written by start.
        return BizWebFragment.newInstance(intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resources.configuration.fontScale = 1.0f
    }

    override val styleConfig: ActivityStyle get() {
        // A missing bundle, a missing key or an unlisted value all fall through to the parent
        // style; for example "fade" yields DIALOG_STYLE.
        return when (intent.getBundleExtra(ARGUMENTS_KEY)?.getString("ACTIVITY_ANIMATION")) {
            "slide_bottom" -> ActivityStyle.FULLSCREEN_STYLE
            "fade_fast" -> ActivityStyle.TRANSPARENT_STYLE
            "slide_right" -> ActivityStyle.DEFAULT_STYLE
            "fade" -> ActivityStyle.DIALOG_STYLE
            "none" -> ActivityStyle.NO_ACTION_BAR_STYLE
            "slide_left" -> ActivityStyle.TRANSLUCENT_STYLE
            else -> super.styleConfig
        }
    }

    companion object {
        const val ARGUMENTS_KEY = "ARGUMENTS_KEY"

        fun start(
            context: Context,
            title: String,
            bundleName: String,
            entryPath: String? = null,
            immersive: Int,
            toolbarBgColor: String,
            toolbarTintColor: String,
            statusBarTextType: String,
            activityTag: String? = null,
            showHome: Boolean = false,
            bizParams: Map<String, String>,
        ) {
            // An unparseable background falls back to the default toolbar color resource, an
            // unparseable tint to black or white, whichever contrasts with the background.
            val navColor = kotlin.runCatching { Color.parseColor(toolbarBgColor) }.getOrNull() ?: R.color.toolbar_default_color.getColorFromRes()
            // If the tint fails to parse, a white background has luminance 1.0, above 0.5, so the
            // tint becomes black; a black background has 0.0 and gets white.
            WebPageParam(
                pageImmersive = immersive,
                title = title,
                bundleName = bundleName,
                entryPath = entryPath,
                statusBarTextType = statusBarTextType,
                navbarBgColor = navColor,
                navbarTintColor = kotlin.runCatching { Color.parseColor(toolbarTintColor) }.getOrNull() ?: if (ColorUtils.calculateLuminance(navColor) > 0.5) Color.BLACK else Color.WHITE,
                showHome = showHome,
                bizParams = bizParams,
            ).let {
                Intent(context, BizWebActivity::class.java).apply {
                    putContainerData(it)
                    putActivityTagToIntent(activityTag)
                    // The launch happens inside apply, after the page data and tag are stored, so
                    // the started activity receives both.
                    context.startActivity(this)
                }
            }
        }
    }
}
