/*
 * Shows the chat share channels in a RecyclerView and forwards taps to a
 * ShareActionHandlerDelegate, which does the actual sharing. bind attaches the delegate with no
 * pending image, registers the item binder and fills the adapter with one ShareItem per chat
 * channel, all sharing the same content generator and event params.
 */
package delegate

import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.intDpToPx
import com.drakeet.multitype.MultiTypeAdapter
import share.list.ShareListAdapter
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.ImageShareStrategy
import share2.ShareChannels
import share2.ShareContentGenerator
import share2.ShareItem

class ShareChatRVBinder : ShareActionHandler {

    /**
     * Holds activity and exitFunc after attach; every handler call forwards here.
     */
    private val delegate = ShareActionHandlerDelegate()

    private val adapter = MultiTypeAdapter()

    override fun onShareItemClick(item: ShareItem, shareContentType: String, eventParamsModel: EventParamsModel?) {
        delegate.onShareItemClick(item, shareContentType, eventParamsModel)
    }

    fun bind(
        activity: FragmentActivity,
        recyclerView: RecyclerView,
        contentGenerator: ShareContentGenerator,
        defaultShareContentType: String,
        immutableShareEventParamsModel: EventParamsModel,
        itemClickable: () -> Boolean,
        exitFunc: () -> Unit
    ) {
        // Each bind call adds one more decoration, so spacing accumulates if bind runs more than
        // once.
        recyclerView.addItemDecoration(ItemSpacingDecoration())

        // Runs before any item exists, so the delegate's lateinit fields are set by the time a tap
        // arrives.
        attach(activity, null, exitFunc)

        // itemClickable is checked on every tap; while it returns false, taps are ignored.
        adapter.register(
            ShareListAdapter.ShareItemModel::class.java,
            ShareListAdapter { item ->
                if(itemClickable()) {
                    onShareItemClick(item, defaultShareContentType, immutableShareEventParamsModel)
                }
            }
        )
        recyclerView.adapter = adapter

        adapter.items = ShareChannels.getChatChannels().map {
            ShareListAdapter.ShareItemModel(ShareItem(it, contentGenerator, immutableShareEventParamsModel))
        }
        // The whole list is replaced, so a full refresh is used.
        adapter.notifyDataSetChanged()
    }

    override fun attach(activity: FragmentActivity, pendingShare: ImageShareStrategy.Content?, exitFunc: () -> Unit) {
        delegate.attach(activity, pendingShare, exitFunc)
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        @Deprecated("Deprecated in Java")
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            // 6dp on each side, so adjacent items end up 12dp apart.
            outRect.left = 6.intDpToPx()
            outRect.right = 6.intDpToPx()
        }
    }
}
