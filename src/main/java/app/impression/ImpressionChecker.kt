/*
 * Decides when a tracked item counts as shown. A per-view checker is kept in a view tag and
 * registered as a pre-draw listener, so it runs on every draw and marks the item impressed once
 * more than 20% of the view is visible. The manager's timestamp cache stops the view event from
 * being tracked twice for one timestamp. The view is held weakly.
 */
package app.impression

import android.view.View
import android.view.ViewTreeObserver
import app.event.Event
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ViewAnimUtils
import java.lang.ref.WeakReference

class ImpressionChecker(
    val item: ImpressionItem,
    val impressionManager: ImpressionManager,
    imprView: WeakReference<View>
) : ViewTreeObserver.OnPreDrawListener {

    private val viewRef: WeakReference<View> = imprView

    fun check() {
        // The manager sets clicked to mirror its paused state, so items are skipped while paused,
        // once impressed, or when disabled.
        if (item.isImpressed() || item.isClicked() || !item.isImpressionEnabled()) {
            return
        }
        val view = viewRef.get() ?: return
        val r = ViewAnimUtils.visibleRatio(view)
        // For example, a ratio of 0.25 passes and marks the item, while exactly 0.2 does not.
        if (r > 0.2) {
            item.setImpressed(true)
            item.onImpressed()
            if (!impressionManager.isImpressed(item.timestamp)) {
                impressionManager.markImpressed(item.timestamp)
                if (item.eventName().isNotEmpty()) {
                    Event(item.eventName(), item.eventParams()).trackView(viewRef.get())
                }
            }
        }
    }

    fun detach() {
        viewRef.get()?.let { detachView(it) }
    }

    fun bindAndCheck() {
        viewRef.get()?.let { attach(it, item, impressionManager) }
        check()
    }

    override fun onPreDraw(): Boolean {
        check()
        return true
    }

    companion object {

        fun getChecker(view: View): ImpressionChecker? {
            return view.getTag(R.id.tag_impression_checker) as? ImpressionChecker
        }

        fun setChecker(view: View, checker: ImpressionChecker?) {
            view.setTag(R.id.tag_impression_checker, checker)
        }

        fun attach(
            view: View,
            item: ImpressionItem,
            impressionManager: ImpressionManager
        ) {
            // If the view already has a checker, it is reused as is, together with the item it was
            // created for.
            val checker = getChecker(view) ?: ImpressionChecker(
                item,
                impressionManager,
                WeakReference(view)
            )
            val observer = view.viewTreeObserver?.takeIf { it.isAlive }
            observer?.run {
                // Removing before adding keeps one checker from being registered twice on the same
                // observer.
                removeOnPreDrawListener(getChecker(view))
                addOnPreDrawListener(checker)
                setChecker(view, checker)
            }
        }

        fun detachView(view: View) {
            val observer = view.viewTreeObserver?.takeIf { it.isAlive }
            observer?.run {
                removeOnPreDrawListener(getChecker(view))
            }
            setChecker(view, null)
        }
    }
}
