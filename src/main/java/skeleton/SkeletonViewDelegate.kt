/*
 * Ties a list skeleton to a fragment's page state. Calling bind creates the view and watches the
 * fragment's view-owner LiveData. Each non-null view owner gets a fresh subscription to the view
 * model's pageState. A loading state attaches the view to the container and starts its alpha
 * animation. Any other state cancels the animation and detaches the view.
 */
package skeleton

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.list.ListFragment
import app.paging.LoadingState
import app.paging.PageState
import com.pelneren.moss.common.ui.view.ListSkeletonView
import com.pelneren.moss.common.util.removeFromParent

/**
 * Shows the skeleton view inside the fragment's container while its page is loading
 * and removes it again once loading is over.
 */
class SkeletonViewDelegate : ISkeletonView{

    /**
     * Stays null until bind runs, so skeletonView returns null before that.
     */
    private var view: ListSkeletonView? = null

    override fun ListFragment.bind() {
        // The one skeleton view of this page, moved into each new view's container while it loads.
        this@SkeletonViewDelegate.view = ListSkeletonView.create(requireContext())
        // The fragment is the lifecycle owner here, so this observer outlives view recreation and
        // sees every new view owner.
        viewLifecycleOwnerLiveData.observe(this, ViewLifecycleObserver(this))
    }

    override val skeletonView: ListSkeletonView?
        get() = view

    private class ViewLifecycleObserver(
        private val fragment: ListFragment
    ) : (LifecycleOwner?) -> Unit {

        override fun invoke(owner: LifecycleOwner?) {
            observeViewLifecycle(owner)
        }

        private fun observeViewLifecycle(owner: LifecycleOwner?) {
            // The owner is null once the view is destroyed, and then nothing new is subscribed.
            owner?.let {
                // The subscription is tied to the current view's lifecycle, so it ends with that
                // view instead of piling up across recreations.
                fragment.viewModel.pageState.observe(
                    fragment.viewLifecycleOwner,
                    SkeletonStateObserver(fragment)
                )
            }
        }
    }

    private class SkeletonStateObserver(
        private val fragment: ListFragment
    ) : (PageState) -> Unit {

        override fun invoke(state: PageState) {
            onSkeletonStateChanged(state)
        }

        private fun onSkeletonStateChanged(state: PageState) {
            when (state) {
                is LoadingState -> {
                    fragment.skeletonView?.let { view ->
                        // Detach from any previous parent before attaching to the container
                        view.removeFromParent()
                        fragment.container?.addView(
                            view,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        view.startAlphaAnimation()
                    }
                }
                else -> {
                    // Any non-loading state (content, error or otherwise) hides the skeleton, and
                    // it stops animating before it leaves the hierarchy.
                    fragment.skeletonView?.let { view ->
                        view.cancelAnimation()
                        view.removeFromParent()
                    }
                }
            }
        }
    }
}
