package strategies

import android.os.IBinder
import android.os.Message

/**
 * P: activity messages are ClientTransactions (EXECUTE_TRANSACTION) whose mActivityToken names the
 * activity.
 */
open class StrategyApi28 : StrategyApi26() {
    /**
     * Unlike StrategyDefault, msg.obj is never taken as the token itself: from P it is the
     * transaction.
     */
    override fun tokenOf(msg: Message): IBinder? {
        val transaction = msg.obj ?: return null
        return readField(transaction, "mActivityToken") as? IBinder
    }
}
