/*
 * Same behaviour as RecyclerPaddingListenerC: for a non-null owner, pads the fragment's
 * RecyclerView by 9 dp and disables clipping.
 */
package user.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.util.intDpToPx
import com.pelneren.moss.business.user.impl.ResourceIds
import com.pelneren.moss.common.util.ViewAnimUtils

private class RecyclerPaddingListenerD(
    private val fragment: Fragment
) : Function1<LifecycleOwner?, Unit> {
    override fun invoke(p1: LifecycleOwner?) {
        // The call does nothing if the owner is null, the fragment has no view yet, or the id is
        // not found.
        if (p1 != null) {
            val recyclerView = fragment.view?.findViewById<RecyclerView>(ResourceIds.CropIds.recyclerView)
            if (recyclerView != null) {
                ViewAnimUtils.applyPadding(recyclerView, intDpToPx(9))
                // Without these flags, content scrolling into the 9 dp padding would be clipped
                // away.
                recyclerView.clipToPadding = false
                recyclerView.clipChildren = false
            }
        }
    }
}
