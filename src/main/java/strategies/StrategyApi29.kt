package strategies

import android.os.IBinder

/**
 * From Q, finishActivity moved to the activity task manager service.
 */
class StrategyApi29 : StrategyApi28() {
    /**
     * The token is read as in P. Only the service class changes.
     */
    override fun finish(token: IBinder) {
        finishThrough(serviceOf("android.app.ActivityTaskManager", "getService"), token)
    }
}
