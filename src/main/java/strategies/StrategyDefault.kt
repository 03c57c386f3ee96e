package strategies

import android.os.IBinder
import android.os.Message

/**
 * Below O: the message carries the activity token itself, or an ActivityClientRecord holding it,
 * and ActivityManagerNative serves finishActivity.
 */
open class StrategyDefault : HandlerStrategy() {
    /**
     * A bare IBinder is the token itself. Any other object is searched, up its superclasses, for a
     * field named token.
     */
    override fun tokenOf(msg: Message): IBinder? = when (val obj = msg.obj) {
        is IBinder -> obj
        null -> null
        else -> readField(obj, "token") as? IBinder
    }

    override fun finish(token: IBinder) {
        finishThrough(serviceOf("android.app.ActivityManagerNative", "getDefault"), token)
    }
}
