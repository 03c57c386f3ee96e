/*
 * List view model that loads images the user can pick from. For I2V it loads history reference
 * images; for any other type it loads the character library. loadPage fetches the raw list and
 * wraps it in PageData. fetchData then turns those raw items into AssetItem grid entries and drops
 * incomplete ones. showImagePicker opens a full-screen preview and returns the chosen Image
 * through a callback. Upload calls are forwarded to a private ImageUploaderImpl.
 */
package app.image.vm

import upload.ImageUploaderImpl
import app.model.Bindable
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import asset.grid.AssetGridAdapter
import app.create.CreateType
import app.create.Image
import app.create.ModelOption
import app.create.SelectImageParam
import app.create.BrariTorParam
import app.creator.binding.TitleImageBinding
import app.list.ListViewModel
import app.list.PageData
import app.list.RefreshMode
import app.list.LabeledItem
import app.paging.EmptyState
import app.paging.LoadingState
import app.paging.PageState
import app.braritor.SubjectCandidate
import app.braritor.BrariTorResult
import app.ui.display.dpToPxRounded
import app.util.postIfChanged
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setOnSingleClickListener
import com.pelneren.moss.common.util.updateTopMargin
import network.response.isSuccessResp
import network.response.requireData
import preview.PreviewConfig
import preview.previewImages
import ugc.repo.UgcRepo

class SelectImageViewModel(private val selectImageParam: SelectImageParam) : ListViewModel(),
    ImageUploader {
    /**
     * All ImageUploader overrides at the end of the class forward to this instance.
     */
    private val repository = ImageUploaderImpl()

    val multiSelect: Boolean = selectImageParam.brariTor
    private val mediaType: CreateType = selectImageParam.type
    val enableCamera: Boolean = selectImageParam.postChangeEvent

    override var emptyState: PageState = EmptyState(showButton = false)

    /**
     * pageData.items holds the raw objects from loadPage. Both methods branch on mediaType, so
     * each branch expects the class its request returns. Items of any other class are skipped
     * without notice.
     */
    override suspend fun fetchData(
        pageData: PageData,
        loadingPageState: LabeledItem,
    ): List<Bindable> {
        val assetList = mutableListOf<Bindable>()
        when (mediaType) {
            CreateType.I2V -> {
                val inputList = pageData.items
                for (item in inputList) {
                    if (item is SubjectCandidate) {
                        val imageUrl = item.imageUrl
                        val promptImgUrl = item.promptImgUrl
                        // An I2V candidate needs both URLs. For example, one with an imageUrl but
                        // a null promptImgUrl is left out.
                        if (imageUrl.isNullOrEmpty() || promptImgUrl.isNullOrEmpty()) continue
                        assetList.add(
                            AssetGridAdapter.AssetItem(
                                mediaType,
                                Image(
                                    url = imageUrl,
                                    promptImgUrl = promptImgUrl
                                )
                            )
                        )
                    }
                }
            }

            else -> {
                val inputList = pageData.items
                for (item in inputList) {
                    if (item is BrariTorResult) {
                        // A character entry needs imageInfo, characterId, url and fileId. Only the
                        // prompt may be missing, and it becomes an empty string.
                        val info = item.imageInfo ?: continue
                        val characterId = item.characterId
                        val url = info.url
                        val prompt = info.prompt
                        val fileId = info.fileId
                        if (characterId.isNullOrEmpty() || url.isNullOrEmpty() || fileId.isNullOrEmpty()) {
                            continue
                        }
                        // Only character-library entries carry a fileId, a characterId and the
                        // isFromCharacterLib flag.
                        assetList.add(
                            AssetGridAdapter.AssetItem(
                                mediaType,
                                Image(
                                    url = url,
                                    promptImgUrl = prompt.orEmpty(),
                                    fileId = fileId,
                                    characterId = characterId,
                                    isFromCharacterLib = true
                                )
                            )
                        )

                    }
                }
            }
        }
        // The result can be shorter than pageData.items, or empty.
        return assetList
    }

    override suspend fun loadPage(
        loadingPageState: LabeledItem,
        isShowLoading: Boolean,
    ): PageData {
        // Only a refresh shows the loading state; loading further pages leaves the state as it is.
        // isShowLoading is not read here.
        if (loadingPageState is RefreshMode) {
            pageState.postIfChanged(LoadingState())
        }
        // 请求当前列表数据
        val list: List<Any>? = when (mediaType) {
            CreateType.I2V -> {
                // For I2V the items are the list field of the response body. For other types the
                // whole data payload is the list.
                val response = UgcRepo.fetchHistoryRefImages()
                val body = if (response != null && isSuccessResp(response)) {
                    response.requireData()
                } else null
                body?.list
            }
            else -> {
                val response = UgcRepo.fetchCharacterList()
                if (response != null && isSuccessResp(response)) {
                    response.requireData()
                } else null
            }
        }
        // A null or unsuccessful response gives success false with no items. An empty list from
        // the server counts as success.
        return PageData(
            success = list != null,
            items = list ?: emptyList()
        )
    }

    /**
     * The start page is found by fileId for I2V and by characterId otherwise. When nothing
     * matches, indexOfFirst returns -1, which is raised to 0, so the preview opens on the first
     * image.
     */
    fun showImagePicker(context: Context, imageList: List<Image>, image: Image?, callback: (Image) -> Unit) {
        val currentIndex = imageList.indexOfFirst {
            if (mediaType == CreateType.I2V) {
                it.fileIdValue == image?.fileIdValue
            } else {
                it.characterIdValue == image?.characterIdValue
            }
        }.coerceAtLeast(0)
        // A one-element array lets the page-change callback and the title click handler share the
        // current index.
        val selectIndex = intArrayOf(currentIndex)
        val urlList = imageList.map {
            // For I2V the preview shows the image URL. Other types show the prompt image URL, or
            // an empty string when it is null.
            if (mediaType == CreateType.I2V) it.urlValue else (it.promptImgUrlValue ?: "")
        }
        // The top margin is the status bar height plus 34dp and the bottom margin is 80dp, which
        // keeps the image clear of the title overlay.
        previewImages(
            context = context,
            urls = urlList,
            startPosition = currentIndex,
            config = PreviewConfig(
                null,
                imageMargin = Rect(
                    0,
                    ResourceUtils.getStatusBarHeight(context) +
                        34f.dpToPxRounded(),
                    0,
                    80f.dpToPxRounded()
                ),
                onPageChanged = { _, index -> updateSelectedIndex(selectIndex, index) }
            ),
            { activity ->
                val contentBinding = TitleImageBinding.inflate(LayoutInflater.from(activity), null, false)
                // The back icon sits below the status bar and closes the preview without calling
                // the callback.
                contentBinding.iconView.run {
                    updateTopMargin(ResourceUtils.getStatusBarHeight(context))
                    setOnSingleClickListener {
                        activity?.finish()
                    }
                }
                contentBinding.titleView.run {
                    setOnSingleClickListener {
                        // This reads the index of the page on screen when the title is clicked.
                        // getOrNull means an empty or shorter imageList does nothing instead of
                        // throwing.
                        val selectIndex = selectIndex[0]
                        imageList.getOrNull(selectIndex)?.run {
                            callback(this)
                            activity?.finish()
                        }
                    }
                }
                // Pending bindings are applied before the root view is handed to the preview.
                contentBinding.executePendingBindings()
                contentBinding.root
            }
        )
    }


    /**
     * Called on each page change, so the title click reads the latest page.
     */
    private fun updateSelectedIndex(intArray: IntArray, newIndex: Int) {
        intArray[0] = newIndex
    }

    /**
     * Always builds a SelectImageViewModel whatever modelClass is, and the cast is unchecked.
     */
    class SelectImageViewModelFactory(private val selectImageParam: SelectImageParam) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SelectImageViewModel(selectImageParam) as T
        }
    }

    override suspend fun uploadImage(
        uri: Uri,
        bizType: String?,
        extras: Map<String, Any?>?,
    ) = repository.uploadImage(uri, bizType, extras)

    override suspend fun resolveFilePath(context: Context, uri: Uri) = repository.resolveFilePath(context, uri)

    override fun attachToFragment(fragment: Fragment) = repository.attachToFragment(fragment)
    override suspend fun fetchUploadConfig(param: BrariTorParam) = repository.fetchUploadConfig(param)

    override suspend fun uploadFromUrl(context: Context, imgUrl: String) =
        repository.uploadFromUrl(context, imgUrl)

    override suspend fun uploadWithDetectFace(context: Context, uri: Uri, extras: Map<String, Any?>?) =
        repository.uploadWithDetectFace(context, uri, extras)

    override fun setUploadListener(listener: ModelOption?) = repository.setUploadListener(listener)
    override fun getUploadListener(): ModelOption? = repository.getUploadListener()

    /**
     * Like every upload override here, this passes its arguments straight to the uploader and
     * returns its result.
     */
    override suspend fun checkAndUploadImage(
        context: Context,
        uri: Uri,
        extraScene: String?,
        scene: Int?,
        extras: Map<String, Any?>?,
    ) = repository.checkAndUploadImage(context, uri, extraScene, scene, extras)
}
