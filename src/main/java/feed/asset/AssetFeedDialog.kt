/*
 * Shows a bottom sheet that hosts an AssetFeedFragment in select mode, so the user can pick videos
 * and add them to one folder. show() puts the folder id and optional filter type into the
 * arguments and keeps the success callback in memory. createBinding mounts the child fragment and
 * hands this dialog to the layout binding as its view model. confirmSelection reads the child's
 * selection, logs an event, and adds the videos through AssetRepository. On success it runs the
 * callback and dismisses the dialog.
 */
package feed.asset

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.util.fitDialogToBottom
import asset.loader.IAssetDataLoader
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResponseErrorHandler
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.getScreenHeight
import com.pelneren.moss.common.util.isFragmentActive
import feed.binding.BaseFrameBinding
import feed.params.FeedPageType as FeedMode
import feed.params.FeedParams
import kotlinx.coroutines.launch

class AssetFeedDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val FOLDER_ID_KEY = "folder_id"

        const val FILTER_TYPE_KEY = "filter_type"

        fun show(
            fm: FragmentManager,
            folderID: String,
            filterType: Int?,
            onSuccess: (() -> Unit)
        ) {
            // A null filterType is stored as null, and the filterType getter then reads it back as
            // null.
            val bundle = bundleOf(FOLDER_ID_KEY to folderID, FILTER_TYPE_KEY to filterType)
            AssetFeedDialog().apply {
                arguments = bundle
                onConfirm = onSuccess
            }.show(fm, "AssetFeedDialog")
        }
    }

    /**
     * Despite the name, this is 75% of the screen height, used as sheetHeight; a 2000px-tall
     * screen gives 1500.
     */
    private val dialogWidth by lazy { (getScreenHeight(requireContext()) * 0.75f).toInt() }

    /**
     * A missing id becomes an empty string, which makes confirmSelection return without doing
     * anything.
     */
    private val folderId by lazy { arguments?.getString(FOLDER_ID_KEY) ?: "" }

    /**
     * The safe cast turns a missing or non-Int argument into null, which is passed on as
     * filterCode.
     */
    val filterType by lazy { arguments?.get(FILTER_TYPE_KEY) as? Int }

    /**
     * Starts false and changes only when updateConfirmEnabled is called.
     */
    val confirmEnabled = MutableLiveData<Boolean>(false)

    private var onConfirm: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.fitDialogToBottom()
        Event(
            "select_media_popup_view",
            mutableMapOf("folder_id" to folderId)
        ).let {
            // When the dialog is nested, the event goes through the fragment; otherwise it goes to
            // the host activity, and it is dropped if there is none.
            if (parentFragment != null) {
                it.send(this)
            } else {
                activity?.let { act -> it.trackActivity(act) }
            }
        }
    }

    fun updateConfirmEnabled() {
        // The == true check turns a missing child, view model or selection list into false.
        confirmEnabled.value = findChildDialog()?.viewModel?.selectedVideos?.isNotEmpty() == true
    }

    override val sheetHeight: Int get() = dialogWidth

    override fun createBinding(view: View): ViewBinding {
        val binding = BaseFrameBinding.bind(view).apply {
            setViewModel(this@AssetFeedDialog)
            lifecycleOwner = this@AssetFeedDialog
        }
        // replace() swaps out any fragment already in the container, so a re-created view does not
        // stack copies.
        childFragmentManager.beginTransaction().run {
            replace(
                R.id.container_frame,
                AssetFeedFragment.newInstance(FeedParams(
                    pageKey = FeedMode.SelectDialog.key,
                    filterCode = filterType,
                ))
            )
            commit()
        }
        return binding
    }

    /**
     * Returns null if the dialog is not active or the container holds some other fragment type.
     */
    fun findChildDialog(): AssetFeedFragment? {
        if (isFragmentActive()) {
            return childFragmentManager.findFragmentById(R.id.container_frame) as? AssetFeedFragment
        }
        return null
    }

    override fun getLayoutId(): Int =
        R.layout.feed_asset_dialog

    fun dismissSelf() {
        dismissSafely()
    }

    fun confirmSelection() {
        findChildDialog()?.viewModel?.let {
            val viewModel = it
            val selectedTitles = viewModel.selectedTitles
            // Returns early with nothing selected or no folder id, so neither the event nor the
            // request is sent.
            if (selectedTitles.isEmpty() || folderId.isEmpty()) {
                return
            }
            Event(
                "select_media_popup_confirm",
                mutableMapOf(
                    "entity_id_list" to selectedTitles.joinToString(","),
                    "folder_id" to folderId
                )
            ).let { event ->
                if (parentFragment != null) {
                    event.send(this)
                } else {
                    // This return leaves confirmSelection itself, because let is inline, so
                    // without an activity the repository call is skipped too.
                    val act = activity ?: return
                    event.trackActivity(act)
                }
            }
            // The coroutine is tied to this dialog's lifecycle and is cancelled if the dialog is
            // destroyed before the result arrives.
            lifecycleScope.launch {
                val result = AssetRepository.addVideoToFolder(folderId, selectedTitles)
                // A null result and a failed result both go to the error handler.
                if (result?.isSuccess == true) {
                    onConfirm?.invoke()
                    dismissSelf()
                } else {
                    ResponseErrorHandler.handle(result)
                }
            }
        }
    }
}
