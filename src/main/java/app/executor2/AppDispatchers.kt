/*
 * Turns the shared thread pools from AppExecutors into coroutine dispatchers, and adds a
 * main-thread dispatcher backed by an asynchronous Handler that createHandler builds with
 * fallbacks for older platforms.
 */
package app.executor2

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

object AppDispatchers {
    val io = ExecutorDispatcher(AppExecutors.getIoBoundExecutor())
    val cpu = ExecutorDispatcher(AppExecutors.getCpuBoundExecutor())
    val immediate = ExecutorDispatcher(AppExecutors.getImmediateExecutor())
    val background = ExecutorDispatcher(AppExecutors.getBackgroundExecutor())

    /**
     * Messages from an async Handler are not held back by the main looper's synchronization
     * barriers.
     */
    val fastMain = createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher("fast-main")
}

@Suppress("ReturnCount")
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler.createAsync(looper)
    }

    // Older platforms only expose the async constructor as a hidden member, so it is looked up by reflection.
    val constructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
    } catch (ignored: NoSuchMethodException) {
        // If the hidden constructor is missing, the result is an ordinary synchronous Handler.
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
