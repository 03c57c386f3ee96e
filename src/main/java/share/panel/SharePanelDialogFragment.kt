/*
 * Shows a bottom-sheet share panel with two horizontal rows of share items and forwards each tap
 * to a ShareActionHandlerDelegate. show() puts the event params in the arguments and the panel
 * setting in a field. The view model is built from both on first access, so the setting must be
 * set before that. createBinding fills the view model's rows through populateLists before binding
 * it. onViewCreated attaches the delegate with an exit callback that dismisses the panel and
 * registers the row click handlers. It then either makes the scroll area dismiss on touch or, when
 * a preview decodes, centers the card and blurs the background.
 */
package share.panel

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.MultiTypeAdapter
import app.list.ListAdapter
import com.zalmevel.app.claymore.loadAll
import com.pelneren.moss.business.share.impl.ShareResources
import com.pelneren.moss.common.util.fadeIn
import com.pelneren.moss.common.util.setLayoutGravity
import share.binding.ShareListBinding
import app.ui.dialog.BaseBottomSheetDialogFragment
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import app.event.Event
import app.log.Logger
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.ImageShareStrategy
import share2.ShareItem
import share2.SharePanelSetting as ShareSheetModel
import delegate.ShareActionHandler
import delegate.ShareActionHandlerDelegate
import share.list.ShareListAdapter
import share.list.ShareListAdapter.ShareItemModel
import share.panel.SharePanelViewModel.SharePanelViewModelFactory
import app.util.getActivityContentView
import app.util.mainHandler
import app.util.intDpToPx
import share2.key

internal class SharePanelDialogFragment : BaseBottomSheetDialogFragment(), ShareActionHandler {

    companion object {
        val TAG = "SharePanelDialogFragment"
        val EVENT_PARAMS_KEY = "event_params_model"

        fun show(
            sharePanelSetting: ShareSheetModel,
            fragmentManager: FragmentManager,
            eventParamsModel: EventParamsModel
        ) {
            // The panel setting is held in a field and not in the arguments bundle, so only the
            // event params are restored when the system recreates the fragment; a recreated
            // instance starts with sharePanelSetting null and closes (see onViewStateRestored).
            SharePanelDialogFragment().apply {
                arguments = bundleOf(EVENT_PARAMS_KEY to eventParamsModel)
                this.sharePanelSetting = sharePanelSetting
                show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Receives the activity, preview content and exit callback in attach, and handles every share
     * tap from both rows.
     */
    private val shareDelegate = ShareActionHandlerDelegate()

    /**
     * Spaces row items horizontally so neighbours sit 24dp apart (12dp on each side) while the
     * row's outer edges get only 6dp.
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        @Deprecated("Deprecated in Java")
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            // Example with three items: position 0 gets 6/12, position 2 (itemCount minus one)
            // gets 12/6 and position 1 gets 12/12. With a null adapter the last-item check
            // compares against null and fails, so later items get 12/12.
            if (itemPosition == 0) {
                outRect.left = 6.intDpToPx()
                outRect.right = 12.intDpToPx()
            } else if (itemPosition == parent.adapter?.itemCount?.minus(1)) {
                outRect.left = 12.intDpToPx()
                outRect.right = 6.intDpToPx()
            } else {
                outRect.left = 12.intDpToPx()
                outRect.right = 12.intDpToPx()
            }
        }
    }

    /**
     * Each call adds another ItemSpacingDecoration, and RecyclerView sums the offsets of all
     * decorations, so repeated calls widen the gaps.
     */
    fun addSpacingDecoration(view: RecyclerView) {
        view.addItemDecoration(ItemSpacingDecoration())
    }

    override fun getLayoutId(): Int =
        ShareResources.Layout.SHARE_PANEL

    override fun getBinding(): ShareListBinding? =
        super.getBinding() as? ShareListBinding

    val primaryAdapter = ListAdapter()

    val secondaryAdapter = ListAdapter()

    /**
     * Read lazily from the arguments bundle, so it is available again after the system recreates
     * the fragment; it is null when the arguments or the key are absent.
     */
    val eventParamsModel: EventParamsModel? by lazy { arguments?.getParcelable(EVENT_PARAMS_KEY) }

    var sharePanelSetting: ShareSheetModel? = null

    fun populateLists() {
        // Keep an item unless a registered provider handles its key and reports it unavailable
        viewModel.primaryItems = sharePanelSetting?.firstLineShareItem?.filter { item ->
            loadAll<CreditCombo>()
                .firstOrNull { combo -> combo.keys.contains(item.key) }
                ?.isAvailable(item.key) ?: true
        }?.map { ShareItemModel(it) }?.toMutableList() ?: ArrayList()
        // Same rule as the first row; a null setting or a null second row gives an empty list.
        viewModel.secondaryItems = sharePanelSetting?.secondLineShareItem?.filter { item ->
            loadAll<CreditCombo>()
                .firstOrNull { combo -> combo.keys.contains(item.key) }
                ?.isAvailable(item.key) ?: true
        }?.map { ShareItemModel(it) }?.toMutableList() ?: ArrayList()
    }

    override fun onStart() {
        super.onStart()
        // Tracks the view event on every start, so coming back to the panel logs it again.
        Event("share_popup_view").trackFragment(this)
    }

    override fun onShareItemClick(item: ShareItem, shareContentType: String, eventParamsModel: EventParamsModel?) {
        shareDelegate.onShareItemClick(item, shareContentType, eventParamsModel)
    }

    override fun attach(activity: FragmentActivity, pendingShare: ImageShareStrategy.Content?, exitFunc: () -> Unit) {
        shareDelegate.attach(activity, pendingShare, exitFunc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The exit callback uses dismissAllowingStateLoss, so the delegate can close the panel
        // even after the activity has saved its state.
        attach(requireActivity(), sharePanelSetting?.previewImage) { dismissAllowingStateLoss() }

        // Both rows send taps through onShareItemClick with the same content type and event
        // params, so they differ only in the items they hold.
        primaryAdapter.register(ShareItemModel::class.java, ShareListAdapter {
            onShareItemClick(it, sharePanelSetting?.defaultShareContentType ?: "", eventParamsModel)
        })
        secondaryAdapter.register(ShareItemModel::class.java, ShareListAdapter {
            onShareItemClick(it, sharePanelSetting?.defaultShareContentType ?: "", eventParamsModel)
        })

        getBinding()?.container?.fadeIn(duration = 180)
        getBinding()?.executePendingBindings()

        // With no decodable preview, touching the scroll area closes the panel; returning false
        // leaves the touch unconsumed, so the container still handles it.
        if (viewModel.loadThumbnail() == null) {
            getBinding()?.scrollContainer?.setOnTouchListener { _, _ -> dismissPanel(); false }
        } else {
            // Deferred to a later main-thread message so the views can be measured first; the
            // binding is fetched again because the view may have been destroyed by then.
            mainHandler.post {
                val binding = getBinding() ?: return@post
                val containerHeight = binding.scrollContainer.measuredHeight
                val imageHeight = binding.card.measuredHeight

                // Centers the card only when it fits with the 50dp offset to spare. For example, a
                // 800px container with a 150px offset (3x density) and a 600px card gives 650 >
                // 600, so the card is centered; a 700px card keeps the layout's own gravity.
                if (containerHeight - imageOffset > imageHeight) {
                    binding.card.setLayoutGravity(Gravity.CENTER)
                }

                Logger.logDebug(TAG) { "scrollContainerHeight:$containerHeight--imageHeight:$imageHeight" }

                // The window's background becomes the frame clear drawable, so each blurred frame
                // is drawn over it.
                val rootView: View? = dialog?.window?.decorView
                val backgroundDrawable: Drawable? = rootView?.background

                // When no blur algorithm is available (no context below Android 12), the
                // background is left unblurred.
                createBlurAlgorithm()?.let { algorithm ->
                    binding.blurBackground
                        .setupWith(requireActivity().getActivityContentView() as ViewGroup, algorithm)
                        ?.setBlurRadius(25f)
                        ?.setFrameClearDrawable(backgroundDrawable)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Recreated by the system without its setting: closes rather than show empty rows.
        if (savedInstanceState != null && sharePanelSetting == null) {
            dismiss()
        }
    }

    fun dismissPanel() = dismiss()

    val imageOffset: Int = 50.intDpToPx()

    /**
     * Built on first access by the factory, which captures sharePanelSetting and eventParamsModel
     * as they are at that moment; later changes to the field do not reach the view model.
     */
    override val viewModel: SharePanelViewModel by viewModels<SharePanelViewModel> {
        SharePanelViewModelFactory(sharePanelSetting, eventParamsModel)
    }

    /**
     * Both flags are constant true, so the sheet expands on show and can be cancelled by touching
     * outside; they are read only through these getters, after construction has set them.
     */
    override fun shouldExpandOnShow(): Boolean =
        cancelableOnTouchOutside

    override val isCancelableOutside: Boolean
        get() = dismissOnBack

    private val dismissOnBack = true

    /**
     * populateLists runs before secondaryData is set, so the view model already holds both rows
     * when the binding receives it; lifecycleOwner ties the binding to the view's lifecycle.
     */
    override fun createBinding(view: View): ViewBinding {
        return ShareListBinding.bind(view).apply {
            primaryData = this@SharePanelDialogFragment
            lifecycleOwner = viewLifecycleOwner
            populateLists()
            secondaryData = viewModel
        }
    }

    private val cancelableOnTouchOutside = true

    /**
     * Android 12 and newer blur with RenderEffect; older versions use RenderScript, which needs a
     * context, so a detached fragment gets null and no blur.
     */
    fun createBlurAlgorithm(): BlurAlgorithm? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            if (context == null) return null
            RenderScriptBlur(requireContext())
        }
    }
}
