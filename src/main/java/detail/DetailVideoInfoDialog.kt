package detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.detail.binding.FlexCardBinding
import app.event.Event
import app.extras.getParcelableFromBundle
import app.extras.putContainerDataToBundle
import app.paging.PageViewModel
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.BaseBottomSheetDialogFragment
import buildinfo.creator.CreateModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import detail.videoaction.CreditCombo
import preview.previewImage

/**
 * The full info sheet of a detail video (detail_video_full_info_dialog): its cover, template
 * label, prompt image and description, with copy (the description), open (the cover, full
 * screen) and the button bar (generate a similar video, close).
 */
class DetailVideoInfoDialog : BaseBottomSheetDialogFragment(), CreditCombo.ButtonListener {

    companion object {
        private const val TAG = "DetailVideoInfoDialog"

        /** Shows the sheet in [fragmentManager]; [callback] follows the sheet's slides and states. */
        fun newInstance(
            fragmentManager: FragmentManager,
            args: DetailInfoDialogArgs,
            callback: BottomSheetBehavior.BottomSheetCallback
        ): DetailVideoInfoDialog {
            val dialog = DetailVideoInfoDialog()
            // Args travel in the bundle so a recreated sheet keeps them; the factory reads them
            // back with !!, so a sheet without args crashes.
            dialog.arguments = Bundle().apply { putContainerDataToBundle(args) }
            // The callback is not in the bundle, so after recreation it is null and slides go
            // unreported.
            dialog.sheetCallback = callback
            // The sheet is shown here, so the returned dialog is already showing.
            dialog.showDialog(fragmentManager, TAG)
            return dialog
        }
    }

    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override val viewModel: ViewModel by viewModels {
        ViewModel.Factory(requireArguments().getParcelableFromBundle<DetailInfoDialogArgs>()!!)
    }

    override fun getLayoutId(): Int = R.layout.detail_video_full_info_dialog

    override fun createBinding(view: View): ViewBinding = FlexCardBinding.bind(view).apply {
        setCardState(this@DetailVideoInfoDialog)
        setCardListener(viewModel)
        lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        // The callback is added in onStart and removed in onStop, so it is attached once per
        // visible period. It is skipped when the dialog is null or not a BottomSheetDialog.
        sheetCallback?.let { (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(it) }
    }

    override fun onStop() {
        sheetCallback?.let { (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(it) }
        super.onStop()
    }

    /** Copies the description. */
    fun onCopyClick() {
        ResourceUtils.copyToClipboard(requireContext(), viewModel.displayDesc)
    }

    /** Opens the cover full screen. */
    fun onOpenClick() {
        previewImage(requireContext(), viewModel.coverUrl)
    }

    /** Generates a video like this one. */
    override fun onPrimaryClick() {
        val activity = activity ?: return
        // An item without a video asset does nothing, and no event is tracked.
        val asset = viewModel.args.feedItem.video ?: return
        // The event is tracked before the asset is handed to CreateModule.
        Event("reuse_create_click").trackFragment(this)
        ClaymoreServiceLoader.loadFirst(CreateModule::class.java).handleGenerateAsset(activity, asset, null)
    }

    override fun onSecondaryClick() {
        dismissAllowingStateLoss()
    }

    /** What the sheet shows of one item; the button bar's loading flag is the page's own. */
    class ViewModel(val args: DetailInfoDialogArgs) : PageViewModel(), CreditCombo.ButtonState {

        /**
         * The shown values come from firstItemOrSelf's asset, while onPrimaryClick uses
         * feedItem.video directly.
         */
        private val asset = args.feedItem.firstItemOrSelf().video

        val coverUrl: String = asset?.coverUrl2 ?: ""

        /** The template's name, shown as the label text. */
        val thumbnailUrl: String = asset?.agentTemplateName2 ?: ""

        /** The image the video was made from. */
        val previewUrl: String = asset?.promptImgURL ?: ""

        val displayTitle: String = asset?.agentTemplateName2 ?: ""

        val displayDesc: String = asset?.description2 ?: ""

        fun hasLabel(): Boolean = !asset?.agentTemplateId2.isNullOrEmpty()

        /**
         * This value is fixed when the model is created and never updates.
         */
        val coverLinkState: LiveData<Boolean> = MutableLiveData(coverUrl.isNotEmpty())

        /**
         * This flag is keyed on thumbnailUrl, the template name, not on previewUrl.
         */
        val previewLinkState: LiveData<Boolean> = MutableLiveData(thumbnailUrl.isNotEmpty())

        override val text: LiveData<String> =
            MutableLiveData(ResourceUtils.getString(R.string.create_status_recreate))

        /**
         * The button is enabled only when the asset's flag is explicitly false; a missing asset or
         * a null flag disables it.
         */
        override val enabled: LiveData<Boolean> = MutableLiveData(asset?.disableGenerateSimilar2 == false)

        class Factory(private val args: DetailInfoDialogArgs) : ViewModelProvider.Factory {
            // modelClass is ignored, so this always returns this ViewModel whatever class is asked
            // for.
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                return ViewModel(args) as T
            }
        }
    }
}
