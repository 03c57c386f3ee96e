package autoplay

import androidx.recyclerview.widget.RecyclerView
import app.list.ListFragment

/** A list page whose visible video plays by itself (AutoPlayStrategy), once given its list. */
interface AutoPlayHost {
    /**
     * This is a member extension, so it can be called only where both this host and a ListFragment
     * are in scope as receivers.
     */
    fun ListFragment.attachRecyclerView(recyclerView: RecyclerView)
}
