/*
 * Hosts a uCrop child fragment that crops the image named in the arguments to a square, then
 * uploads the crop and, when enabled, runs face detection on it. setupViews adds the child under a
 * fixed tag, and triggerCrop later finds it by that tag and asks it to crop. The child reports
 * back through onCropFinish, which starts cropUploadAndDetect under a blocking loading overlay.
 * That method tracks events, writes the host activity's result and finishes the host. Every cancel
 * path (cancelCrop, isReady, a failed crop) reaches the same cancel branch by passing null to
 * onCropFinish.
 */
package app.image.select

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.border.ImageCropFragment
import app.create.CreateType
import app.create.Image
import app.create.UgcCropParam
import app.create.UgcCropResult
import app.event.Event
import app.executor2.AppDispatchers
import app.image.vm.CropViewModel
import app.log.Logger
import app.ui.context.PageState
import app.paging.LoadFragment
import page.PageInfo
import app.ui.facedetect.FaceDetectFailDialog
import app.ui.facedetect.ParentPageArgs
import app.util.imageType
import com.pelneren.moss.business.creator.impl.R
import app.creator.binding.CreatorSectionBinding as CreatorImageCropFragmentBinding
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.resString
import com.pelneren.moss.common.util.showToast
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import fragment.ParamsHolder
import kotlinx.coroutines.launch

class CropImageFragment : LoadFragment(),
    UCropFragmentCallback, PageState<PageInfo> {

    /** Fragment 委托 */
    private val delegate = ParamsHolder<PageInfo>()

    override val layoutRes = R.layout.creator_image_crop_fragment

    /** 原始裁切参数 */
    private val cropParam by lazy {
        // Read lazily from the arguments and null when absent; setupViews then finishes the host
        // before any crop UI is added.
        arguments?.getParcelable<UgcCropParam>("_key_crop_param")
    }

    override val pageName = "edit_image_page"

    override fun getKey(): String = pageName

    override val viewModel: CropViewModel by viewModels {
        provideViewModelFactory()
    }

    /**
     * 为 CropViewModel 注入裁切参数。
     */
    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        // The fallback parameter, with empty URIs, only lets the factory be built when the
        // arguments lack a parameter; in that case setupViews has already finished the host.
        return CropViewModel.CropViewModelFactory(cropParam ?: UgcCropParam(CreateType.I2V, Uri.EMPTY, Uri.EMPTY))
    }

    /**
     * 页面初始化完成：解析参数、插入 Crop Fragment。
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // Without a parameter there is no source or output URI, so the host is finished and no
        // child fragment is added.
        if (cropParam == null) {
            finishHostActivity()
            return
        }
        // Hands this fragment to the delegate through the same forwarding override; getExtras2 and
        // getResult are answered by that delegate.
        onAttachFragment(this)
        // The tag must match the lookup in triggerCrop. The `!!` calls are non-null here because
        // of the check above.
        childFragmentManager.beginTransaction()
            .add(
                R.id.crop_container,
                newCropFragment(cropParam!!.srcUri, cropParam!!.outputUri),
                UCROP_FRAGMENT_TAG
            )
            .commit()

    }

    override fun onAttachFragment(fragment: Fragment) {
        delegate.onAttachFragment(fragment)
    }

    /**
     * 获取页面参数。
     */
    override fun getExtras2(): Map<String, Any?> {
        return delegate.getExtras2()
    }

    override fun getResult(): PageInfo? {
        return delegate.getResult()
    }

    /**
     * 绑定布局，并设置 DataBinding 基础依赖。
     */
    override fun bindView(view: View): CreatorImageCropFragmentBinding {
        // Uses the view lifecycle owner so bound observers follow the view, and executes pending
        // bindings at once so the layout is populated before first draw.
        return CreatorImageCropFragmentBinding.bind(view).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setItem(this)
            binding.executePendingBindings()
        }
    }

    override val binding: CreatorImageCropFragmentBinding
        get() = super.binding as CreatorImageCropFragmentBinding

    /**
     * 裁切流程结束回调
     */
    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        Logger.logInfo(TAG) { formatCropResult(result) }
        // Success needs RESULT_OK and an output URI that is neither null nor Uri.EMPTY. Everything
        // else, including the null passed by cancelCrop and isReady, takes the cancel branch.
        if (result != null && result.mResultCode == Activity.RESULT_OK &&
            UCrop.getOutput(result.mResultData) != null &&
            UCrop.getOutput(result.mResultData) != Uri.EMPTY
        ) {
            val uri = UCrop.getOutput(result.mResultData)!!
            lifecycleScope.launch(Dispatchers.Main) {
                this@CropImageFragment.blockLoading(
                    resString(R.string.creator_crop_uploading), false
                ) { cropUploadAndDetect(uri) }
            }
        } else {
            // The cancel result carries Uri.EMPTY as its output URI, then the host closes.
            this.activity?.setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.EMPTY)
            })
            finishHostActivity()
        }
    }

    /**
     * 调用裁切上传接口，并根据是否启用人脸检测决定是否继续检测。
     */
    private suspend fun cropUploadAndDetect(uri: Uri) {
        // 上传图片
        val beforeUpload = SystemClock.elapsedRealtime()
        // The crop type's fileScene goes into the extra map; if cropParam is null that entry is
        // null.
        val uploadResult = viewModel.checkAndUploadImage(
            requireContext(),
            uri,
            null,
            1088,
            mutableMapOf("fileScene" to cropParam?.type?.fileScene)
        )
        // result_type is 1 on success and 2 on failure, and missing strings are sent as "". The
        // duration covers only the upload, e.g. 4200 − 3000 = 1200 ms.
        Event(
            "upload_image_result",
            mutableMapOf(
                "function" to viewModel.cropParam.type.functionName,
                "result_type" to if (uploadResult.isSuccess) 1 else 2,
                "error_message" to (uploadResult.errorMessage ?: ""),
                "image_url" to (uploadResult.successData?.path ?: ""),
                "duration" to SystemClock.elapsedRealtime() - beforeUpload,
                "image_type" to uri.imageType()
            )
        ).trackFragment(this)
        // On failure the page stays open, so the user can crop and confirm again.
        if (!uploadResult.isSuccess) {
            showToast(uploadResult.errorMessage ?: resString(R.string.creator_upload_failed))
            return
        }
        val fileBean = uploadResult.successData!!
        // The file id is required because it feeds both the returned Image and the detection
        // request; an empty id counts as an upload failure.
        if (fileBean.id.isNullOrEmpty()) {
            showToast(resString(R.string.creator_upload_failed))
            return
        }
        Event(
            "character_crop_confirm_click",
            mutableMapOf("image_url" to (fileBean.path ?: ""))
        ).trackFragment(this)
        // 如果不支持人脸检测，则直接返回当前的裁切图片
        if (viewModel.cropParam.isFaceDetectEnabled.not()) {
            this.activity?.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "_key_remote_image", UgcCropResult(
                        outLocalUri = uri,
                        ossImage = Image(
                            fileBean.id ?: "",
                            fileBean.path ?: "",
                            "",
                            null
                        )
                    )
                )
            })
            finishHostActivity()
            return
        }
        // 支持人脸检测：开始处理人脸检测
        val beforeDetect = SystemClock.elapsedRealtime()
        // Runs with the detecting message before the detection request, still inside the
        // blockLoading started by onCropFinish.
        awaitResult(this@CropImageFragment, resString(R.string.creator_detecting_character))
        // Detection is requested by the uploaded file id, not the local URI.
        val result = viewModel.uploadFromUrl(requireContext(), fileBean.id!!)
        // Always reports the S2V function name, whatever the crop type. result_type and
        // subject_count are both 1 on success and 0 otherwise.
        Event(
            "character_detection_result",
            mutableMapOf(
                "function" to CreateType.S2V.functionName,
                "result_type" to if (result.isSuccess) 1 else 0,
                "error_message" to (result.errorMessage ?: ""),
                "duration" to SystemClock.elapsedRealtime() - beforeDetect,
                "image_type" to uri.imageType(),
                "subject_count" to if (result.isSuccess) 1 else 0
            )
        ).trackFragment(this)
        // On success the extra matches the no-detection case, except that the Image's last
        // argument holds the detection data. On failure a dialog is shown, and its dismiss
        // callback decides through finishWithResult.
        if (result.isSuccess) {
            // 人脸检测成功，则直接返回当前的裁切图片
            this.activity?.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "_key_remote_image", UgcCropResult(
                        outLocalUri = uri,
                        ossImage = Image(
                            fileBean.id ?: "",
                            fileBean.path ?: "",
                            "",
                            result.successData
                        )

                    )
                )
            })
            finishHostActivity()
        } else {
            // 人脸检测失败的处理
            FaceDetectFailDialog.show(
                fragment = this@CropImageFragment,
                showChangePic = true,
                args = ParentPageArgs(
                    page = cropParam?.type,
                    parentPage = pageName
                ),
                onDismissCallback = { this.finishWithResult(it) }
            )
        }
    }

    /**
     * 全部流程结束，返回结果
     */
    private fun finishWithResult(isSuccess: Boolean) {
        // Only true finishes the host, returning RESULT_OK with an empty output URI and no
        // "_key_remote_image" extra. False leaves the page and crop child open for another
        // attempt.
        if (isSuccess) {
            this.activity?.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.EMPTY)
            })
            finishHostActivity()
        }
    }

    /**
     * 组装属于本业务的 UCrop Fragment。
     */
    fun newCropFragment(src: Uri, target: Uri): Fragment {
        // Input and output URIs come from cropParam. There is no circular dim layer, the aspect
        // ratio is locked at 1:1 and the output is JPEG.
        val opts = Bundle().apply {
            putParcelable(UCrop.EXTRA_INPUT_URI, src)
            putParcelable(UCrop.EXTRA_OUTPUT_URI, target)
            putBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false)
            putIntArray(
                UCrop.Options.EXTRA_ALLOWED_GESTURES,
                intArrayOf(1, 0, 0)
            )
            putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1.toFloat())
            putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1.toFloat())
            putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name)
        }
        // The returned fragment is what setupViews adds under UCROP_FRAGMENT_TAG.
        return ImageCropFragment.newInstance(opts)
    }

    fun cancelCrop() {
        // Same outcome as a failed crop: a canceled result with an empty URI, then the host
        // closes.
        onCropFinish(null)
    }

    /**
     * Does nothing if the tagged child is missing or is not a UCropFragment. Otherwise the result
     * arrives later through onCropFinish.
     */
    fun triggerCrop() {
        // UCropFragment 根据自身逻辑完成实际裁切并通过 onCropFinish 返回结果
        (childFragmentManager.findFragmentByTag(UCROP_FRAGMENT_TAG) as? UCropFragment)?.cropAndSaveImage()
    }

    /**
     * Left empty, so loading changes from the base class show nothing on this page.
     */
    override fun loadingProgress(isLoading: Boolean) {
    }

    /**
     * Sets a canceled result and finishes the host as a side effect, then always returns true.
     */
    override fun isReady(): Boolean {
        // 按取消裁切处理
        onCropFinish(null)
        return true;
    }

    private fun formatCropResult(result: UCropFragment.UCropResult?): String {
        // Called only inside the Logger lambda in onCropFinish, so the string is formatted only
        // when the logger invokes it.
        return "onCropFinish result: $result"
    }

    companion object {
        /**
         * Shared by the add in setupViews and the lookup in triggerCrop; changing one without the
         * other breaks triggerCrop.
         */
        private const val UCROP_FRAGMENT_TAG = "UCropFragment"
        const val TAG = "UgcCropImageFragment"
    }
}
