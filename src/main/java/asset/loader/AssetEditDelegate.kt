/*
 * Runs a multi-select editing mode over an asset list fragment. The callbacks switch the shared
 * view model's viewMode between Normal and Selection, add or remove an action-bar fragment found
 * by the tag "AssetEditActionFragment", and refresh it when needed. Each button on that bar
 * dispatches to a batch download, favorite, add-to-folder, delete or remove-from-folder handler.
 * Most of these handlers log an event carrying the selected asset ids and the folder id. Every
 * handler ends by clearing the selection. The fragment property must be set through onResult
 * before any other callback runs, because every method reads it.
 */
package asset.loader

import app.event.Event
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.SubjectProtocolDialog
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.uikit.widget.UiKitWidgets
import com.pelneren.moss.common.util.resString
import com.pelneren.moss.common.util.isNotActive
import feed.asset.AssetContainerFragment
import feed.asset.SelectionState
import feed.asset.folder.FolderListDialog
import feed.params.FeedPageType as AssetListType
import feed.args.FeedArgs
import feed.item.CardItem
import feed.ui.CardContract
import video.dialog.DetailNavigator
import video.dialog.VideoMoreDialogArgs

/**
 * Keeps no selection state of its own; the selected flags live on the adapter items and the
 * selected count lives in the fragment's view model.
 */
class AssetEditDelegate : ResultListener {
    /**
     * Reading this before onResult has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: AssetContainerFragment

    override fun onStart() {
        exitSelectionMode()
    }

    override fun onStop() {
        // Logged with empty parameters, unlike the per-action events that use buildEventParams.
        Event("selection_click", mutableMapOf()).trackFragment(fragment)
        // Switched to Selection before the bar is added, so the bar is created while the list is
        // already selectable.
        fragment.viewModel.viewMode.value = SelectionState.Selection
        // Only show the action bar if it is not already shown
        if ((fragment.activity?.supportFragmentManager?.findFragmentByTag("AssetEditActionFragment") as? AssetEditActionFragment) == null) {
            // If the activity is null, nothing is added. commit() only schedules the add, so a
            // second call made before it runs still finds no bar.
            fragment.activity?.supportFragmentManager?.beginTransaction()?.run {
                // Added over android.R.id.content, so the bar overlays the activity's content.
                // isFolderMode is true only on a FolderDetail page, which lets the bar offer
                // RemoveFromFolder.
                add(
                    android.R.id.content,
                    AssetEditActionFragment.newInstance(
                        isFolderMode = fragment.viewModel.pageType.value == AssetListType.FolderDetail,
                        listener = object : AssetEditActionFragment.ActionListener {
                            override fun onAction(type: AssetEditActionFragment.ActionType) {
                                // Maps each action type to exactly one private handler below.
                                when (type) {
                                    AssetEditActionFragment.ActionType.Download -> downloadSelected()
                                    AssetEditActionFragment.ActionType.Favorite -> favoriteSelected()
                                    AssetEditActionFragment.ActionType.AddToFolder -> addToFolder()
                                    AssetEditActionFragment.ActionType.Delete -> deleteSelected()
                                    AssetEditActionFragment.ActionType.RemoveFromFolder -> removeFromFolder()
                                }
                            }
                        }
                    ),
                    "AssetEditActionFragment"
                )
            }?.commit()
        }
    }

    override fun onDismiss() {
        updateActionFragment()
    }

    /**
     * Stores the container fragment that every other method works on.
     */
    override fun onResult(result: AssetContainerFragment) {
        this@AssetEditDelegate.fragment = result
    }

    /**
     * Example: three selected videos with assetId2 "a", null and "b" give "a,b", because null ids
     * are dropped. folder_id falls back to an empty string when there is no folder item.
     */
    private fun buildEventParams(): Map<String, Any> = mapOf(
        "entity_id_list" to fragment.viewModel.selectedVideos.mapNotNull {
            it.feedItem.value?.video?.assetId2
        }.joinToString(","),
        "folder_id" to (
                fragment.viewModel.launchParams?.folderItem?.dirInfoOrNull?.folderIDValue ?: ""
                )
    )

    /**
     * Only VideoCard and CardViewModel items are unselected; items of any other type keep their
     * flag.
     */
    private fun clearSelection() {
        fragment.viewModel.adapter.items.forEach { item ->
            when (item) {
                is CardItem.VideoCard -> item.selected.value = false
                is CardContract.CardViewModel -> item.selected.value = false
            }
        }
        // Must follow the flag reset so the count and the refreshed bar both reflect the cleared
        // selection.
        fragment.viewModel.updateSelectedCount()
        updateActionFragment()
    }

    private fun exitSelectionMode() {
        fragment.viewModel.viewMode.value = SelectionState.Normal
        clearSelection()

        // Inside this lambda, fragment is the action bar, not the container. commitNow removes the
        // bar synchronously, so it is gone before onStart returns.
        fragment.activity?.supportFragmentManager?.run {
            (findFragmentByTag("AssetEditActionFragment") as? AssetEditActionFragment)?.let { fragment ->
                beginTransaction().run {
                    remove(fragment)
                }.commitNow()
            }
        }
    }

    private fun addToFolder() {
        // Only this handler checks for an inactive fragment; when it is inactive, no event is
        // logged and no dialog is shown.
        if (fragment.isNotActive()) return
        Event("selection_add_to_folder_click", buildEventParams()).trackFragment(fragment)
        // extraParams is a string-valued copy of the same event parameters.
        val dialogParams =
            FeedArgs(
                selectedIds = fragment.viewModel.selectedTitles,
                originalFolderId = fragment.viewModel.launchParams?.folderItem?.folderIdValue ?: "",
                extraParams = buildEventParams().mapValues { it.value.toString() }
            )
        // The selection is cleared inside the callback passed to show; FolderListDialog decides
        // when that runs.
        FolderListDialog.show(fragment.childFragmentManager, dialogParams) {
            clearSelection()
        }
    }

    private fun deleteSelected() {
        // The click is logged before the dialog opens, whether or not the user confirms.
        Event("selection_delete_click", buildEventParams()).trackFragment(fragment)
        SubjectProtocolDialog.show(
            fragmentManager = fragment.childFragmentManager,
            title = R.string.asset_delete_title.resString(),
            desc = R.string.asset_delete_message.resString(),
            confirmContent = R.string.confirm_button.resString(),
            confirmButtonStyle = UiKitWidgets.ButtonStyle.WARNING.value
        ) { confirm ->
            if (confirm) {
                // On cancel, nothing is logged here and the selection stays as it is.
                Event("selection_delete_confirm", buildEventParams()).trackFragment(fragment)
                // Batch delete through the shared ViewModel
                fragment.viewModel.batchDelete(fragment) {
                    clearSelection()
                }
            }
        }
    }

    private fun downloadSelected() {
        Event("selection_download_click", buildEventParams()).trackFragment(fragment)
        // Uses the first DetailNavigator implementation the service loader finds.
        val dialogNavigator = ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
        // With no activity, no dialog is shown and the selection is kept.
        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
            dialogNavigator.show(
                fragmentManager, VideoMoreDialogArgs(
                    feedItemBeans = fragment.viewModel.selectedVideos.mapNotNull { it.feedItem.value },
                    onlyShowDownload = true,
                    isBatchOperation = true
                )
            )
            // The selection is cleared right after show is called, without waiting for the dialog
            // to close.
            clearSelection()
        }
    }

    private fun favoriteSelected() {
        // Batch favorite through the shared ViewModel
        fragment.viewModel.batchFavorite(fragment) {
            clearSelection()
        }
    }

    private fun removeFromFolder() {
        Event("selection_remove_click", buildEventParams()).trackFragment(fragment)
        // Follows the same confirm flow as deleteSelected, using the remove strings.
        SubjectProtocolDialog.show(
            fragmentManager = fragment.childFragmentManager,
            title = R.string.asset_remove_title.resString(),
            desc = R.string.asset_remove_message.resString(),
            confirmContent = R.string.confirm_button.resString(),
            confirmButtonStyle = UiKitWidgets.ButtonStyle.WARNING.value
        ) { confirm ->
            if (confirm) {
                Event("selection_remove_confirm", buildEventParams()).trackFragment(fragment)
                // Batch remove from folder through the shared ViewModel
                fragment.viewModel.batchRemoveFromFolder(
                    onSuccess = {
                        clearSelection()
                    }
                )
            }
        }
    }

    /**
     * Does nothing when the bar is not currently attached.
     */
    private fun updateActionFragment() {
        fragment.activity?.supportFragmentManager?.run {
            (findFragmentByTag("AssetEditActionFragment") as? AssetEditActionFragment)?.refresh()
        }
    }
}
