/*
 * Gives activities a per-page night mode, page transitions, optional EventBus registration and a
 * single place for login and permission requests. onCreate runs in a fixed order: it sets the
 * enter transition, applies the night mode, calls super.onCreate, then does the portrait check,
 * optional edge-to-edge and EventBus registration. onDestroy undoes the registration, and finish
 * plays the exit transition and can open the main page. Permission and login calls, including the
 * system's permission result, all go to one PermissionCallbackDelegate. Subclasses change this by
 * overriding styleConfig, nightMode, eventBusEnabled, initOnCreate and jumpToMainOnFinish.
 */
package com.pelneren.moss.common.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.pelneren.moss.common.util.ThemeRes.AnimRes
import org.greenrobot.eventbus.EventBus
import app.ui.context.PermissionCallback
import app.ui.context.PermissionCallbackDelegate
import app.ui.context.PermissionRequester
import app.ui.context.PermissionResultCallback
import theme.NightMode
import util.ConfigRefresher
import app.util.applyEdgeToEdge
import app.util.isTranslucent
import app.util.jumpToMainFrom

abstract class BaseActivity : AppCompatActivity(), PermissionCallback, PermissionRequester {

    /** Whether current activity use Eventbus. **/
    open val eventBusEnabled = false
    /** Whether current activity should jump to main activity when finish. **/
    open var jumpToMainOnFinish = false
    /** Whether [applyEdgeToEdge] is applied in [onCreate]. */
    protected open val initOnCreate: Boolean = false

    /**
     * A single instance per activity, so requests made through this activity and their later
     * results reach the same delegate.
     */
    private val permissionDelegate = PermissionCallbackDelegate()

    /**
     * 页面切换动画配置
     */
    protected open val styleConfig: ActivityStyle = ActivityStyle.DEFAULT_STYLE

    /**
     * Called from onCreate on this activity; portrait is forced only when isTranslucent() returns
     * true.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun Activity.lockPortrait() {
        if (isTranslucent()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * On API 26 exactly, the system throws IllegalStateException when a translucent activity
     * requests a fixed orientation; it is swallowed there, so such a page keeps its current
     * orientation instead of crashing. Other versions let exceptions propagate.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                super.setRequestedOrientation(requestedOrientation)
            } catch (_: IllegalStateException) {
                // Ignored on Android O
            }
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun getContext2(): BaseActivity {
        return this@BaseActivity
    }

    override fun requestLogin(
        requestContext: PermissionRequester,
        permission: String,
        isRequired: Boolean,
        loginChecker: ((Boolean) -> Unit)?,
        grantedRunnable: () -> Unit
    ) {
        permissionDelegate.requestLogin(requestContext, permission, isRequired, loginChecker, grantedRunnable)
    }

    override fun requestPermission(
        requestContext: PermissionRequester,
        permissions: Array<String>,
        isRequired: Boolean,
        resultListenerAsync: PermissionResultCallback
    ) {
        permissionDelegate.requestPermission(requestContext, permissions, isRequired, resultListenerAsync)
    }

    override fun checkPermission(context: Context, permission: String): Int {
        return permissionDelegate.checkPermission(context, permission)
    }

    override fun onPermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        // The cast only drops the out variance; it holds at run time for the String array the
        // system passes through onRequestPermissionsResult.
        permissionDelegate.onPermissionResult(requestCode, permissions as Array<String>, grantResults, activity)
    }

    /**
     * Defaults to Night, so a page that does not override this is always shown dark, whatever the
     * app setting is.
     */
    protected open val nightMode: NightMode = NightMode.Night

    /**
     * FollowAppSetting leaves the local mode unset, so the app-wide default applies. Called before
     * super.onCreate, so the first configuration already carries the chosen mode.
     */
    private fun applyNightMode() {
        when(nightMode) {
            NightMode.FollowAppSetting -> {}
            NightMode.Night -> {
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            }
            NightMode.Light -> {
                delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A page is recreated only when it follows the app setting and the app default follows the
        // system, so it picks up a system theme change. Every other configuration change just
        // calls ConfigRefresher.refresh().
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && nightMode == NightMode.FollowAppSetting) {
            recreate()
        } else {
            ConfigRefresher.refresh()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Only on API 28 and above (SDK_INT > 27): the page slides in with enterAnim, while the
        // page underneath gets no_anim.
        if (styleConfig.animated && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            overridePendingTransition(styleConfig.enterAnim, AnimRes.no_anim)
        }
        applyNightMode()
        super.onCreate(savedInstanceState)
        lockPortrait()
        if (initOnCreate) {
            applyEdgeToEdge()
        }

        // The isRegistered check keeps EventBus from throwing for a subscriber that is registered
        // twice.
        if (eventBusEnabled && EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters whenever this activity is registered, even when eventBusEnabled is false.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun finish() {
        super.finish()
        // Set after super.finish, so it replaces the closing transition: this page plays exitAnim
        // and the page revealed gets no_anim.
        if (styleConfig.animated && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            overridePendingTransition(AnimRes.no_anim, styleConfig.exitAnim)
        }

        if (jumpToMainOnFinish) {
            // Runs after this page is already finishing; the fixed string identifies this path to
            // jumpToMainFrom.
            jumpToMainFrom(this, "JUMP_TO_MAIN_FROM_FINISH")
        }
    }

    override fun onNightModeChanged(mode: Int) {
        // Only a FollowAppSetting page recreates, and only when the new mode is something other
        // than follow-system; pages fixed to Night or Light are not recreated.
        if (mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            if (nightMode == NightMode.FollowAppSetting) {
                recreate()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result reaches the delegate through onPermissionResult, with this activity as the
        // target.
        onPermissionResult(requestCode, permissions, grantResults, activity = this)
    }
}
