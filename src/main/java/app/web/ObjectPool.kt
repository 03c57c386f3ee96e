/*
 * Keeps one prebuilt object per tag behind a weak reference, produced when the handler's message
 * queue goes idle. register posts to the handler, which adds a one-shot idle handler that runs the
 * producer and stores both the object and the producer. acquire takes the pooled object out, or
 * calls the fallback if it is absent or collected, and after a hit schedules an idle refill with
 * the stored producer. release and clearAll close any still-live AutoCloseable and drop both maps'
 * entries for their tags.
 */
package app.web

import android.os.Handler
import android.os.Looper
import app.log.Logger
import app.util.mainHandler
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object ObjectPool {

    private const val TAG = "ObjectPool"

    @Suppress("MemberVisibilityCanPrivate")
    private val weakRefs = ConcurrentHashMap<String, WeakReference<Any>>()
    @Suppress("MemberVisibilityCanPrivate")
    private val producers = ConcurrentHashMap<String, () -> Any>()

    private val handler: Handler = mainHandler

    private fun schedulePreload(tag: String, producer: () -> Any) {
        // Looper.myQueue() is the queue of the thread running this call, which is the handler's
        // thread because register posts here.
        Looper.myQueue().addIdleHandler { preloadObject(tag, producer) }
    }

    private fun preloadObject(tag: String, producer: () -> Any): Boolean {
        val ref = weakRefs[tag]?.get()
        // A live object for the tag is kept as is; only a missing or collected one is produced
        // again.
        if (ref == null) {
            try {
                // Drops a stale entry whose referent was already collected.
                weakRefs.remove(tag)
                val wrappedObj = producer()
                weakRefs[tag] = WeakReference(wrappedObj)
                // The producer is stored only after it succeeds, so a producer that throws leaves
                // no refill for later acquires.
                producers[tag] = producer

                Logger.logDebug(TAG) { "preload object success: $tag" }
            } catch (e: Exception) {
                Logger.logError(TAG) { "preload object failed: $tag, error: ${e.message}" }
            }
        }

        // run only once, then remove the idle handler
        return false
    }

    private fun scheduleNextPreload(tag: String) {
        Looper.myQueue().addIdleHandler { preloadNextObject(tag) }
    }

    private fun preloadNextObject(tag: String): Boolean {
        val ref = weakRefs[tag]?.get()
        if (ref == null) {
            try {
                val producer = producers[tag]
                // A null producer, after release or without a successful preload, yields no object
                // and nothing is stored.
                val newObj = producer?.invoke()
                // Only AutoCloseable results are pooled; anything else is dropped.
                val newObjSafe = newObj as? AutoCloseable
                if (newObjSafe != null) {
                    Logger.logDebug(TAG) { "preload next object: $tag" }
                    weakRefs[tag] = WeakReference(newObjSafe)
                }
            } catch (e: Exception) {
                Logger.logError(TAG) { "preload next object failed: $tag, error: ${e.message}" }
            }
        }
        // run only once, then remove the idle handler
        return false
    }

    fun clearAll() {
        for (ref in weakRefs.values) {
            val autoCloseable = ref.get() as? AutoCloseable
            if (autoCloseable != null) {
                try {
                    autoCloseable.close()
                } catch (ex: Exception) {
                    Logger.logError(TAG) { "close object failed, error: ${ex.message}" }
                }
            }
            // Clearing the reference stops this entry from yielding the object even if another
            // holder still reads it.
            ref.clear()
        }
        weakRefs.clear()

        producers.clear()
    }

    fun release(tag: String) {
        // The entry is removed before closing, so a concurrent acquire cannot receive the object
        // being closed.
        val ref = weakRefs.remove(tag)
        if (ref != null) {
            val autoCloseable = ref.get() as? AutoCloseable
            if (autoCloseable != null) {
                try {
                    autoCloseable.close()
                } catch (ex: Exception) {
                    Logger.logError(TAG) { "close object failed: $tag, error: ${ex.message}" }
                }
            }
            ref.clear()
        }

        // Without its producer the tag gets no further idle refills.
        producers.remove(tag)
    }

    fun <T : AutoCloseable> register(tag: String, producer: () -> T) {
        handler.post { schedulePreload(tag, producer) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> acquire(tag: String, fallback: () -> T): T {
        // Removing the entry hands each pooled object out at most once; the slot stays empty until
        // the idle refill runs.
        val ref = weakRefs.remove(tag)
        if (ref == null || ref.get() == null) {
            // recycled
            weakRefs.remove(tag)
            return fallback()
        }

        var obj = ref.get() as? AutoCloseable
        if (obj != null) {
            // Refill happens only after a pooled hit, not after a fallback call.
            handler.post { scheduleNextPreload(tag) }
        } else {
            obj = fallback()
        }

        return obj as T
    }
}
