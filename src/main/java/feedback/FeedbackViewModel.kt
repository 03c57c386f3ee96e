/*
 * Holds the state of a feedback form (the chosen option, a description, contact text and up to
 * four attached files) and turns it into a submission. The character counters and the enable flag
 * are derived from the editable LiveData, so the UI only writes description, contact, options and
 * files. The file list keeps an add item that is removed once four files are attached and restored
 * when one is removed. submit uploads every attached file in parallel on the IO dispatcher, aborts
 * on the first failed upload, and otherwise posts the form as JSON, with pageState blocking
 * re-entry while the request runs.
 */
package feedback

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.executor2.AppDispatchers
import app.paging.LoadingState
import app.paging.PageViewModel
import app.paging.TextState
import app.util.combineLatest2 as combineLatest
import app.util.jsonObjectOf
import app.util.reassignValue
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ErrorUtils
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.StatusInfo
import oss.upload.OSSUploadManager
import oss.upload.toFileInfo
import privacy.PrivacyManager

/**
 * 反馈页面视图模型
 *
 */
class FeedbackViewModel(
    private val args: FeedbackArgs
): PageViewModel() {
    companion object {
        const val maxDescriptionLength = 2000
        const val maxContactLength = 100
        const val maxFileCount = 4

        /**
         * True only when the description is non-empty and at least one option's selectedState
         * holds true; a null options list yields false.
         */
        fun isSubmittable(description: String?, options: List<SimpleItemAdapter.SimpleItem>?): Boolean {
            return description.isNotNullOrEmpty() && options?.any { it.selectedState.value == true } == true
        }

        /**
         * A null description interpolates its length as "null", giving "null/2000"; "abc" gives
         * "3/2000".
         */
        fun formatDescriptionCount(description: String?): String {
            return "${description?.length}/$maxDescriptionLength"
        }

        fun formatContactCount(contact: String?): String {
            return "${contact?.length}/$maxContactLength"
        }

        /**
         * Counts items whose selected flag is false: the add item is built with true and files
         * with false, so two files plus the add item give "(2/4)".
         */
        fun formatFileCountLabel(fileItems: MutableList<ItemAdapter.SelectableItem>): String {
            return "${ResourceUtils.getString(R.string.fileCountTitle)} (${fileItems.count { !it.selected }}/$maxFileCount)"
        }
    }

    val options = MutableLiveData(
        loadFirst<PrivacyManager>().appSetting.feedbackOptions.map {
            SimpleItemAdapter.SimpleItem(it)
        }
    )
    val description = MutableLiveData("")
    val descriptionCounter = description.map { formatDescriptionCount(it) }
    val contact = MutableLiveData("")
    val contactCounter = contact.map { formatContactCount(it) }
    /**
     * addFile and removeFile locate, drop and restore the add item by comparing against this
     * instance.
     */
    val addItem = ItemAdapter.SelectableItem(true)
    val fileItems = MutableLiveData(mutableListOf(addItem))
    val fileCountLabel = fileItems.map { formatFileCountLabel(it) }
    /**
     * Recomputed from the latest description and options values whenever either source emits.
     */
    val canSubmit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().combineLatest(description, options) { des, opts ->
        isSubmittable(des, opts)
    }

    class Factory(
        private val args: FeedbackArgs
    ): ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // Returns a FeedbackViewModel cast to T whatever modelClass is requested.
            return FeedbackViewModel(args) as T
        }
    }

    fun addFile(uri: Uri) {
        // A new file goes right after the add item, so with the add item at 0 the newest file
        // lands at 1; if the add item is absent, index -1 inserts at 0.
        val index = fileItems.value?.indexOf(addItem) ?: -1
        fileItems.value?.add(index + 1, ItemAdapter.SelectableItem(false, uri))
        val fileCount = fileItems.value?.count { it.uri != null } ?: 0
        // On the fourth file the count reaches 4 and the add item is dropped, so no further file
        // can be picked.
        if (fileCount >= maxFileCount) {
            fileItems.value?.remove(addItem)
        }
        // the list was changed in place, so observers have to be notified explicitly
        fileItems.reassignValue()
    }

    fun removeFile(item: ItemAdapter.SelectableItem) {
        fileItems.value?.remove(item)
        val fileCount = fileItems.value?.count { it.uri != null } ?: 0
        // Puts the add item back at the front once fewer than four files remain, and only if it is
        // missing, so it is never duplicated.
        if (fileCount < maxFileCount && fileItems.value?.contains(addItem) == false) {
            fileItems.value?.add(0, addItem)
        }
        fileItems.reassignValue()
    }

    fun submit(onSuccess: () -> Unit) {
        if (!ResourceUtils.isNetworkAvailable()) {
            ResourceUtils.showToast(R.string.noNetworkMessage)
            return
        }
        // Ignores a second submit while the loading state from a running submission is active.
        if (pageState.value is LoadingState) {
            return
        }
        viewModelScope.launch {
            pageState.value = LoadingState(showSpinner = true)
            val response = withContext(AppDispatchers.io) {
                // each pair holds the upload success flag and either the uploaded file id or the error message
                val fileItems = fileItems.value?.mapNotNull { fileItem ->
                    fileItem.uri?.let { uri ->
                        async {
                            // Each upload runs in its own async block, so all files upload
                            // concurrently and awaitAll waits for every one.
                            val uploadResp = OSSUploadManager.uploadFile(uri.toFileInfo(), mapOf("fileScene" to 13))
                            val success = uploadResp != null && uploadResp.isSuccess
                            // A successful upload with no fileID still counts as success and
                            // contributes "".
                            success to (if (success) uploadResp?.data?.fileID ?: "" else uploadResp?.message)
                        }
                    }
                }?.awaitAll()
                // Any failed upload aborts the post; its message is wrapped in a status with code
                // -1 and later passed to ErrorUtils.handle.
                val uploadResult = fileItems?.firstOrNull { !it.first }
                if (uploadResult != null) {
                    return@withContext BaseResp<BaseResp<Any>>(StatusInfo(-1, uploadResult.second))
                }
                // Only the first selected option's itemId is sent; with none selected the type
                // becomes 0.
                val typeId = options.value?.firstOrNull { it.selectedState.value == true }?.data?.itemId
                val description = description.value ?: ""
                val contact = contact.value ?: ""
                // After the failure check every pair is a success, so this keeps the uploaded file
                // ids in list order.
                val fileList = fileItems?.mapNotNull { it.second } ?: listOf()
                val body = jsonObjectOf(
                    "type" to (typeId ?: 0),
                    "desc" to description,
                    "contact" to contact,
                    "fileList" to fileList,
                    "score" to args.score
                )
                NetworkManager.postJson<BaseResp<Any>>(
                    "/v1/api/multimodal/video/feed_back",
                    body = body
                )
            }
            if (response?.isSuccess == true) {
                onSuccess()
            } else {
                ErrorUtils.handle(response)
            }
            // Runs after either outcome, after onSuccess, so the page leaves the loading state and
            // submit works again.
            pageState.value = TextState()
        }
    }
}
