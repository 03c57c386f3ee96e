/*
 * A feedback form screen that reads its arguments from the host intent, builds its view model from
 * them, and binds the layout to both the view model and this fragment. The user picks one feedback
 * type from a list where only one item is selected at a time, and enters content and contact text
 * limited by emoji and length filters. Images come from the system content picker and are checked
 * for format and size before being passed to the view model, whose file count label drives a hint.
 * Submitting tracks an event, schedules a success toast and finishes the host activity.
 */
package feedback

import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.paging.LoadFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.createEmojiFilter
import com.pelneren.moss.common.util.createLengthFilters
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.hostIntent
import app.setting.databinding.SettingEditBinding
import app.ui.delegate.PageStateDelegate
import app.event.Event
import app.mime.FileCategory
import app.mime.ImageExtensionCheck
import app.mime.MimeTypeParser
import app.mime.getUriSize
import page.PageInfo
import preview.previewImage
import app.ui.context.PageState
import app.util.mainHandler
import app.util.reassignValue

/**
 * Page state handling is delegated to a PageStateDelegate instance, while loading behavior comes
 * from LoadFragment.
 */
class SettingFeedbackFragment : LoadFragment(), PageState<PageInfo> by PageStateDelegate() {

    /**
     * When the intent has no "feedback_args" extra, a default ListItemData is used, so the view
     * model factory never receives null.
     */
    private val feedbackArgs: ListItemData by lazy { hostIntent.getParcelableExtra<ListItemData>("feedback_args") ?: ListItemData() }
    override val viewModel: FeedbackViewModel by viewModels { FeedbackViewModel.Factory(feedbackArgs) }
    private var imagePicker: ActivityResultLauncher<String>? = null

    /**
     * Because this is lazy and uses binding!!, it must be read only after the view is bound, or it
     * throws. The emoji filter comes first, then the first of the length filters built for 2000
     * characters.
     */
    val contentFilters: Array<InputFilter> by lazy {
        val emojiFilter = createEmojiFilter()
        val lengthFilter = createLengthFilters(binding!!.contentEdt, 2000)[0]
        arrayOf(emojiFilter, lengthFilter)
    }

    /**
     * This is the same setup as contentFilters, but the contact field is capped at 100 characters.
     */
    val contactFilters: Array<InputFilter> by lazy {
        val emojiFilter = createEmojiFilter()
        val lengthFilter = createLengthFilters(binding!!.contactEdt, 100)[0]
        arrayOf(emojiFilter, lengthFilter)
    }

    private val analyticsParams: Map<String, Any> by lazy {
        mutableMapOf<String, Any>().apply {
            // A value of 0 tags the source as "setting_page", and any other value gets the second
            // tag.
            this["jump_from"] = if (feedbackArgs.value == 0) "setting_page" else "hailuo_review"
        }
    }

    override val binding: SettingEditBinding?
        get() = super.binding as? SettingEditBinding

    override val layoutRes get() = R.layout.setting_feedback_fragment

    override val windowBindingEnabled: Boolean get() = true

    override val pageName: String get() = "feedback_help_page"

    /**
     * A page_view event is tracked on every refresh, using the same source params as the submit
     * event.
     */
    override fun onRefresh() {
        Event("page_view", params = analyticsParams).trackFragment(this)
    }

    fun bindSubmitAction() {
        viewModel.submit {
            Event("feedback_submit_click", analyticsParams).trackFragment(this)
            // The toast is posted 500 ms later through mainHandler, while finishHostActivity runs
            // right away, so the toast appears as the page closes.
            mainHandler.postDelayed({ ResourceUtils.showToast(R.string.feedback_submit_success) }, 500L)
            finishHostActivity()
        }
    }

    fun closePage() {
        finishHostActivity()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupFeedbackTypes()
        setupAttachments()
        binding?.labelText?.setHintWithSuffix(ResourceUtils.getString(R.string.feedback_label))
        // Each new label replaces the hint text with that label plus the colored suffix.
        viewModel.fileCountLabel.observe(this) { label ->
            binding?.hintText?.setHintWithSuffix(label)
        }

        // A back press clears focus from both edit fields.
        setOnBackPressed {
            binding?.contentEdt?.clearFocus()
            binding?.contactEdt?.clearFocus()
        }
        onAttachFragment(this)
    }

    // Appends a colored "(suffix)" after the given text.
    private fun TextView.setHintWithSuffix(text: String) {
        val showText = "$text (${ResourceUtils.getString(R.string.feedback_label_suffix)})"
        val spannableString = SpannableString(showText)
        // For example, if text is "Label" (5 characters), showText is "Label (s)", and the span
        // runs from index 5 to the end. This colors " (s)", including the leading space.
        val startIndex = text.length
        val endIndex = spannableString.length
        spannableString.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(this@SettingFeedbackFragment, R.color.feedback_label_suffix_color)),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        setText(spannableString)
    }

    private fun setupFeedbackTypes() {
        binding?.valueList?.let { rv ->
            rv.adapter = MultiTypeAdapter().also { adapter ->
                adapter.setHasStableIds(true)
                adapter.register(
                    SimpleItemAdapter.SimpleItem::class.java,
                    SimpleItemAdapter { selected ->
                        for (item in adapter.items) {
                            if (item is SimpleItemAdapter.SimpleItem) {
                                // Equality with the clicked item decides the flag, so exactly the
                                // matching items become selected and all others are cleared.
                                item.selectedState.value = item == selected
                            }
                        }
                        // options is reassigned after the loop so that whatever observes it sees
                        // the new selection.
                        viewModel.options.reassignValue()
                    },
                )
            }
        }
    }

    private fun setupAttachments() {
        // The picker is registered here, before the fragment starts, as the Activity Result API
        // requires.
        imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri ?: return@registerForActivityResult
            val context = activity ?: return@registerForActivityResult
            val detectedMimeType = MimeTypeParser.detectUriMimeType(context = context, uri = uri, category = FileCategory.Image)
            // The first detected MIME type is passed to the GIF/RAW check, and it may be null if
            // detection fails.
            val filename = detectedMimeType?.mimeTypes?.first()
            if (ImageExtensionCheck.isGifOrRaw(filename)) {
                ResourceUtils.showToast(R.string.feedback_image_format_unsupported)
                return@registerForActivityResult
            }
            // A missing size or a size of zero or less counts as unknown and is rejected.
            val fileSize = uri.getUriSize(context)?.takeIf { it > 0 }
            if (fileSize == null) {
                ResourceUtils.showToast(R.string.feedback_image_size_unknown)
                return@registerForActivityResult
            }
            // The limit is 20 × 1024 × 1024 = 20,971,520 bytes, so a file of exactly that size is
            // accepted.
            if (fileSize > 20 * 1024 * 1024L) {
                ResourceUtils.showToast(R.string.feedback_image_too_large)
                return@registerForActivityResult
            }
            viewModel.addFile(uri)
        }
        binding?.let {
            it.nameList.layoutManager = FlexboxLayoutManager(requireContext())
            it.nameList.adapter = MultiTypeAdapter().also {
                it.setHasStableIds(true)
                it.register(
                    ItemAdapter.SelectableItem::class.java,
                    ItemAdapter(
                        onItemClick = { item ->
                            if (item.selected) {
                                imagePicker?.launch("image/*")
                            } else {
                                context?.let { previewImage(it, item.uri.toString()) }
                            }
                        },
                        onDeleteClick = { item ->
                            viewModel.removeFile(item)
                        },
                    ),
                )
            }
        }
    }

    override fun bindView(view: View): ViewBinding {
        return SettingEditBinding.bind(view).also {
            // The layout receives the view model and this fragment as settingViewModel. Setting
            // lifecycleOwner lets LiveData-backed bindings update while the fragment is active.
            it.viewModel = viewModel
            it.settingViewModel = this
            it.lifecycleOwner = this
        }
    }
}
