package com.pelneren.moss.common.ui.activity

import com.pelneren.moss.common.util.ThemeRes.AnimRes

/**
 * Activity style config
 *
 */
class ActivityStyle(
    /**
     * Whether the Activity should animate on transition.
     */
    val animated: Boolean = false,
    /**
     * The animation resource for entering the Activity.
     */
    val enterAnim: Int = AnimRes.no_anim,
    /**
     * The animation resource for exiting the Activity.
     */
    val exitAnim: Int = AnimRes.no_anim,
) {
    /**
     * A style built with the defaults has animated false, so BaseActivity skips
     * overridePendingTransition for it.
     */
    companion object {
        val DEFAULT_STYLE = ActivityStyle(true, AnimRes.default_enter, AnimRes.default_exit)

        val TRANSLUCENT_STYLE = ActivityStyle(true, AnimRes.translucent_enter, AnimRes.translucent_exit)

        val FULLSCREEN_STYLE = ActivityStyle(true, AnimRes.fullscreen_enter, AnimRes.fullscreen_exit)

        val DIALOG_STYLE = ActivityStyle(true, AnimRes.dialog_enter, AnimRes.dialog_exit)

        val TRANSPARENT_STYLE = ActivityStyle(true, AnimRes.transparent_enter, AnimRes.transparent_exit)

        /**
         * This style is marked animated but uses no_anim both ways, so the transition is
         * overridden with no visible motion.
         */
        val NO_ACTION_BAR_STYLE = ActivityStyle(true, AnimRes.no_anim, AnimRes.no_anim)

        /** [DEFAULT_STYLE], as some pages name it. */
        val default get() = DEFAULT_STYLE
        /**
         * Same object as DEFAULT_STYLE; no new instance is made.
         */
        val defaultStyle get() = DEFAULT_STYLE

        /** [FULLSCREEN_STYLE], as some pages name it. */
        val fullscreen get() = FULLSCREEN_STYLE
        /**
         * Same object as FULLSCREEN_STYLE.
         */
        val fullscreenStyle get() = FULLSCREEN_STYLE
    }
}
