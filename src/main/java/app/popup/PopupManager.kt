/*
 * Shows popups one at a time for the whole process. showPopup either shows a popup at once or
 * queues it by priority. showNext takes the highest queued item whose SafeFragmentManager is still
 * valid and shows it, and may arm an auto-dismiss timer. When a popup's listener fires, or it is
 * dismissed by id or tag, removePopup clears its state and advances the queue if it was current. A
 * main-dispatcher coroutine prunes invalid queue items every 30 seconds until shutdown.
 */
package app.popup

import androidx.fragment.app.FragmentManager
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PopupManager {
    /**
     * Items with a higher priority.level are polled first; items of equal level come out in no
     * guaranteed order, because timestamp is not compared.
     */
    private val pendingQueue = PriorityQueue<PopupQueueItem>(compareByDescending { it.popupInfo.priority.level })
    private val activePopups = ConcurrentHashMap<String, Popup>()
    /**
     * This is the popup treated as on screen; showPopup starts draining the queue only while it is
     * null.
     */
    private var currentPopup: Popup? = null
    /**
     * Maps each uniqueKey to the id of the popup that currently holds it.
     */
    private val activePopupKeys = ConcurrentHashMap<String, String>()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var cleanupJob: Job? = null
    private var timeoutJobs = ConcurrentHashMap<String, Job>()

    /**
     * Removes every queued item whose manager is no longer valid by draining the whole queue and
     * re-offering the survivors.
     */
    private fun pruneInactiveItems() {
        val validItems = mutableListOf<PopupQueueItem>()
        while (pendingQueue.isNotEmpty()) {
            val item = pendingQueue.poll()
            if (item != null && item.safeFragmentManager.isValid()) {
                validItems.add(item)
            }
        }
        validItems.forEach { pendingQueue.offer(it) }
    }

    fun dismissAll(result: Int = -9529) {
        activePopups.values.forEach { popup ->
            popup.dismiss()
        }
        activePopups.clear()
        currentPopup = null
        pendingQueue.clear()
        activePopupKeys.clear()
        // Cancelling the timers here stops any auto-dismiss from firing after the state is gone.
        timeoutJobs.values.forEach { job ->
            job.cancel()
        }
        timeoutJobs.clear()
    }

    /**
     * This handles both shown and queued popups; removing the current one can bring up the next
     * queued popup.
     */
    fun dismissPopup(popupId: String, result: Int = -9529) {
        activePopups[popupId]?.let { popup ->
            popup.dismiss()
            removePopup(popupId, result)
        }
        pendingQueue.removeAll { it.popupInfo.id == popupId }
    }

    /**
     * Keeps only the queued items whose contextId differs from the argument. Popups already shown
     * are not touched.
     */
    fun removeByContext(contextId: String) {
        val validItems = mutableListOf<PopupQueueItem>()
        while (pendingQueue.isNotEmpty()) {
            val item = pendingQueue.poll()
            if (item?.safeFragmentManager?.contextId != contextId) {
                validItems.add(item!!)
            }
        }
        validItems.forEach { pendingQueue.offer(it) }
    }

    fun dismissByTag(tag: String, result: Int = -9529) {
        // filterValues builds a separate map, so removePopup can change activePopups while this
        // loop runs.
        activePopups.filterValues { it.popupInfo.tag == tag }
            .forEach { (id, popup) ->
                popup.dismiss()
                removePopup(id, result)
            }
        pendingQueue.removeAll { it.popupInfo.tag == tag }
    }

    /**
     * A later call for an id that is already removed, such as the listener firing after
     * dismissPopup, finds nothing left and does not advance the queue.
     */
    private fun removePopup(popupId: String, result: Int) {
        activePopups.remove(popupId)
        timeoutJobs[popupId]?.cancel()
        timeoutJobs.remove(popupId)
        // Releases the popup's uniqueKey so that a later popup with the same key can be shown.
        activePopupKeys.entries.removeAll { it.value == popupId }
        if (currentPopup?.popupInfo?.id == popupId) {
            currentPopup = null
            showNext()
        }
    }

    private fun showNext() {
        // Nothing happens while the current popup still reports that it is showing.
        if (currentPopup?.isShowing() == true) return
        var item: PopupQueueItem?
        do {
            item = pendingQueue.poll()
            if (item == null) return
        } while (!item.safeFragmentManager.isValid())
        showPopupInternal(item.popup, item.safeFragmentManager)
    }

    fun showPopup(
        fragmentManager: FragmentManager,
        popup: Popup,
        immediately: Boolean = false
    ) {
        val safeFragmentManager = SafeFragmentManager.create(fragmentManager)
        val popupInfo = popup.popupInfo
        if (!safeFragmentManager.isValid()) return
        // A key blocks the new popup only while its holder is in activePopups. A holder that is
        // only queued does not block, and the key is then moved to the newer id.
        if (popupInfo.uniqueKey != null) {
            val existingId = activePopupKeys[popupInfo.uniqueKey]
            if (existingId != null && activePopups.containsKey(existingId)) return
            activePopupKeys[popupInfo.uniqueKey] = popupInfo.id
        }
        // This listener is how the popup reports back; BasePopupDialogFragment calls it on
        // destroy, which frees the popup's state and moves the queue forward.
        popup.addListener { result ->
            removePopup(popupInfo.id, result)
        }
        // This path skips the queue and becomes current at once, but arms no autoDestroyTime
        // timer.
        if (immediately) {
            popup.show(fragmentManager)
            currentPopup = popup
            return
        }
        pendingQueue.offer(
            PopupQueueItem(
                popupInfo = popupInfo,
                popup = popup,
                safeFragmentManager = safeFragmentManager,
                timestamp = System.currentTimeMillis()
            )
        )
        // If a popup is already current, the new item waits until removePopup calls showNext.
        if (currentPopup == null) {
            showNext()
        }
    }

    private fun showPopupInternal(popup: Popup, safeFragmentManager: SafeFragmentManager) {
        // If the manager is gone, this returns with nothing shown, and the item, already polled,
        // is dropped.
        val fm = safeFragmentManager.getFragmentManager() ?: return
        try {
            popup.show(fm)
            activePopups[popup.popupInfo.id] = popup
            currentPopup = popup
            // For example, 5000 dismisses the popup with result -9528 after five seconds unless
            // removePopup cancels the job first; a value of 0 or less arms no timer.
            if (popup.popupInfo.autoDestroyTime > 0) {
                val timeoutJob = scope.launch {
                    delay(popup.popupInfo.autoDestroyTime)
                    dismissPopup(popup.popupInfo.id, -9528)
                }
                timeoutJobs[popup.popupInfo.id] = timeoutJob
            }
        } catch (e: Exception) {
            // 展示失败
        }
    }

    /**
     * Loops every 30 seconds until cleanupJob or the scope is cancelled.
     */
    private fun startCleanupScheduler() {
        cleanupJob = scope.launch {
            while (true) {
                delay(30 * 1000L)
                pruneInactiveItems()
            }
        }
    }

    init {
        startCleanupScheduler()
    }

    /**
     * Once the scope is cancelled, any timer launched afterwards never runs.
     */
    fun shutdown() {
        dismissAll()
        cleanupJob?.cancel()
        scope.cancel()
    }
}
