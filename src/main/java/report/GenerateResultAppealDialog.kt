/*
 * Presents a bottom-sheet form for appealing a generated video result. The user picks one reason,
 * types a short description and attaches up to three images. The dialog must be opened through
 * show, which puts the video id into its arguments; the viewModels factory reads them back to
 * build AppealViewModel. The layout binding reads the view model's LiveData and calls this
 * dialog's public methods, and picked images pass format and size checks before the view model
 * stores them. On submit the view model uploads all images concurrently and then sends the appeal;
 * on success the dialog posts an event and finishes its host activity.
 */
package report

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.extras.getParcelableFromBundle
import app.extras.putContainerDataToBundle
import app.media.list.MediaItemAdapter
import app.media.list.MediaItemAdapter.MediaItem
import app.mime.FileCategory
import app.mime.ImageExtensionCheck
import app.mime.MimeTypeParser
import app.mime.getUriSize
import app.paging.PageViewModel
import app.sequence.ClaymoreServiceLoader
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.util.addActivityResumeListener
import app.util.jsonObjectOf
import app.executor2.AppDispatchers
import app.video.VideoAppealEvent
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.impl.R
import app.detail.binding.InputPanelBinding
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.finishHostActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import network.response.isSuccessWithData
import oss.upload.OSSUploadManager
import oss.upload.toFileInfo
import privacy.PrivacyManager
import org.greenrobot.eventbus.EventBus
import video.repo.VideoRepo

class GenerateResultAppealDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val argsKey = "appeal_args"

        /**
         * Arguments are the only source of videoId, and the viewModel delegate unwraps them with
         * !!, so a dialog created without this method has no usable view model.
         */
        fun show(fragmentManager: FragmentManager, videoId: String) {
            GenerateResultAppealDialog().apply {
                arguments = Bundle().apply {
                    putContainerDataToBundle(ContentAppealArgs(videoId = videoId))
                }
            }.show(fragmentManager, "ContentAppealDialog")
        }
    }

    @Parcelize
    data class ContentAppealArgs(
        val videoId: String,
    ) : Parcelable

    val adapter: MultiTypeAdapter by lazy { createAdapter() }
    private val hasBackground: Boolean = true
    private val cancelable: Boolean = true
    private val themeRes: Int = R.style.SettingBottomDialogTheme
    /**
     * The factory runs on the first access of viewModel, so arguments must already be set by then.
     */
    override val viewModel: AppealViewModel by viewModels {
        val args = arguments?.getParcelableFromBundle<ContentAppealArgs>()
        AppealViewModel.Factory(args!!)
    }

    /**
     * Each picked uri passes three checks in order: format, readable size, then size limit. Any
     * failed check shows a toast and leaves run without adding the image. Nothing happens when the
     * picker returns no uri or the fragment has no activity.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            run {
                uri.let { uri ->
                    activity?.let { context ->
                        // 检查文件格式
                        val detectUriMimeType =
                            MimeTypeParser.detectUriMimeType(context, uri, FileCategory.Image)
                        // Only the first detected MIME type is checked, and GIF or raw images are
                        // refused.
                        val mime = detectUriMimeType?.mimeTypes?.firstOrNull()
                        val type = ImageExtensionCheck.isGifOrRaw(mime)
                        if (type) {
                            ResourceUtils.showToast(R.string.feedback_image_format_unsupported)
                            return@run
                        }

                        // 检查文件尺寸
                        val fileSize = uri.getUriSize(context)
                        // A null or non-positive size means the size could not be read, so the
                        // image is refused.
                        if (fileSize == null || fileSize <= 0) {
                            ResourceUtils.showToast(R.string.feedback_image_size_unknown)
                            return@run
                        }

                        // 限制文件大小为20MB
                        if (fileSize > 20 * 1024 * 1024) {
                            ResourceUtils.showToast(R.string.feedback_image_too_large)
                            return@run
                        }

                        // 所有检查通过，添加图片
                        viewModel.addImage(uri)
                    }
                }
            }
        }
    }

    /**
     * Built lazily because it needs the bound inputField and the view model. It is first read in
     * initViews after super.initViews, and the !! requires the binding to exist by then. The limit
     * is maxDescriptionLength, 50, and only the first filter from createLengthFilters is kept.
     */
    private val inputFilters: Array<InputFilter> by lazy {
        arrayOf(
            ViewAnimUtils
                .createLengthFilters(this, getBinding()?.inputField!!, viewModel.maxDescriptionLength)[0]
        )
    }

    override fun getLayoutId(): Int = R.layout.detail_generating_failed_report_dialog

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        getBinding()?.inputField?.filters = inputFilters
    }

    override val isHideable: Boolean get() = hasBackground

    override fun getBinding(): InputPanelBinding? = super.getBinding() as? InputPanelBinding

    override fun getTheme(): Int = themeRes

    /**
     * The binding receives the view model as itemState and this dialog as viewModel, so layout
     * expressions can read the LiveData state and call the click methods here.
     */
    override fun createBinding(view: View): InputPanelBinding {
        return InputPanelBinding.bind(view).also {
            it.itemState = viewModel
            it.viewModel = this
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    override val isCancelableOutside: Boolean get() = cancelable

    /**
     * The picker is not launched once three images are attached; addImage checks the count again.
     */
    fun pickImage() {
        if (viewModel.canAddImage()) {
            imagePicker.launch("image/*")
        }
    }

    fun closeDialog() {
        dismissSafely()
    }

    fun setSelectedIndex(index: Int) {
        viewModel.setSelectedIndex(index)
    }

    /**
     * Loading stays visible for the whole submit. On success, the success toast is registered as
     * an activity resume listener, the event is posted and the host activity is finished. On
     * failure only the loader is hidden.
     */
    fun onSubmitClick() {
        lifecycleScope.launch {
            this@GenerateResultAppealDialog.showLoading()
            if (viewModel.submitAppeal()) {
                addActivityResumeListener { act ->
                    ResourceUtils.showToast(R.string.feedback_submit_success)
                    true
                }
                EventBus.getDefault().post(VideoAppealEvent())
                finishHostActivity()
            }
            this@GenerateResultAppealDialog.hideLoading()
        }
    }

    /**
     * Only the trailing add tile is built with selected = true (see imageItems), so tapping it
     * opens the picker and tapping an image tile does nothing.
     */
    private fun onItemClick(item: MediaItemAdapter.MediaItem) {
        if (item.selected) {
            pickImage()
        }
    }

    private fun onItemDelete(item: MediaItem) {
        viewModel.removeImage(item)
    }

    private fun createAdapter() = MultiTypeAdapter().apply {
        register(MediaItem::class, MediaItemAdapter(
            onItemClick = { onItemClick(it) },
            onDeleteClick = { onItemDelete(it) }
        ));
    }

    // 申诉弹窗的 ViewModel
    class AppealViewModel(private val args: ContentAppealArgs) : PageViewModel() {

        // 获取选项列表
        private val appealOptions = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
            .appSetting.getAppealOptionItems().map { it.textAlias }

        /**
         * The three option slots are exposed to the layout, and each is null when the settings
         * list is shorter. submitAppeal indexes the full appealOptions list by the selected index.
         */
        public val option1 = appealOptions.getOrNull(0)
        public val option2 = appealOptions.getOrNull(1)
        public val option3 = appealOptions.getOrNull(2)

        // 选中的选项索引
        private val _selectedIndex = MutableLiveData(-1)
        val selectedIndex: LiveData<Int> = _selectedIndex

        // 描述文本
        private val _description = MutableLiveData("")
        val description get() = _description

        // 描述字数限制
        val maxDescriptionLength = 50

        // 描述字数统计
        val descriptionCounter: LiveData<String> = _description.map { desc ->
            "${desc.length}/$maxDescriptionLength"
        }

        // 图片列表
        private val _imageUris = MutableLiveData<List<Uri>>(emptyList())
        val imageUris: LiveData<List<Uri>> = _imageUris

        // 图片列表项（用于RecyclerView显示）
        val imageItems: LiveData<List<MediaItem>> = _imageUris.map { uris ->
            val items = uris.map { uri -> MediaItem(false, uri) }
            // 如果未达到最大图片数，添加一个添加按钮
            if (uris.size < maxImageCount) {
                items + MediaItem(true)
            } else {
                items
            }
        }

        private val maxImageCount = 3

        // 图片数量统计
        val imageCounter: LiveData<String> = imageUris.map { uris ->
            "${uris.size}/$maxImageCount"
        }

        // 是否可以提交
        val canSubmit: LiveData<Boolean> = selectedIndex.map {
            isValidSelection(it)
        }
        /** The names the content binding reads: the submit flag and the chosen reason's index. */
        val successLive: LiveData<Boolean> get() = canSubmit
        val selectedIndexLive: LiveData<Int> get() = selectedIndex

        // 是否可以添加更多图片
        public fun canAddImage(): Boolean {
            return (imageUris.value?.size ?: 0) < maxImageCount
        }

        fun setSelectedIndex(index: Int) {
            _selectedIndex.value = index
        }

        fun updateDescription(text: String) {
            _description.value = text
        }

        private fun isValidSelection(selectedIndex: Int?): Boolean {
            // 选择了有效选项（不是"占位项"）
            val validSelection = selectedIndex != -1
            return selectedIndex == null || validSelection
        }

        /**
         * A copy is modified and assigned back, so observers of _imageUris and the derived
         * imageItems and imageCounter update. A call made when three images are already attached
         * is ignored.
         */
        public fun addImage(uri: Uri) {
            val currentList = imageUris.value?.toMutableList() ?: mutableListOf()
            if (currentList.size < maxImageCount) {
                currentList.add(uri)
                _imageUris.value = currentList
            }
        }

        /**
         * The tile's position in imageItems is used as the position in the uri list. This relies
         * on image tiles coming first, in the same order as the uris, with the add tile last.
         */
        public fun removeImage(deleteItem: MediaItemAdapter.MediaItem) {
            val currentList = imageUris.value?.toMutableList()?.also { it.removeAt(imageItems.value?.indexOf(deleteItem) ?: -1) }
            _imageUris.value = currentList
        }


        /**
         * Returns false without any network call when no option is chosen.
         */
        suspend fun submitAppeal(): Boolean {
            val currentIndex = _selectedIndex.value ?: return false
            if (currentIndex == -1) return false

            val appealOption = appealOptions[currentIndex]
            val appealDesc = _description.value ?: ""
            val uris = imageUris.value ?: emptyList()

            // Uploads run concurrently on the io dispatcher, and awaitAll returns the results in
            // the same order as uris. An upload with no payload still produces an entry, with an
            // empty id. The result is isSuccessWithData of the appeal response.
            return withContext(AppDispatchers.io) {
                val deferred = uris.map { uri ->
                    val file = uri.toFileInfo()
                    async { file to OSSUploadManager.uploadFile(file, mapOf("fileScene" to 13))?.payload }
                }.awaitAll()

                val images = deferred.map { (f, p) ->
                    jsonObjectOf(
                        "id" to (p?.id ?: ""),
                        "name" to f.fileName,
                        "type" to f.fileType
                    )
                }

                VideoRepo.appeal(args.videoId, appealOption, appealDesc, images).isSuccessWithData
            }
        }

        /**
         * AppealViewModel needs args in its constructor, so this factory supplies them. It always
         * builds AppealViewModel, whatever modelClass is requested.
         */
        class Factory(private val args: ContentAppealArgs) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AppealViewModel(args) as T
            }
        }
    }

}
