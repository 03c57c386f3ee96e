/*
 * Shows a bottom sheet where the user picks one image from a history grid, the album or the
 * camera, and returns it through resultCallback. History images are returned at once. Local images
 * are uploaded under a loading dialog first, and when the view model is in multi-select mode they
 * also go through an analysis request. A successful pick invokes the callback, sets cancelReason
 * and dismisses the sheet, so onDismiss reports "user canceled" only when no image was returned.
 * The companion's show() passes the parameters through the arguments Bundle, attaches the callback
 * and skips the call if a sheet with the same tag already exists.
 */
package app.image.select

import kotlinx.coroutines.Dispatchers
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.create.CreateType
import app.create.Image
import app.create.SelectImageParam
import app.create.BrariTorParam
import app.event.Event
import app.executor2.AppDispatchers
import app.impression.ImpressionManager
import app.image.vm.SelectImageViewModel
import app.log.CreatorProvider
import app.log.Logger
import app.paging.EmptyState
import app.paging.PageState as LoadState
import app.paging.LoadingState
import page.PageInfo as PageState
import app.ui.delegate.PageStateDelegate
import app.ui.context.PageState as PageStateOwner
import app.ui.context.putPageInfo
import app.ui.context.ChooseFileContext
import app.ui.context.FileChooser
import app.ui.context.PageStateContext
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.ui.facedetect.ParentPageArgs as FaceDetectDialogParam
import app.ui.facedetect.FaceDetectFailDialog
import app.util.ApiResult
import app.util.ImageType
import asset.grid.AssetGridAdapter
import com.pelneren.moss.business.creator.impl.R
import app.creator.binding.CreatorListBinding as CreatorSelectImageFragmentBinding
import com.pelneren.moss.common.util.CameraHelper
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isContextActive
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File picking is delegated to a ChooseFileContext, which must be registered in onCreate before
 * pickFile is called.
 */
class SelectImageFragment : BaseBottomSheetDialogFragment(),
    PageStateOwner<PageState>, FileChooser by ChooseFileContext() {

    // Delegate PageState implementation
    private val pageStateDelegate = PageStateDelegate<PageState>()

    override fun getResult(): PageState? = pageStateDelegate.getResult()
    override fun onAttachFragment(fragment: Fragment) {
        pageStateDelegate.onAttachFragment(fragment)
    }

    override fun getExtras2(): Map<String, Any> = pageStateDelegate.getExtras2()

    override val isCancelableOutside: Boolean get() {
        return true
    }

    override val isHideable: Boolean get() {
        return true
    }

    /**
     * The peek height comes from the screen width, not the height: a 1080 px wide screen gives a
     * 540 px peek.
     */
    override val peekHeight: Int get() {
        return halfScreenWidth
    }

    override fun getLayoutId(): Int {
        return R.layout.creator_select_image_fragment
    }

    fun getMimeTypes(): List<String> {
        return listOf("image/*")
    }

    /**
     * roundToInt rounds a half upward, so a 1081 px wide screen gives 541.
     */
    private val halfScreenWidth by lazy { (ResourceUtils.getScreenWidth(requireContext()) * 0.5f).roundToInt() }

    /**
     * Null when the sheet was created without show(); initViews then dismisses at once, and the
     * other readers fall back to CreateType.I2V.
     */
    val imageParam by lazy { arguments?.getParcelable<SelectImageParam>(KEY_SELECT_IMAGE_PARAM) }

    private val scene by lazy { imageParam?.type }

    /**
     * True only for the S2V and A2I scenes; every other scene, including a missing one, gives
     * false.
     */
    val faceCheckEnabled by lazy {
        scene == CreateType.S2V || scene == CreateType.A2I
    }

    /**
     * S2V and A2I use the subject-image title; every other scene, including null, uses the generic
     * one.
     */
    val title: String
        get() = when (scene) {
            CreateType.S2V, CreateType.A2I -> ResourceUtils.getString(R.string.select_subject_image_title)
            else -> ResourceUtils.getString(R.string.select_image_title)
        }

    /**
     * The factory needs a non-null parameter, so a missing argument is replaced by an I2V
     * parameter.
     */
    override val viewModel: SelectImageViewModel by viewModels {
        SelectImageViewModel.SelectImageViewModelFactory(
            imageParam
                ?: SelectImageParam(CreateType.I2V)
        )
    }

    private val uploader = CameraHelper(this)

    private val impressionManager = ImpressionManager(this)

    /**
     * Tapping a grid cell returns that image directly, while the preview action opens the picker
     * over all history images.
     */
    val imageAdapter by lazy {
        AssetGridAdapter(
            impressionManager = impressionManager,
            itemSelectCallback = { onHistoryItemClick(it) },
            previewCallback = { onHistoryItemPreview(it) },
        )
    }

    /**
     * Falls back to "video_home_page" when no page info was put into the arguments; getKey returns
     * this value.
     */
    private val pageName by lazy {
        getResult()?.pageName ?: "video_home_page"
    }

    /**
     * Set by show() before the dialog is shown; it receives a success from handleImageSource or an
     * error from onDismiss.
     */
    var resultCallback: ((ApiResult<Image>) -> Unit)? = null

    /**
     * Stays null until an image is delivered; onDismiss reads it to decide whether to report a
     * cancel.
     */
    private var cancelReason: String? = null

    override fun getBinding(): CreatorSelectImageFragmentBinding =
        super.getBinding() as CreatorSelectImageFragmentBinding

    /**
     * The binding's viewModel variable is given this fragment, not SelectImageViewModel, so the
     * layout binds to the fragment's public members.
     */
    override fun createBinding(view: View): ViewBinding {
        return CreatorSelectImageFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectImageFragment
            impressionManager.bindRecyclerView(recyclerView)
            executePendingBindings()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hands the fragment to the page state delegate before the view is built, then logs the
        // startup window view for the current scene.
        onAttachFragment(this)
        Event(
            eventName = "create_startup_wnd_view",
            params = mapOf(
                "function" to (imageParam?.type?.functionName ?: CreateType.I2V.functionName)
            )
        ).send(this@SelectImageFragment)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without a parameter there is nothing to show, so the sheet closes before the view model
        // is attached or loaded.
        if (imageParam == null) {
            dismissSafely()
            return
        }
        viewModel.attachToFragment(this)
        // The content may grow to 80% of the screen height, truncated: 2400 px gives 1920 px.
        context?.let { getBinding().maxHeightLayout.peakHeight = (ResourceUtils.getScreenHeight(it) * 0.8f).toInt() }

        // The view model owns a multi-type adapter; AssetItem rows are drawn by imageAdapter, and
        // that combined adapter is the one the list shows.
        viewModel.adapter.apply {
            register(AssetGridAdapter.AssetItem::class.java, imageAdapter)
        }.run {
            getBinding().recyclerView.adapter = this
        }

        // Loads the history list; the observer below then follows its page state.
        viewModel.refresh(pullToRefresh = false)

        viewModel.pageState.observe(viewLifecycleOwner) {
            updateContentVisibility(it)
        }
    }

    /**
     * 更新内容区域显示状态
     * @param state 当前页面状态
     */
    private fun updateContentVisibility(state: LoadState) {
        val contentLayout = getBinding().recyclerView
        // The list is hidden while loading and when empty, and shown for every other state.
        contentLayout.visibility = when (state) {
            is EmptyState, is LoadingState -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun onSelectFromAlbum() {
        Event("upload_image_click", mapOf("function" to (imageParam?.type?.functionName ?: CreateType.I2V.functionName))).send(
            this@SelectImageFragment
        )
        // Only the first returned uri is used, in onAlbumUrisSelected.
        pickFile { onAlbumUrisSelected(it) }
    }

    fun onTakePhoto() {
        Event("camera_image_click", mapOf("function" to (imageParam?.type?.functionName ?: CreateType.I2V.functionName))).send(
            this@SelectImageFragment
        )

        // takePhoto runs inside the lifecycle scope, so it is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            uploader.takePhoto {
                onTakePhotoResult(it)
            }
        }
    }

    fun onClickS2vTips() {
        lifecycleScope.launch(Dispatchers.Main) {
            showFaceDetectFailDialog()
        }
    }

    /**
     * Shows the face detection help dialog keyed by this page; closing it only writes a debug log.
     */
    private suspend fun showFaceDetectFailDialog() {
        withContext(Dispatchers.Main) {
            FaceDetectFailDialog.show(
                this@SelectImageFragment,
                false,
                FaceDetectDialogParam(scene, getKey())
            ) {
                Logger.logDebug(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "showFaceDetectFailDialog user close" }
            }
        }
    }

    private fun onTakePhotoResult(uri: Uri?) {
        Logger.logDebug(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "onTakePhoto uris:$uri" }
        // A null uri leaves the sheet open and does nothing more.
        uri?.let { handleImageSource(ImageSource.Local(it)) }
    }

    private fun onAlbumUrisSelected(uris: List<Uri>) {
        Logger.logDebug(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "onSelectFromAlbum uris:$uris" }
        // An empty selection shows the failure toast instead of uploading.
        uris.firstOrNull()?.let { handleImageSource(ImageSource.Local(it)) }
            ?: ResourceUtils.showToast(ResourceUtils.getString(R.string.select_image_failed))
    }

    private fun onHistoryItemClick(item: AssetGridAdapter.AssetItem) {
        val scene = imageParam?.type ?: CreateType.I2V
        Event(
            "history_image_click", mapOf(
                "function" to scene.functionName,
                "image_url" to item.image.url
            )
        ).send(this@SelectImageFragment)
        // A history image is already uploaded, so it skips the upload and analysis steps.
        handleImageResult(item.image)
    }

    private fun onHistoryItemPreview(item: AssetGridAdapter.AssetItem) {
        onPreviewImage(item.image)
    }

    private fun onPreviewImage(result: Image) {
        // Without a context the preview is skipped.
        val context = this.context ?: return
        // The picker gets every AssetItem image in adapter order, dropping rows of other types,
        // and starts at the tapped image.
        viewModel.showImagePicker(context, viewModel.adapter.items.mapNotNull {
            (it as? AssetGridAdapter.AssetItem)?.image
        }, result) {
            onImageResultSelected(it)
        }
    }

    private fun onImageResultSelected(result: Image) {
        Logger.logDebug(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "previewImage result $result" }
        val scene = scene ?: CreateType.I2V
        Event(
            "select_image_click", mapOf(
                "function" to scene.functionName,
                "image_url" to result.url
            )
        ).send(this@SelectImageFragment)
        // Images chosen in the preview are treated as history images, like a grid tap.
        handleImageResult(result)
    }

    private fun handleImageResult(image: Image) {
        handleImageSource(ImageSource.History(image))
    }

    private fun handleImageSource(source: ImageSource) {
        // Any exception while resolving the image is logged and shown as the failure toast, and
        // the sheet stays open.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // 处理不同来源的图片
                Logger.logInfo(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "handleImageSelection source: $source" }
                val image: Image? = when (source) {
                    is ImageSource.History -> source.image
                    is ImageSource.Local -> handleLocalImage(source)
                }
                // A null image means the upload or analysis failed or the context is gone; nothing
                // is delivered and the sheet stays open.
                if (image != null) {
                    // The success result is delivered before dismissSelf(), and cancelReason is set
                    // so that onDismiss sends no failure callback afterwards.
                    resultCallback?.invoke(ApiResult.success(image))
                    cancelReason = "selected"
                    dismissSafely()
                }
            } catch (e: Exception) {
                Logger.logInfo(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "handleImageSelection error: ${e.message}" }
                ResourceUtils.showToast(ResourceUtils.getString(R.string.select_image_failed))
            }
        }
    }

    // 处理本地图片上传和检测
    private suspend fun handleLocalImage(source: ImageSource.Local): Image? {
        // 上传图片
        var result = uploadImage(source.uri)

        // 多选场景做验证
        if (result != null && viewModel.multiSelect) {
            // The analysed image replaces the uploaded one, so a null result here also cancels
            // delivery.
            result = requestImageAnalysis(result)
        }

        return result
    }

    /**
     * Builds the request from the scene (I2V when unset), the uploaded image, a null third
     * argument and the view model's camera flag, and returns whatever fetchUploadConfig gives
     * back.
     */
    private suspend fun requestImageAnalysis(imageUpload: Image): Image? {
        val scene = scene ?: CreateType.I2V
        BrariTorParam(
            scene,
            imageUpload,
            null,
            viewModel.enableCamera
        ).let {
            return viewModel.fetchUploadConfig(it)
        }
    }

    private suspend fun uploadImage(uri: Uri): Image? {
        // Elapsed realtime is used so the reported duration in milliseconds is not affected by
        // wall-clock changes.
        val beginTime = SystemClock.elapsedRealtime()
        val image = runWithLoading(ResourceUtils.getString(R.string.image_uploading)) {
            viewModel.checkAndUploadImage(
                requireContext(),
                uri,
                null,
                1088,
                mapOf("fileScene" to (scene?.fileScene))
            )
        }

        // If the context is gone after the upload, the result is dropped without logging or
        // toasting.
        if (context?.isContextActive() != true) {
            return null
        }

        // result_type is 1 on success and 2 on failure; image_url and error_message are empty
        // strings when missing.
        Event(
            "upload_image_result", mapOf(
                "function" to (imageParam?.type?.functionName ?: CreateType.I2V.functionName),
                "result_type" to if (image.isSuccess) 1 else 2,
                "error_message" to (image.errorMessage ?: ""),
                "image_url" to image.successData?.path.orEmpty(),
                "duration" to (SystemClock.elapsedRealtime() - beginTime),
                "image_type" to ImageType.fromUri(uri)
            )
        ).send(this@SelectImageFragment)
        if (image.isSuccess.not()) {
            // The server's error message is preferred, with the generic failure text as fallback.
            ResourceUtils.showToast(image.errorMessage ?: ResourceUtils.getString(R.string.select_image_failed))
            return null
        }
        // A missing id or path becomes an empty string; a successful result without data returns
        // null.
        return image.successData?.let {
            Image(
                fileId = it.id.orEmpty(),
                url = it.path.orEmpty(),
                type = null
            )
        }
    }

    /** Shows a loading dialog with [text] while [block] runs. */
    private suspend fun <T> runWithLoading(text: String, block: suspend () -> T): T = with(PageStateContext()) {
        // The finally block closes the loading dialog even when the upload throws or the coroutine
        // is cancelled.
        showLoadingDialog(this@SelectImageFragment, LoadingState(text))
        try {
            block()
        } finally {
            this@SelectImageFragment.dismissLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the file chooser exists before any pickFile call; only images
        // are accepted.
        registerChooseFileContext(this, getMimeTypes(), true)
    }

    /**
     * Tells handleImageSource whether an image still needs uploading (Local) or can be returned as
     * is (History).
     */
    sealed class ImageSource {
        data class History(val image: Image) : ImageSource()
        data class Local(val uri: Uri) : ImageSource()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.logDebug(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "onDismiss" }
        // cancelReason is set only after a successful pick, so every other dismissal reports
        // "user canceled" to resultCallback.
        if (cancelReason == null) {
            resultCallback?.invoke(ApiResult.error("user canceled"))
        }
    }

    /**
     * The page name is used as the key, for instance in the face detection dialog's parameters.
     */
    override fun getKey(): String {
        return pageName
    }

    companion object {
        const val TAG_SELECT_IMAGE_FRAGMENT = "TAG_SELECT_IMAGE_FRAGMENT"
        const val KEY_SELECT_IMAGE_PARAM = "_key_select_image_param"

        /**
         * Looks up the tag that show() uses, so a second show() call finds the first sheet.
         */
        fun isShowing(manager: FragmentManager): Boolean {
            return manager.findFragmentByTag(TAG_SELECT_IMAGE_FRAGMENT) != null
        }

        fun show(
            manager: FragmentManager,
            param: SelectImageParam,
            pageState: PageState?,
            resultCallback: (ApiResult<Image>) -> Unit,
        ) {
            // 已经显示不需要重复显示
            if (isShowing(manager)) {
                Logger.logDebug(CreatorProvider.INSTANCE, TAG_SELECT_IMAGE_FRAGMENT) { "SelectImageFragment is already showing" }
                return
            }

            val fragment = SelectImageFragment()
            // The page info goes into the same Bundle, where getResult and pageName read it back.
            fragment.arguments = bundleOf(KEY_SELECT_IMAGE_PARAM to param).apply {
                pageState?.let { putPageInfo(it) }
            }
            // The callback is stored on the instance, not in the arguments.
            fragment.resultCallback = resultCallback
            fragment.showDialog(manager, TAG_SELECT_IMAGE_FRAGMENT)
        }
    }
}
