/*
 * A splash screen that, on each resume, either shows a first-launch privacy dialog or schedules
 * navigation onward. A persisted MMKV flag, true by default, decides whether the dialog appears.
 * Confirming the dialog clears the flag and schedules the next page. Dismissing it posts a
 * reminder dialog 400 ms later; the reminder's confirm does the same as the first confirm, and its
 * other action finishes the host activity. Navigation goes through one runnable on the main
 * handler, which ends the launch watchdog event, passes the activity to the first loaded
 * HomeActionListener and finishes the splash.
 */
package com.pelneren.moss.app

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.home.action.HomeActionListener
import app.kv.MmkvDelegates
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.BaseDialogFragment
import app.util.isActive
import app.util.mainHandler
import app.watchdog.Watchdog
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.dismissSafely
import privacy2.PrivacyController

class MainSplashActivity : BaseActivity() {
    companion object {
        const val TAG = "MainSplash"
        /**
         * Backed by the default MMKV instance, so the flag survives restarts. It sits in the
         * companion object and is therefore shared by every instance.
         */
        private val START_PRIVACY_DIALOG_PROPERTY = MmkvDelegates.createPrimitiveProperty(MMKV.defaultMMKV(), "START_PRIVACY_DIALOG", true)
        private var startPrivacyDialog by START_PRIVACY_DIALOG_PROPERTY

        /**
         * scheduleNextPage only posts the navigation, so the dismiss and the flag reset run before
         * the activity finishes.
         */
        private fun onFirstDialogConfirm(activity: MainSplashActivity, dialog: BaseDialogFragment) {
            activity.scheduleNextPage()
            dialog.dismissSafely()
            startPrivacyDialog = false
            activity.dialogShowing = false
        }

        private fun onFirstDialogDismiss(
            fragmentManager: FragmentManager,
            activity: MainSplashActivity,
            hostActivity: Activity,
            dialog: BaseDialogFragment
        ) {
            dialog.dismissSafely()
            // The reminder appears 400 ms after the dismiss. Until then the posted lambda holds
            // the activity and its fragment manager.
            mainHandler.postDelayed({ showRemindDialog(fragmentManager, activity, hostActivity) }, 400L)
        }

        private fun showRemindDialog(
            fragmentManager: FragmentManager,
            activity: MainSplashActivity,
            hostActivity: Activity
        ) {
            // The negative action finishes hostActivity, which is the activity passed into
            // showPrivacyDialogIfNeeded.
            DialogHelper.show(
                fragmentManager,
                DialogHelper.DialogType.REMIND,
                { dialog -> onRemindConfirm(activity, dialog) },
                { dialog -> hostActivity.finish() }
            )
        }

        private fun onRemindConfirm(activity: MainSplashActivity, dialog: BaseDialogFragment) {
            dialog.dismissSafely()
            startPrivacyDialog = false
            activity.dialogShowing = false
            activity.scheduleNextPage()
        }

        private val launchTag: String get() = "launchNextPage"

        /**
         * Any exception from the watchdog, the loader or the listener is printed and swallowed,
         * and the splash then stays open.
         */
        private fun navigateNext(activity: MainSplashActivity) {
            try {
                Watchdog.finishEvent("rd_app_launch")
                val listener = ClaymoreServiceLoader.loadFirst(HomeActionListener::class.java)
                listener.onHomeEnter(activity)
                activity.finish()
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }

    /**
     * A single instance, so removeCallbacks in scheduleNextPage can cancel a pending post.
     */
    private val launchRunnable = Runnable { navigateNext(this) }

    override val styleConfig: ActivityStyle = ActivityStyle.NO_ACTION_BAR_STYLE

    override val initOnCreate: Boolean
        get() = true

    override var jumpToMainOnFinish: Boolean
        get() = dialogShown
        set(value) { dialogShown = value }

    private var dialogShown = false

    /**
     * Set when the first dialog opens and cleared only by the confirm paths, so repeated resumes
     * do not stack dialogs or navigate.
     */
    private var dialogShowing = false

    private val nextPageUrl: String = "sampleapp://bizH5?bundleName=videoApp&title=Player&pageImmersive=2&toolbarBgColor=%23111213&toolbarTintColor=%23FFFFFF&statusBarTextType=light"

    /**
     * Returns true when a dialog is already up or has just been opened, which tells the caller not
     * to navigate.
     */
    fun showPrivacyDialogIfNeeded(activity: Activity): Boolean {
        if (dialogShowing) {
            return true
        }

        val fragmentManager = getSupportFragmentManager()
        if (startPrivacyDialog) {
            dialogShowing = true
            DialogHelper.show(
                fragmentManager,
                DialogHelper.DialogType.FIRST,
                { dialog -> onFirstDialogConfirm(this, dialog) },
                { dialog -> onFirstDialogDismiss(fragmentManager, this, activity, dialog) }
            )
            return true
        }
        return false
    }

    /**
     * Permission is granted before the active check, so it is granted even when navigation is
     * skipped. Removing the runnable before posting it leaves at most one navigation pending.
     */
    fun scheduleNextPage() {
        Logger.logInfo("MainSplash") { launchTag }
        PrivacyController.grantPermission()
        if (!isActive()) {
            return
        }
        val handler = mainHandler
        handler.removeCallbacks(launchRunnable)
        handler.post(launchRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -0x1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        getWindow().setNavigationBarColor(-0x1)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on the first one.
        Watchdog.reportSimpleEvent("rd_app_launch")
        if (!showPrivacyDialogIfNeeded(this)) {
            scheduleNextPage()
        }
    }
}
