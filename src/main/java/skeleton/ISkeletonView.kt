package skeleton

import app.list.ListFragment
import com.pelneren.moss.common.ui.view.ListSkeletonView

/** A list page that shows a skeleton while its first page loads. */
interface ISkeletonView {

    /** Starts showing the skeleton for the page's loading states. */
    fun ListFragment.bind()

    /** The skeleton view, once one was made. */
    val skeletonView: ListSkeletonView?
}
