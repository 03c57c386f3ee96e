/*
 * Reports usage analytics from startup. AppFrontBackHelper lifecycle callbacks feed
 * AppDurationTracker, which tracks app_launch on each return to the foreground and app_leave with
 * the time spent there. On activity resume, once the device ID is ready, it sends the day-1, day-3
 * or day-7 retention event at most once each, using flags kept in InitRepo.
 */
package app.startup

import android.app.Activity
import android.app.Application
import app.event.Event
import app.init.AppInitHook
import app.log.Logger
import app.util.AppFrontBackHelper
import app.util.AppFrontBackHelper.FrontBackListener
import app.util.AppStateChecker
import app.util.addActivityResumeListener
import app.util.daysBetween
import privacy2.PrivacyController
import scaffold.InitRepo

class UserRetentionInitTask : AppInitHook {
    override fun init(application: Application) {
        AppFrontBackHelper.registerLifecycleCallbacks(application)
        AppFrontBackHelper.addListener(AppDurationTracker())
        addActivityResumeListener {
            PrivacyController.whenDeviceIdReady { _, _ ->
                reportRetention()
            }
            true
        }
    }

    private class AppDurationTracker: FrontBackListener {
        /**
         * It starts at construction; onBack sets it to -1, so a second onBack without an onFront
         * between them sends no app_leave.
         */
        var startTime = System.currentTimeMillis()

        override fun onFront(activity: Activity) {
            startTime = System.currentTimeMillis()
            Event("app_launch").trackWithoutPage()
            Logger.info("AppFrontStatusInitTask") { "app_launch startTime:$startTime" }
        }

        override fun onBack(activity: Activity) {
            if (startTime != -1L) {
                // For example, front at 10000 ms and back at 25000 ms give a duration of 15000.
                val duration = System.currentTimeMillis() - startTime
                startTime = -1L
                Event("app_leave").putLong("duration", duration).trackWithoutPage()
            }
        }
    }


    private fun reportRetention() {
        // Only a result of exactly 1, 3 or 7 days sends anything; a day count such as 2 or 8
        // matches no branch.
        when (daysBetween(AppStateChecker.getLaunchTime(), System.currentTimeMillis())) {
            1 -> {
                if (!InitRepo.hasSendRetention1Event) {
                    Event("user_retention_1").trackWithoutPage()
                    // The flag is set right after tracking, so each retention event is sent at
                    // most once for as long as InitRepo keeps the flag.
                    InitRepo.hasSendRetention1Event = true
                }
            }
            3 -> {
                if (!InitRepo.hasSendRetention3Event) {
                    Event("user_retention_3").trackWithoutPage()
                    InitRepo.hasSendRetention3Event = true
                }
            }
            7 -> {
                if (!InitRepo.hasSendRetention7Event) {
                    Event("user_retention_7").trackWithoutPage()
                    InitRepo.hasSendRetention7Event = true
                }
            }
        }
    }

    override fun isAsync(): Boolean = true
}
