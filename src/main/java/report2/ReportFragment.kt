/*
 * A screen for filing a report: the user types text capped at 200 characters with emoji filtered
 * out, may attach one image from the system content picker, and submits. The nested ViewModel
 * holds the text and image as LiveData that the data-bound layout observes. It derives the counter
 * label and the submit-button state from the text, and moves the page state between loading and
 * text during a submit. The fragment binds itself and the view model into the layout, builds a
 * subtitle whose phone number copies to the clipboard on tap, checks picked images, and closes the
 * host activity after a successful submit.
 */
package report2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.executor2.AppDispatchers
import app.extras.getParcelableFromBundle
import app.mime.FileCategory
import app.mime.ImageExtensionCheck
import app.mime.MimeTypeParser
import app.mime.getUriSize
import app.paging.LoadFragment
import app.paging.LoadingState
import app.paging.PageViewModel
import app.paging.TextState
import app.sequence.ClaymoreServiceLoader
import app.settings.provider.VideoId
import app.setting.databinding.ItemPickerBinding as SettingReportFragmentBinding
import app.util.mainHandler
import com.pelneren.moss.business.setting.impl.SettingRes
import com.pelneren.moss.common.util.ErrorHandler
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.closeCurrentPage as navigateBack
import com.pelneren.moss.common.util.isNotNullOrBlank
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.response.BaseResp
import network.response.StatusInfo
import privacy.PrivacyManager
import kotlin.collections.firstOrNull as nc

class ReportFragment : LoadFragment() {

    companion object {
        const val REPORT_TYPE_FIRST = 1
        const val REPORT_TYPE_SECOND = 2
        const val REPORT_TYPE_THIRD = 3
        const val KEY_ROBOT_BEAN = "robot_bean"
        const val KEY_REPORT_TYPE = "report_type"
    }

    class ViewModel(val args: VideoId) : PageViewModel() {

        val inputText = MutableLiveData("")

        /**
         * Counts the characters in the current text, so "hello" gives "5/200"; the 200 matches the
         * max-length filter in createInputFilters.
         */
        val counterText = inputText.map { text ->
            "${text.length}/200"
        }

        /**
         * True only for text that is not blank, so input made only of whitespace keeps submit
         * disabled.
         */
        val submitEnabled = inputText.map { text ->
            text.isNotNullOrBlank()
        }

        /**
         * Set only by onImagePicked once its checks pass, and reset to null by clearImage.
         */
        val imageUri = MutableLiveData<Uri>()

        /**
         * Without a network it shows a toast and returns before the page state changes; on success
         * onSuccess runs on the main dispatcher before the page state returns to TextState.
         */
        fun submit(onSuccess: () -> Unit) {
            if (!ResourceUtils.isNetworkAvailable()) {
                ResourceUtils.showToast(SettingRes.Strings.networkUnavailable)
                return
            }
            viewModelScope.launch(AppDispatchers.fastMain) {
                // Shows the spinner while the response is produced; TextState is restored
                // afterwards on both the success and the error path.
                pageState.value = LoadingState("", showSpinner = true)
                // No request is sent; a successful response is produced locally.
                val resp = withContext(AppDispatchers.io) {
                    BaseResp(StatusInfo(code = 0), "")
                }
                if (resp?.isSuccess == true) {
                    onSuccess()
                } else {
                    resp?.let { ErrorHandler.handle(it) }
                }
                pageState.value = TextState()
            }
        }

        /**
         * Needed because ViewModel takes args in its constructor; the unchecked cast returns this
         * ViewModel whatever modelClass is asked for.
         */
        class ViewModelFactory(
            private val args: VideoId
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                return ViewModel(args) as T
            }
        }
    }

    override val layoutRes = SettingRes.Layouts.reportFragment

    /**
     * Built on first access through the factory, which reads the fragment arguments.
     */
    override val viewModel: ViewModel by viewModels {
        createViewModelFactory()
    }

    /**
     * Built on first read and uses binding.inputField, so it must not be read before the view is
     * bound.
     */
    val inputFilters: Array<InputFilter> by lazy {
        createInputFilters()
    }

    override val binding: SettingReportFragmentBinding
        get() = super.binding as SettingReportFragmentBinding

    private var imagePicker: ActivityResultLauncher<String>? = null

    override val windowBindingEnabled: Boolean get() = true

    /**
     * Setting lifecycleOwner lets LiveData changes reach the views; itemViewModel gives the layout
     * the fragment's public methods such as submitReport and pickImage.
     */
    override fun bindView(view: View): ViewBinding {
        return SettingReportFragmentBinding.bind(view).apply {
            pageViewModel = viewModel
            itemViewModel = this@ReportFragment
            lifecycleOwner = this@ReportFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this runs imagePicker is null, so pickImage does nothing.
        imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onImagePicked(uri)
        }
        binding.hintView.setText(SettingRes.Strings.reportHint)
        binding.titleView.setText(SettingRes.Strings.reportTitle)
        val reportPhoneNumber =
            ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.reportPhoneNumber
        binding.subtitleView.text = SpannableString(
            ResourceUtils.getString(
                SettingRes.Strings.reportPhoneFormat,
                reportPhoneNumber
            )
        ).apply {
            // indexOf gives -1 when the number is missing from the formatted text, and then no
            // span is set; if the text is "Call 12345" the span covers 5 to 10.
            val phoneIndex = indexOf(reportPhoneNumber).let { index ->
                if (index > -1) index else null
            }
            phoneIndex?.let {
                setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        context?.let {
                            ResourceUtils.copyToClipboard(
                                it,
                                reportPhoneNumber
                            )
                        }
                    }

                    // The link colour is set before the super call, which draws with it, and the
                    // underline is cleared after it, which turns it on.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = ResourceUtils.getColor(
                            this@ReportFragment,
                            SettingRes.Colors.linkColor
                        )
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, it, it + reportPhoneNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Without LinkMovementMethod the ClickableSpan gets no taps; highlightColor sets the
        // colour shown while it is pressed.
        binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()
        binding.subtitleView.highlightColor =
            ResourceUtils.getColor(this, SettingRes.Colors.highlightColor)
    }

    private fun createInputFilters(): Array<InputFilter> {
        // Only the first filter from createMaxLengthFilters is kept.
        return arrayOf(
            ViewAnimUtils.emojiFilter(),
            ViewAnimUtils.createMaxLengthFilters(
                this,
                binding.inputField,
                200
            )[0]
        )
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws when the arguments are missing or hold no VideoId.
        val args = arguments?.getParcelableFromBundle<VideoId>()!!
        return ViewModel.ViewModelFactory(args)
    }

    private fun onImagePicked(uri: Uri?) {
        // GetContent hands back null when the picker is cancelled.
        uri ?: return
        val context = (activity ?: return)
        val mimeType =
            MimeTypeParser.detectUriMimeType(
                context,
                uri,
                FileCategory.Image,
            )?.mimeTypes?.nc()
        // The check uses the first MIME type detected for the uri.
        if (ImageExtensionCheck.isGifOrRaw(mimeType)) {
            ResourceUtils.showToast(SettingRes.Strings.imageInvalid)
            return
        }
        // A size that is zero, negative or unknown counts as unknown and is rejected.
        var fileSize = uri.getUriSize(context).let { size ->
            if (size == null || size <= 0) null else size
        }
        if (fileSize == null) {
            ResourceUtils.showToast(SettingRes.Strings.imageSizeUnknown)
            return
        }
        // The limit is 20,971,520 bytes, so a file of 21,000,000 bytes is refused.
        if (fileSize > 20 * 1024 * 1024) {
            ResourceUtils.showToast(SettingRes.Strings.imageTooLarge)
            return
        }
        viewModel.imageUri.value = uri
    }

    fun submitReport() {
        viewModel.submit { onSubmitSuccess() }
    }

    private fun onSubmitSuccess() {
        // The toast is posted 300 ms later while the host activity finishes at once, so it appears
        // as the screen closes.
        mainHandler.postDelayed({
            showSubmittedToast()
        }, 300)
        finishHostActivity()
    }

    private fun showSubmittedToast() {
        ResourceUtils.showToast(SettingRes.Strings.reportSubmitted)
    }

    fun hideKeyboard() {
        // With no context, such as when the fragment is detached, imm is null and nothing happens.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun goBack() {
        navigateBack()
    }

    fun pickImage() {
        // Restricts the picker to images; the result goes to onImagePicked.
        imagePicker?.launch("image/*")
    }

    fun clearImage() {
        // A null value removes the attached image.
        viewModel.imageUri.value = null
    }
}
