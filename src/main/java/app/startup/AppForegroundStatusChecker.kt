/*
 * Bridges the app's AppFrontBackHelper foreground and background callbacks to the analytics SDK's
 * IAppFontBackStatusChecker. It holds one OnAppStatusListener at a time, and a single lazily
 * created ForegroundStatusDispatcher is registered with AppFrontBackHelper and forwards each
 * switch to whichever listener is current.
 */
package app.startup

import android.app.Activity
import app.util.AppFrontBackHelper
import app.util.AppFrontBackHelper.FrontBackListener
import com.sensorsdata.analytics.android.sdk.privacy.IAppFontBackStatusChecker
import com.sensorsdata.analytics.android.sdk.privacy.IAppFontBackStatusChecker.OnAppStatusListener

class AppForegroundStatusChecker : IAppFontBackStatusChecker {
    private var listener: OnAppStatusListener? = null

    /**
     * Built once, so register and unregister pass the same instance to AppFrontBackHelper.
     */
    private val callback by lazy { ForegroundStatusDispatcher(this) }

    override fun isOnFront(): Boolean = AppFrontBackHelper.isInForeground

    /**
     * A null listener is ignored; a non-null one replaces the previous listener.
     */
    override fun registerAppStatusListener(l: OnAppStatusListener?) {
        if (l == null) return
        this.listener = l
        AppFrontBackHelper.addListener(callback)
    }

    override fun unregisterAppStatusListener(l: OnAppStatusListener?) {
        if (l == null) return
        // Unregistering a listener that is not the current one does nothing, so it cannot detach
        // the active listener.
        if (l == this.listener) {
            AppFrontBackHelper.removeListener(callback)
            this.listener = null
        }
    }

    private class ForegroundStatusDispatcher(private val checker: AppForegroundStatusChecker) : FrontBackListener {
        override fun onFront(activity: Activity) {
            checker.listener?.onFront(activity)
        }

        override fun onBack(activity: Activity) {
            checker.listener?.onBack(activity)
        }
    }
}
