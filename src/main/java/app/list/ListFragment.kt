/*
 * Connects a RecyclerView from the layout to the view model's long-lived adapter, then lets
 * subclasses fill that adapter through renderState and may start a refresh. onViewCreated fixes
 * the order. setupLists attaches the adapter, scroll observer, spacing decoration and scroll
 * listener first. renderState then works on that same adapter, and loadData last decides from
 * loadState whether and when refresh(true) runs. The adapter is owned by the view model and
 * outlives the view, so the list's reference to it is cleared through runOnceOnDestroy on the view
 * lifecycle owner.
 */
package app.list

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import app.util.runOnceOnDestroy
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.common.ui.view.ListSkeletonView
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.whenResumed
import placeholder.PlaceholderView
import skeleton.ISkeletonView
import skeleton.SkeletonViewDelegate

/**
 * A `Fragment` that automatically loads a list view.
 *
 * Subclasses render the list through [renderState].
 */
abstract class ListFragment : PagingFragment(), ISkeletonView {
	/** The list view found in [onViewCreated], or null if the layout has none. */
	var recyclerView: RecyclerView? = null

	/**
	 * Offset in pixels applied as outRect.top, only to the item at position 0. Subclasses override
	 * it.
	 */
	open val topSpacing: Int = 0

	/**
	 * Offset applied as outRect.bottom, only to the last adapter position, and only when that
	 * position is not also 0.
	 */
	open val bottomSpacing: Int = 0

	open val placeholder: PlaceholderView? = null

	abstract fun renderState(adapter: MultiTypeAdapter)

	/**
	 * Scoped to the fragment rather than its view, so the adapter and scroll position persist when
	 * the view is recreated.
	 */
	override val viewModel: ListViewModel by viewModels()
	private val delegate = SkeletonViewDelegate()

	open val loadState = RefreshStrategy()

	override val skeletonView: ListSkeletonView?
		get() = delegate.skeletonView

	/**
	 * Runs the delegate's own bind extension with this fragment as receiver, so skeleton handling
	 * comes from SkeletonViewDelegate.
	 */
	override fun ListFragment.bind() {
		with(delegate) { this@bind.bind() }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupLists(view)
		renderState(viewModel.adapter)
		loadData(viewModel as ListViewModel)
	}

	private fun setupLists(view: View) {
		val targetView = view.findViewById<RecyclerView>(R.id.recyclerView)
		targetView?.let { list ->
            list.adapter = viewModel.adapter
            // Drops the list's link to the view-model adapter when the view lifecycle ends, since
            // the adapter is kept beyond the view.
            viewLifecycleOwner.runOnceOnDestroy {
                list.adapter = null
            }
            viewModel.scrollPosition.observe(viewLifecycleOwner) {
                // Positions posted while the fragment is not active are skipped by this observer
                // rather than queued.
                if(isFragmentActive()) {
                    list.describeScroll(it)
                    list.scrollToPosition(it)
                }
            }
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                @Deprecated("Deprecated in Java")
                override fun getItemOffsets(
                    outRect: Rect, itemPosition: Int, parent: RecyclerView
                ) {
                    // Null when no adapter is attached, in which case the last-item branch can
                    // never match.
                    val itemCount = parent.adapter?.itemCount

                    // With 5 items, position 0 gets topSpacing, position 4 gets bottomSpacing and
                    // 1 to 3 get zero. With a single item, only topSpacing applies because the
                    // first branch wins.
                    if (itemPosition == 0) {
                        outRect.top = topSpacing
                    } else if (itemCount != null && itemPosition == (itemCount - 1)) {
                        outRect.bottom = bottomSpacing
                    } else {
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                }
            })
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Idle fires onScrollEnd and any other state (dragging, settling) fires
                    // onScrollStart.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollListeners.forEach { it.onScrollEnd() }
                    } else {
                        scrollListeners.forEach { it.onScrollStart() }
                    }
                }
            })
        }
        recyclerView = targetView
	}

	private fun loadData(viewModel: ListViewModel) {
		// With autoRefresh off, nothing is loaded from here.
		if (loadState.autoRefresh.not()) {
			return
		}

		// Either refreshes at once or defers the same refresh(true) to whenResumed.
		if (loadState.refreshOnFirstResume.not()) {
			viewModel.refresh(true)
			return
		}
		whenResumed {
			viewModel.refresh(true)
		}
	}

	private fun RecyclerView.describeScroll(scrollPosition: Int) {
		Logger.logDebug(TAG) {
			// Casts the attached adapter to ListAdapter. The message is only built inside the
			// lambda given to Logger.logDebug.
			val itemCount = (adapter as ListAdapter).itemCount
			"scrollToPosition:$scrollPosition,itemCount:$itemCount"
		}
	}

	companion object {
		const val TAG = "ListFragment"
	}

}
