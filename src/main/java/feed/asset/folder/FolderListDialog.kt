/*
 * Bottom sheet that adds the videos selected in its FeedArgs to a folder the user picks, or lets
 * them create a folder first. show preloads the folder list into AssetRepository.latestResult,
 * waiting at most one second, and onViewCreated reads that result to size the frame before the
 * child FolderListFragment arrives. An adapter observer then resizes the frame to the list, up to
 * five 56dp rows. A folder click tracks an event and calls addVideoToFolder; on success it posts a
 * VideoFolder event, calls the listener and dismisses.
 */
package feed.asset.folder

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.executor2.AppDispatchers
import app.feed2.FolderListFragment
import app.feed2.ListStyle as ListMode
import app.media.FolderItem
import app.paging.PagingViewModel
import app.video.VideoFolder
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.util.dpToPxInt
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ErrorHandler
import com.pelneren.moss.common.util.animateHeight
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.safeCall
import com.pelneren.moss.common.util.showToast
import com.pelneren.moss.common.util.whenViewCreated
import feed.args.FeedArgs
import feed.asset.AssetRepository
import feed.asset.FilterType
import feed.binding.FrameBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus

class FolderListDialog : BaseBottomSheetDialogFragment() {

    override fun getLayoutId(): Int = R.layout.folder_list_dialog

    private var selectable = false

    /**
     * Set by show before the dialog is shown; it lives in a field, not in the arguments Bundle, so
     * it is not restored with them.
     */
    private var folderSelectedListener: ((FolderItem) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemHeight = dpToPxInt(56f)
        // Cap of five rows: 56dp × 5 = 280dp, converted to pixels.
        val maxHeight = itemHeight * 5
        // Null when the preload timed out, failed or returned no folders; the frame then keeps its
        // layout height until the adapter observer resizes it.
        val count = AssetRepository.latestResult?.payload?.fileInfos?.size?.takeIf { it > 0 }
        // The sheet's peek is measured again once the frame has grown, so the folders show when the
        // sheet opens (measured before, it held the New folder row alone).
        count?.let { cnt ->
            frameBinding?.frameLayout?.animateHeight((cnt * itemHeight).coerceAtMost(maxHeight)) { setSheetHeight(sheetHeight) }
        }

        childFragmentManager.commit {
            val folderListFragment = FolderListFragment.newInstance(ListMode.List)
            // Resize the container whenever the folder list content changes
            folderListFragment.whenViewCreated {
                // Only onChanged is overridden, so item-range notifications such as inserts or
                // removals leave the height unchanged.
                folderListFragment.viewModel.adapter.registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() {
                            val adapter =
                                folderListFragment.viewModel.adapter
                            // Example: 3 items give 168dp, 8 items give 448dp capped to 280dp, and
                            // 0 items give null, which falls back to the full 280dp.
                            val count =
                                (adapter.itemCount * itemHeight).takeIf { it > 0 }
                            val height =
                                count?.coerceAtMost(maxHeight) ?: maxHeight
                            this@FolderListDialog.frameBinding?.frameLayout?.let {
                                // Skips animating when the frame already has the target height, so
                                // repeated notifications do not restart the animation.
                                if (it.height != height) {
                                    it.animateHeight(height) { setSheetHeight(sheetHeight) }
                                }
                            }
                        }
                    })
            }
            // showCreateFolderDialog finds the child again by this tag to refresh it.
            add(
                R.id.folder_list_container,
                folderListFragment,
                "FolderListFragment"
            )
        }
    }

    /**
     * selectable starts false, so by default the sheet is not expanded on show.
     */
    override fun shouldExpandOnShow(): Boolean {
        return selectable
    }

    override fun createBinding(view: View): ViewBinding {
        // Sets this dialog as the binding's model.
        return FrameBinding.bind(view).also { b -> b.model = this }
    }

    /**
     * Null before the binding exists or when it is not a FrameBinding; every resize call is
     * skipped then.
     */
    private val frameBinding: FrameBinding?
        get() = getBinding() as? FrameBinding

    fun showCreateFolderDialog() {
        Event(
            "new_folder_create_click",
            mapOf("scene" to "add_to_folder")
        ).trackFragment(this)
        FolderEditDialog.launch(
            childFragmentManager,
            null,
            object : FolderEditDialog.ResultCallback {
                override fun onResult(updated: Boolean, folderID: String, name: String?) {
                    // The callback can arrive after the dialog is gone, so the list is refreshed
                    // only while the fragment is active; the callback's arguments are not used.
                    if (isFragmentActive()) {
                        val fragment =
                            childFragmentManager.findFragmentByTag("FolderListFragment")
                        (fragment as? FolderListFragment)?.viewModel?.refresh(true)
                    }
                }
            }
        )
    }

    fun onFolderItemClick(folderItem: FolderItem) {
        // Without arguments or with no selected videos, the method returns before tracking or
        // making a request.
        val feedArgs = safeCall { arguments?.getParcelable<FeedArgs>(ARGS_KEY) } ?: return
        val selectedIds = feedArgs.selectedIds.takeIf { it.isNotEmpty() } ?: return
        val extras = mutableMapOf<String, Any?>()
        extras.putAll(feedArgs.extraParams)
        extras["target_folder_id"] = folderItem.folderIdValue
        // original_folder_id is added only when non-empty.
        feedArgs.originalFolderId.takeIf { it.isNotEmpty() }?.let {
            extras["original_folder_id"] = it
        }
        Event("selection_add_to_folder_confirm", extras).trackFragment(this)

        // lifecycleScope cancels the request if the dialog is destroyed first. A null response
        // also goes to ErrorHandler.
        lifecycleScope.launch {
            val response =
                AssetRepository.addVideoToFolder(folderItem.folderIdValue, selectedIds)
            if (response?.isSuccess == true) {
                // The videos left the folder they were in (if any); folder lists count again.
                EventBus.getDefault().post(VideoFolder(feedArgs.originalFolderId, selectedIds))
                showToast(R.string.add_to_folder_success)
                folderSelectedListener?.invoke(folderItem)
                dismissSafely()
            } else {
                ErrorHandler.handleError(response)
            }
        }
    }

    companion object {

        const val DIALOG_TAG = "FolderListDialog"

        const val ARGS_KEY = "folder_list_args"

        fun show(
            fm: FragmentManager,
            args: FeedArgs,
            onFolderSelected: ((FolderItem) -> Unit)? = null
        ) {
            // Preload the folder list, waiting at most one second, before showing the dialog
            CoroutineScope(AppDispatchers.fastMain).launch {
                val dialog = FolderListDialog()
                dialog.arguments = bundleOf(ARGS_KEY to args)
                dialog.folderSelectedListener = onFolderSelected
                // On timeout this is null, and storing it replaces any earlier result, so the
                // sheet opens at its layout height.
                val response = withTimeoutOrNull(1000) {
                    AssetRepository.getFolderList(filterType = FilterType.All)
                }
                AssetRepository.latestResult = response
                // The wait can outlast the host's state; showing after state is saved would make
                // the fragment transaction throw, so the dialog is then dropped.
                if (!fm.isStateSaved && !fm.isDestroyed) {
                    dialog.show(fm, DIALOG_TAG)
                }
            }
        }

    }
}
