package strategies

import android.os.IBinder

/**
 * O and O_MR1: as below O, but the activity manager service comes from ActivityManager.getService().
 */
open class StrategyApi26 : StrategyDefault() {
    /**
     * Only the service lookup changes. Reading the token is inherited from StrategyDefault.
     */
    override fun finish(token: IBinder) {
        finishThrough(serviceOf("android.app.ActivityManager", "getService"), token)
    }
}
