/*
 * Creates threads named after the factory plus a counter, and applies the factory's priority from
 * inside each new thread when it starts, before its task runs.
 */
package app.executor2

import android.os.Process
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import android.os.Process.THREAD_PRIORITY_DISPLAY
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val name: String, private var priority: ThreadPriority = ThreadPriority.NORMAL) : ThreadFactory {

    companion object {
        /**
         * Every factory instance shares this counter, so numbers keep rising across pools; the
         * first I/O thread may be named App-IO_BOUND_EXECUTOR-5.
         */
        private val threadCount = AtomicInteger(0)
    }

    override fun newThread(r: Runnable): Thread {
        val threadName = "$name-${threadCount.incrementAndGet()}"
        return PriorityThread(r, threadName, this)
    }

    private class PriorityThread(runnable: Runnable, name: String?, private val factory: NamedThreadFactory) : Thread(runnable, name) {
        override fun run() {
            if (factory.priority == ThreadPriority.LOW) {
                Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND)
            } else if (factory.priority == ThreadPriority.HIGH) {
                Process.setThreadPriority(THREAD_PRIORITY_DISPLAY)
            }
            super.run()
        }
    }
}
