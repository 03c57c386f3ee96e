/*
 * A bottom sheet that lets the user report or give feedback: it shows issue groups taken from the
 * app settings as selectable chips, takes free text with a length cap and counter, and submits
 * everything in one repository call. show() stores the args in the fragment arguments, and the
 * viewModels factory reads them back to build the ViewModel. onViewCreated inflates one row per
 * group and one chip per option, all bound to LiveData that the ViewModel owns. On submit the
 * ViewModel collects selected ids, asset id and text on the io dispatcher; on success the dialog
 * shows a toast and dismisses.
 */
package report2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.executor2.AppDispatchers
import app.extras.getParcelableFromBundle as getContainerDataFromBundle
import app.extras.putContainerDataToBundle
import app.setting.databinding.FlexboxItemBinding
import app.setting.databinding.InputPageBinding
import app.setting.databinding.SelectorItemBinding
import app.settings.provider.DialogArgs as ReportDialogArgs
import app.paging.PageViewModel
import app.ui.dialog.BaseBottomSheetDialogFragment
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.dismissSafely
import feedback.bean.FeedbackMapBean
import feedback.bean.ReportItemBean
import network.response.isSuccessWithData
import privacy.PrivacyManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportBottomDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Args travel through the arguments Bundle so the viewModels factory below can read them
         * back when the ViewModel is created.
         */
        fun show(fragmentManager: FragmentManager, reportDialogArgs: ReportDialogArgs) {
            val bottomDialog = ReportBottomDialog()
            val bundle = Bundle()
            bundle.putContainerDataToBundle(reportDialogArgs)
            bottomDialog.arguments = bundle
            bottomDialog.show(fragmentManager, "ReportBottomDialog")
        }
    }

    /**
     * Content title holder and options holder.
     */
    class ContentItem(val feedbackMapBean: FeedbackMapBean) {
        val title: String = feedbackMapBean.titleAlias
        /**
         * Options are built once from itemsAlias, so selection state lives in these objects for as
         * long as the ViewModel keeps them.
         */
        val options: List<ContentOption> = feedbackMapBean.itemsAlias.map { ContentOption(it) }

        /**
         * Recomputed on every read; only options whose LiveData holds exactly true count, so a
         * null value counts as unselected.
         */
        val selectedIds get() = options.filter { it.selected.value == true }.map { it.bean.idNumber }

        /**
         * Content data model.
         */
        class ContentOption(bean: ReportItemBean) {
            val content: String = bean.titleAlias
            val selected: MutableLiveData<Boolean> = MutableLiveData(false)
            val bean: ReportItemBean = bean
            // The names the option's data binding reads these under.
            val title get() = content
            /**
             * Returns the same LiveData object as selected, so a binding on either name sees the
             * same state.
             */
            val enabled get() = selected
        }
    }

    class ViewModel(val args: ReportDialogArgs) : PageViewModel() {

        /**
         * The type picks the header, the issue list source, and single versus multi selection in
         * the click handler.
         */
        val reportType = args.type

        /** Input value. */
        val input = MutableLiveData("")

        /** Max input length. */
        val maxLength = 500

        /**
         * Recomputed on each input change; typing "abc" gives "3/500".
         */
        val counter: LiveData<String> = input.map { "${it.length}/${maxLength}" }

        val header = (if (reportType == ReportDialogArgs.Type.REPORT) {
            ResourceUtils.getString(SettingRes.Strings.reportTitle)
        } else {
            ResourceUtils.getString(SettingRes.Strings.feedbackTitle)
        })
        // The names the sheet's data binding reads these under.
        val headerText get() = header
        val counterText get() = counter

        /** Option has been selected or not. */
        val submitEnabled = MutableLiveData(false)

        /**
         * List of 'ISSUE MAPS'.
         */
        val issueMaps = if (reportType == ReportDialogArgs.Type.REPORT) {
            // REPORT reads reportIssueMaps from the app setting; any other type reads
            // feedbackIssueMaps.
            loadFirst<PrivacyManager>().appSetting.feedbackIssuesBean.reportIssueMaps
        } else {
            loadFirst<PrivacyManager>().appSetting.feedbackIssuesBean.feedbackIssueMaps
        }

        /**
         * Built once with the ViewModel, so views inflated again in onViewCreated bind to the same
         * options and keep earlier selections.
         */
        val items = issueMaps.map { ContentItem(it) }

        suspend fun submit(): Boolean {

            val resp = withContext(AppDispatchers.io) {
                // Joins every group's selected ids into one list, ordered by group, then by
                // option.
                val selectedIds = items.map { it.selectedIds }.flatten()
                // When the source has no asset, an empty string is sent.
                val assetId = args.source.asset?.assetId2.orEmpty()
                val inputContent = input.value.orEmpty()

                ReportRepository.reportVideoByTypes(
                    selectedIds,
                    assetId,
                    inputContent
                )
            }

            return resp.isSuccessWithData()
        }

        class ViewModelFactory(private val args: ReportDialogArgs) : ViewModelProvider.Factory {
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds this ViewModel from the stored args.
                return ViewModel(args) as T
            }
        }
    }

    override val viewModel: ViewModel by viewModels<ViewModel> {
        // Requires the arguments that show() puts in; without them the !! throws when the
        // ViewModel is first read.
        ViewModel.ViewModelFactory(arguments?.getContainerDataFromBundle<ReportDialogArgs>()!!)
    }
    private val inputFilters by lazy {
        val editText = getBinding()?.inputField
        // Lazy because it needs the view binding; the first access in onViewCreated comes after it
        // exists. Only the first filter of the returned array is kept.
        arrayOf(ViewAnimUtils.createMaxLengthFilters(this, editText!!, viewModel.maxLength)[0])
    }

    override fun getLayoutId(): Int = SettingRes.Layouts.reportBottomDialog

    override fun getTheme(): Int = SettingRes.Numbers.bottomDialogTheme

    override fun createBinding(view: View): InputPageBinding {
        return InputPageBinding.bind(view).apply {
            this.inputViewModel = viewModel
            this.pageViewModel = this@ReportBottomDialog
            // The lifecycle owner lets the layout's LiveData expressions such as counterText and
            // submitEnabled refresh.
            this.lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Yields null when there is no binding or it is not an InputPageBinding.
     */
    override fun getBinding(): InputPageBinding? = super.getBinding() as? InputPageBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()?.also { vb ->
            // Set input filters.
            vb.inputField.filters = inputFilters
            for (item in viewModel.items) {
                // One label row per issue group, each holding a flexbox of option chips.
                val labelBinding = FlexboxItemBinding.inflate(LayoutInflater.from(requireContext()))
                labelBinding.item = item
                for (option in item.options) {
                    val selectorBinding =
                        SelectorItemBinding.inflate(LayoutInflater.from(requireContext()))
                    selectorBinding.selectorViewModel = option
                    selectorBinding.lifecycleOwner = viewLifecycleOwner
                    selectorBinding.root.setOnClickListener {
                        // In REPORT mode, clicking B after A clears A in this group only; other
                        // groups keep their choices. Otherwise a click toggles just this option,
                        // and a null value becomes true.
                        if (viewModel.reportType == ReportDialogArgs.Type.REPORT) {
                            // 举报类型为单选
                            item.options.forEach { it.selected.value = false }
                            option.selected.value = true
                        } else {
                            // 其他类型为多选
                            option.selected.value = option.selected.value != true
                        }
                        // Set on any click, including one that deselects an option.
                        viewModel.submitEnabled.value = true
                    }
                    // Chips wrap their content so the flexbox can place several on one line.
                    labelBinding.flexboxLayout.addView(
                        selectorBinding.root,
                        MarginLayoutParams(
                            MarginLayoutParams.WRAP_CONTENT,
                            MarginLayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // Each group row takes the full width of the container.
                vb.container.addView(
                    labelBinding.root,
                    MarginLayoutParams(
                        MarginLayoutParams.MATCH_PARENT,
                        MarginLayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    fun closeDialog() {
        dismissSafely()
    }

    /**
     * Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment is
     * destroyed.
     */
    fun onSubmitClick() {
        lifecycleScope.launch {
            val res = viewModel.submit()
            // On a failed response nothing is shown and the dialog stays open.
            if (res) {
                ResourceUtils.showToast(SettingRes.Strings.reportSubmitted)
                dismissSafely()
            }
        }
    }
}
