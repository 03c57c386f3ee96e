/*
 * Shows one chosen image full-screen in a zoomable preview view and lets the user replace it with
 * another. newInstance copies the image, its option and the page info from the launching intent
 * into the fragment arguments. setupViews reads those arguments, sets up the preview view and
 * seeds a LiveData whose observer starts each load. A load resolves a local or remote URI, then on
 * the main thread sets the image and sizes the view from the file's decoded bounds. chooseImage
 * pushes a new selection into the same LiveData, so it reloads through that path, and dismissing
 * the view finishes the host activity.
 */
package com.pelneren.moss.business.creator.impl.preview.ui

import app.util.setValueSafe
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.create.CreateType
import app.create.Image
import app.create.ModelOption
import app.create.SelectImageParam
import app.media2.ImageWrapper
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentNavigation
import app.ui.context.PageState
import app.AppHolder
import buildinfo.creator.CreateModule
import com.pelneren.moss.business.creator.impl.R
import app.creator.binding.CreatorPreviewBinding as CreatorImagePreviewFragmentBinding
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.applyTopInset
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.withHostActivity
import org.greenrobot.eventbus.EventBus
import fragment.ParamsHolder
import imaging.DisplayUtils
import imaging.ImageSizeDecoder
import app.util.mainHandler
import app.util.setOrPostValue
import loader.ImageCallback
import loader.ImageItem
import net.mikaelzero.mojito.MojitoView
import page.PageInfo
import preview.PreviewConfig
import preview.UserMetadata
import provider.ImageLoaderProvider
import app.preview.MojitoViewCallbacks
import java.io.File

class CreatorImagePreviewFragment : BaseFragment(), PageState<PageInfo> by ParamsHolder<PageInfo>(), MojitoViewCallbacks {

    companion object {
        /**
         * Only the two keyed parcelables and the page info are carried over from the intent; the
         * fragment cannot see any other extra.
         */
        fun newInstance(intent: Intent): CreatorImagePreviewFragment {
            val fragment = CreatorImagePreviewFragment()
            val bundle = bundleOf(
                "_key_image" to intent.getParcelableExtra<Parcelable>("_key_image"),
                "_key_image_option" to intent.getParcelableExtra<Parcelable>("_key_image_option"),
            )
            val extras = FragmentNavigation.readPageInfo<Parcelable>(intent)
            FragmentNavigation.putPageInfo(bundle, extras)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var modelOption: ModelOption? = null
    private var imageItem: ImageItem? = null
    /**
     * Created from imageItem in setupViews and then used as the load target, with its hash as the
     * request id; onSuccess dereferences it with !!, so it must exist before any load completes.
     */
    private var imageView: View? = null

    override val layoutRes = R.layout.creator_image_preview_fragment
    private val imageLiveData = MutableLiveData<Image>()

    /**
     * Falls back to an I2V parameter when the argument is absent, which also keeps the counter
     * hidden in setupViews.
     */
    private val imageOption: SelectImageParam by lazy {
        arguments?.getParcelable<SelectImageParam>("_key_image_option")
            ?: SelectImageParam(CreateType.I2V)
    }
    private val previewConfig = PreviewConfig(null)

    private val userMetadata by lazy {
        UserMetadata(urlKey = "", previewConfig)
    }

    private val imageLoader by lazy { ImageLoaderProvider.imageLoader() }
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        val image = arguments?.getParcelable<Image>("_key_image")
        val imageUrl = image?.urlValue
        // Without a URL there is nothing to preview, so the host activity is closed and none of
        // the view setup below runs.
        if (imageUrl == null) {
            finishHostActivity()
            return
        }

        binding.counter.isVisible = imageOption.type != CreateType.I2V
        binding.counter.text = ResourceUtils.getString(R.string.creator_image_preview_title)
        val topOffset = ResourceUtils.statusBarHeight(AppHolder.context)
        binding.toolbar.applyTopInset(topOffset)

        // The item must exist before putData and createView use it.
        imageItem = userMetadata.createImageItem()

        binding.mojitoView.findViewById<View>(R.id.mojito_background)?.apply {
            setBackgroundColor(previewConfig.backgroundColorValue)
        }
        binding.mojitoView.putData(imageItem, imageUrl, null)
        imageView = imageItem?.createView()
        binding.mojitoView.setOnMojitoViewCallback(this)
        // The value is set before observing; observe then delivers it once the view lifecycle is
        // active, so the first load runs through onImageChanged like every later selection.
        imageLiveData.setOrPostValue(image)
        imageLiveData.observe(viewLifecycleOwner) { image ->
            onImageChanged(image)
        }
    }

    private fun onImageChanged(image: Image) {
        // Prompt-based types show the prompt image URL, and an empty string when it is null; every
        // other type shows urlValue.
        val imageUrl = if(imageOption.type.isFromPrompt()) {
            image.promptImgUrlValue ?: ""
        } else {
            image.urlValue
        }
        loadPreview(imageUrl)
    }

    override fun setAnimating(enter: Boolean, isPop: Boolean) = Unit

    private fun loadPreview(filePath: String) {
        val uri = if (File(filePath).isFile) {
            // 本地文件
            Uri.fromFile(File(filePath))
        } else {
            // 网上文件
            Uri.parse(if (filePath.contains("?")) filePath.substring(0, filePath.indexOf("?")) else filePath)
        }
        // The request is keyed by the image view's hash code, or 0 when there is no view.
        imageLoader?.load(
            imageView?.hashCode() ?: 0,
            uri = uri,
            isAnimImage = false,
            listener = object : ImageCallback {
                override fun onSuccess(image: File) {
                    mainHandler.post {
                        // The callbacks arrive off the main thread and are posted back to it; a
                        // result that lands after the fragment is detached or has lost its context
                        // is dropped.
                        if (isDetached || context == null) {
                            return@post
                        }
                        userMetadata.setImage(imageView!!, Uri.fromFile(image))
                        applyImageSize(image)
                    }
                }

                override fun onError(e: Exception) {
                    mainHandler.post {
                        if (isDetached || context == null) {
                            return@post
                        }
                        // A failed load falls back to the full screen width and height.
                        showImage(DisplayUtils.screenWidth(context), DisplayUtils.screenHeight(context), true, filePath)
                    }
                }
            }
        )
    }

    private fun showImage(measuredWidth: Int, measuredHeight: Int, entireInside: Boolean = false, url: String = "") {
        binding.mojitoView.showImage(measuredWidth, measuredHeight, true)
    }


    /**
     * Passing true also sets both transition animations to 0, so the host closes without
     * animating.
     */
    fun finishPage(overrideAnimation : Boolean = false) {
        withHostActivity{
            finish()
            if (overrideAnimation) {
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onDismiss2() = finishPage(overrideAnimation = true)
    override fun onViewVisible(view: MojitoView?, visible: Boolean) = Unit
    override fun onTransform(view: MojitoView?, touchX: Float, touchY: Float) = Unit
    override fun onScale(scale: Float) = Unit

    /**
     * Exposes this fragment to the layout as item and applies the pending bindings at once, so the
     * views hold their values before setupViews runs.
     */
    override fun bindView(view: View): ViewBinding {
        return CreatorImagePreviewFragmentBinding.bind(view).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.item = this
        }.apply { executePendingBindings() }
    }

    override val binding: CreatorImagePreviewFragmentBinding
        get() = super.binding as CreatorImagePreviewFragmentBinding

    override fun getKey(): String = "preview_image_page"

    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the first CreateModule the service loader finds and stores the callbacks it builds
        // for this fragment.
        modelOption = ClaymoreServiceLoader.loadFirst(CreateModule::class.java).createFragmentCallbacks(this)
        onAttachFragment(this)
    }

    /**
     * With inJustDecodeBounds set, decodeFile fills only the size fields in options and allocates
     * no pixels. ImageSizeDecoder then reads the size from the path and those options. When the
     * item reports that this size needs scaling, the screen size is returned instead. The result
     * is [width, height].
     */
    private fun decodeSize(file: File): Array<Int> {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)

        val imageSize = ImageSizeDecoder.decode(file.path, options)
        var (imageWidth, imageHeight) = imageSize
        if (imageItem?.needsScale(imageWidth, imageHeight) == true) {
            // 需要缩放时改用屏幕宽高
            imageWidth = DisplayUtils.screenWidth(context)
            imageHeight = DisplayUtils.screenHeight(context)
        }
        return arrayOf(imageWidth, imageHeight)
    }


    private fun applyImageSize(image: File) {
        val size = decodeSize(image)
        showImage(size[0], size[1])
    }

    /**
     * The picker gets a copy of the option with postChangeEvent turned off, and this method posts
     * its own ImageWrapper event only after a real change.
     */
    fun chooseImage() {
        val activity = activity ?: return
        ClaymoreServiceLoader.loadFirst(CreateModule::class.java)
            .selectImage(imageOption.copy(postChangeEvent = false), activity, PageInfo(getKey())) { pageResult ->
            if (!pageResult.isSuccess) {
                return@selectImage
            }
            // A failed result, a null result or the image already shown causes no reload and no
            // event; setting a new value triggers onImageChanged through the observer.
            if (pageResult.successData != null && pageResult.successData != imageLiveData.value) {
                val selectedImage = pageResult.successData!! as Image
                imageLiveData.setValueSafe(selectedImage)
                EventBus.getDefault().post(ImageWrapper(selectedImage))
            }
        }
    }
}
