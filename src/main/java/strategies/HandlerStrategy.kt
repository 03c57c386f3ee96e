package strategies

import android.app.Activity
import android.os.IBinder
import android.os.Message

/**
 * Recovers from a crash while the main thread handled an activity message by finishing the
 * activity the message was for; each platform level keeps that activity's token in another place.
 */
abstract class HandlerStrategy {
    /** A launch (or, from P, a transaction) of an activity failed. */
    fun handleLaunchError(msg: Message) {
        // When the token can't be read, nothing is finished.
        tokenOf(msg)?.let { finish(it) }
    }

    /** A pause, stop or resume of an activity failed. */
    fun handleLifecycleError(msg: Message) {
        tokenOf(msg)?.let { finish(it) }
    }

    /** The token of the activity [msg] is for, or null when it can't be read. */
    protected abstract fun tokenOf(msg: Message): IBinder?

    /** Asks the system to finish the activity of [token]. */
    protected abstract fun finish(token: IBinder)

    /**
     * Walks the class and then each superclass, because the field may be declared higher up. The
     * first field with the name wins.
     */
    protected fun readField(target: Any, name: String): Any? = try {
        var clazz: Class<*>? = target.javaClass
        var value: Any? = null
        while (clazz != null) {
            // declaredFields includes private fields, which fields would leave out.
            val field = clazz.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                field.isAccessible = true
                value = field.get(target)
                break
            }
            clazz = clazz.superclass
        }
        value
    } catch (e: Exception) {
        // Any reflection failure reads as null, the same as a missing field.
        null
    }

    /**
     * Calls finishActivity(token, RESULT_CANCELED, null, 0) on the given activity manager service.
     */
    protected fun finishThrough(service: Any?, token: IBinder) {
        // With no service there is no finish attempt, and the caller gets no signal either way.
        service ?: return
        try {
            // Matched by name and argument count only. The arguments passed must fit an IBinder,
            // int, object and int signature.
            service.javaClass.methods
                .firstOrNull { it.name == "finishActivity" && it.parameterTypes.size == 4 }
                ?.invoke(service, token, Activity.RESULT_CANCELED, null, 0)
        } catch (e: Exception) {
            // Failures are only printed. Finishing stays best effort.
            e.printStackTrace()
        }
    }

    /**
     * getter must be a static method with no arguments. A class or method missing on this platform
     * level gives null.
     */
    protected fun serviceOf(className: String, getter: String): Any? = try {
        Class.forName(className).getDeclaredMethod(getter).apply { isAccessible = true }.invoke(null)
    } catch (e: Exception) {
        null
    }
}
