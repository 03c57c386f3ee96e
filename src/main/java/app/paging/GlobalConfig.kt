package app.paging

import android.content.pm.ActivityInfo

/** Page settings shared by every screen. */
object GlobalConfig {

    /** The orientation pages start in: portrait (BaseActivity locks translucent pages to it). */
    fun getOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
