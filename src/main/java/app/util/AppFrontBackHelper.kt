/*
 * Tracks activities through lifecycle callbacks registered by registerLifecycleCallbacks, so
 * callers can ask whether the app is visible and which activity is current or below it. The
 * callback object counts started activities: it calls onFront on every listener when the count
 * goes from zero to one, and onBack when the count returns to zero. Created activities are pushed
 * onto activityStack and removed when destroyed, while resumes set currentActivity. Before
 * registration nothing is counted, so isInForeground stays false.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.log.Logger
import java.lang.ref.WeakReference
import java.util.Stack
import java.util.concurrent.ConcurrentLinkedQueue
import lifecycle.ActivityLifecycleListener

object AppFrontBackHelper {
    const val TAG = "AFBH"
    /**
     * A concurrent queue lets listeners be added or removed during an onFront or onBack dispatch
     * without the iteration failing.
     */
    private val listeners = ConcurrentLinkedQueue<FrontBackListener>()
    var foregroundSince = -1L
    val isInForeground get() = lifecycleCallbacks.startedCount > 0
    /**
     * Weak, so getCurrentActivity returns null once the activity has been collected.
     */
    private var currentActivity: WeakReference<Activity> = WeakReference(null)
    val activityStack = Stack<WeakReference<Activity>>()

    /**
     * Runs [runnable] at once when the app is in the foreground,
     * otherwise on the next activity start.
     */
    fun runWhenForeground(runnable: () -> Unit) {
        if (isInForeground) {
            runnable()
        } else {
            // Only one runnable is held: a second call while in the background replaces the first.
            lifecycleCallbacks.pendingRunnable = runnable
        }
    }

    private fun findReference(activity: Activity): WeakReference<Activity>? {
        for (entry in activityStack) {
            if (entry.get() == activity) {
                return entry
            }
        }
        return null
    }

    fun getCurrentActivity(): Activity? = currentActivity.get()

    // The activity directly below the current one in the stack.
    val previousActivity: Activity? get() {
        val activityIterator = activityStack.listIterator(activityStack.size)
        val index1 = activityIterator.run {
            var x = -1
            // Walks down from the top; after previous() returns an entry, nextIndex() is that
            // entry's own index, so x - 1 is the entry below it. With [A, B, C] and C current, x
            // is 2 and B is returned; a current activity at index 0, or one not found, gives -1 or
            // -2 and so null.
            while (hasPrevious()) {
                val activity = previous()
                if (activity.get() == getCurrentActivity()) {
                    x = nextIndex()
                    break
                }
            }
            x - 1
        }
        return activityStack.getOrNull(index1)?.get()
    }

    /**
     * Same search for the given activity: B in [A, B, C] gives A.
     */
    fun getPreviousActivityOf(activity: Activity?): Activity? {
        val activityIterator = activityStack.listIterator(activityStack.size)
        val index1 = activityIterator.run {
            var x = -1
            while (hasPrevious()) {
                val reference = previous()
                if (reference.get() == activity) {
                    x = nextIndex()
                    break
                }
            }
            x - 1
        }
        return activityStack.getOrNull(index1)?.get()
    }

    private val lifecycleCallbacks =
        object : ActivityLifecycleListener {
            var startedCount = 0
            var pendingRunnable: (() -> Unit)? = null

            override fun onActivityResumed(activity: Activity) {
                Logger.logDebug(TAG) { "onResumed:$activity" }
                Logger.logDebug(TAG) { "currentAct:$activity" }
                currentActivity = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.logDebug(TAG) { "onCreated:$activity" }

                // Pushes only activities not yet tracked, so this callback never lists one
                // activity twice.
                if (findReference(activity) == null) {
                    activityStack.push(WeakReference(activity))
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger.logDebug(TAG) { "onDestroyed:$activity" }
                findReference(activity)?.let {
                    activityStack.remove(it)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // Only the first start from a count of zero means the app came to the foreground;
                // further starts just raise the count.
                startedCount++
                if (startedCount == 1) {
                    Logger.logDebug(TAG) { "onFront:$activity" }
                    listeners.forEach {
                        foregroundSince = System.currentTimeMillis()
                        it.onFront(activity)
                    }
                }
                // Runs the stored runnable on any start, after the listeners, then clears it.
                pendingRunnable?.invoke()
                pendingRunnable = null
            }

            override fun onActivityStopped(activity: Activity) {
                Logger.logDebug(TAG) { "onStopped:$activity" }
                startedCount--
                if (startedCount == 0) {
                    Logger.logDebug(TAG) { "onBack:$activity" }
                    listeners.forEach {
                        it.onBack(activity)
                    }
                }

                // If the top of the stack is another AppCompatActivity that is RESUMED, it becomes
                // current; any other kind of activity gives a null state and leaves
                // currentActivity unchanged.
                if (!activityStack.isEmpty()) {
                    val lastActivity = activityStack.last().get()
                    if (lastActivity != activity) {
                        val lastActivityState =
                            (lastActivity as? AppCompatActivity)?.lifecycle?.currentState
                        if (lastActivityState == Lifecycle.State.RESUMED) {
                            currentActivity = WeakReference(lastActivity)
                            Logger.logDebug(TAG) { "currentAct:$lastActivity" }
                        }
                    }
                }
            }
        }

    fun registerLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun addListener(listener: FrontBackListener) {
        // Duplicates are ignored; a LifecycleOwner listener also gets an observer that removes it
        // on destroy.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            if (listener is LifecycleOwner) {
                listener.lifecycle.addObserver(LifecycleRemovalObserver(listener))
            }
        }
    }

    fun unregisterLifecycleCallbacks(app: Application) {
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun removeListener(listener: FrontBackListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    interface FrontBackListener {
        fun onFront(activity: Activity) {}
        fun onBack(activity: Activity) {}
    }

    private class LifecycleRemovalObserver(
        private val listener: FrontBackListener
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The cast holds because addListener attaches this observer only to listeners that are
            // LifecycleOwner.
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeListener(listener)
                (listener as LifecycleOwner).lifecycle.removeObserver(this)
            }
        }
    }
}
