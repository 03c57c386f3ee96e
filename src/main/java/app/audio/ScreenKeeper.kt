package app.audio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import app.AppHolder
import app.util.AppFrontBackHelper
import java.lang.ref.WeakReference

/**
 * Keeps the screen on while any player holds it (acquire / release are counted): the flag goes on
 * the window of the activity in front, and follows when another activity comes to the front.
 */
object ScreenKeeper {
    private var holds = 0
    private var tracking = false
    private var front: WeakReference<Activity>? = null

    fun acquire() {
        holds++
        ensureTracking()
        apply()
    }

    fun release() {
        if (holds > 0) holds--
        apply()
    }

    private fun apply() {
        val window = front?.get()?.window ?: return
        if (holds > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun ensureTracking() {
        if (tracking) return
        tracking = true
        // The activity resumed before tracking began sends no resume here, so start from it.
        front = AppFrontBackHelper.getCurrentActivity()?.let { WeakReference(it) }
        AppHolder.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                front = WeakReference(activity)
                apply()
            }

            override fun onActivityPaused(activity: Activity) {
                if (front?.get() === activity) {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    front = null
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
