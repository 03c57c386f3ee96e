/*
 * Shows a bottom-aligned dialog that creates a folder, or renames one when a FolderItem is passed
 * in. launch stores the optional folder in the arguments and keeps the caller's callback. The view
 * model factory reads the folder back, so a null folder selects create mode. The binding receives
 * the view model as its state model and the dialog itself as its view model. submitName hands the
 * work to save, and only a successful save leads to the tracking event, the caller's callback and
 * dismissal.
 */
package feed.asset.folder

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.media.FolderItem
import app.paging.LoadingState
import app.paging.PageViewModel
import app.paging.TextState
import app.ui.dialog.BaseDialogFragment
import app.util.fitDialogToBottom
import app.util.orDefault
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.handleError
import com.pelneren.moss.common.util.isNotNullOrEmpty
import com.pelneren.moss.common.util.whenResumed
import feed.asset.AssetRepository
import feed.binding.InputBinding
import kotlinx.coroutines.launch

class FolderEditDialog : BaseDialogFragment() {

    /**
     * Assigned only in launch; when it is null, submitName still tracks and dismisses but forwards
     * no result.
     */
    private var callback: ResultCallback? = null

    /**
     * A factory is needed because the view model's constructor takes the folder read from the
     * arguments.
     */
    override val viewModel: FolderEditViewModel by viewModels { createViewModelFactory() }

    /**
     * Lazy, so the filters are built on first access; createNameFilters dereferences the input's
     * EditText with !!, so the binding must already exist by then.
     */
    val nameFilters: Array<InputFilter> by lazy { createNameFilters() }

    /**
     * 名称输入的过滤规则（emoji.和最大长度）
     */
    private fun createNameFilters(): Array<InputFilter> {
        // Takes only the first filter from the length-filter array and pairs it with the emoji
        // filter.
        return arrayOf(
            // 文本限长度
            ViewAnimUtils.createLengthFilters(this, inputBinding?.editText!!, MAX_NAME_LENGTH)[0],
            // emoji过滤
            ViewAnimUtils.createEmojiFilter()
        )
    }

    /**
     * viewModel的构造参数中有folderInfo，需要通过regular方式来创建而非反射
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val bundle = this.arguments
        // Null when launch was given no folder, which puts the view model in create mode.
        val folderInfo = bundle?.getParcelable<FolderItem>(ARG_FOLDER_INFO)
        return FolderEditViewModel.ViewModelFactory(folderInfo)
    }

    private val inputBinding: InputBinding?
        get() = getBinding() as? InputBinding

    // 自定义的style
    override fun getTheme(): Int = R.style.FolderEditDialogTheme

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // 改成贴底部
        dialog?.fitDialogToBottom()
        // 焦点
        whenResumed {
            // Deferred until the fragment is resumed, so focus is requested once the dialog is on
            // screen.
            focusNameField()
        }
    }

    override fun bindView(view: View): ViewBinding {
        val binding = InputBinding.bind(view)
        binding.setStateModel(viewModel)
        binding.setViewModel(this)
        // Lets LiveData fields on the state model, such as the name and counter, update the
        // layout.
        binding.lifecycleOwner = this
        return binding
    }

    override val layoutId: Int get() = R.layout.folder_edit_dialog

    /**
     * 焦点定位到输入框
     */
    private fun focusNameField() {
        inputBinding?.editText?.requestFocus()
    }

    /**
     * 点击保存/确定按钮
     */
    fun submitName() {
        // This callback runs only when save ends with a non-null folder ID.
        viewModel.save(object : ResultCallback {
            override fun onResult(isCreate: Boolean, folderID: String, name: String?) {
                // 点击确认时打事件
                Event(
                    "folder_rename_confirm_click",
                    mapOf(
                        "folder_id" to folderID,
                        "scene_type" to (if (viewModel.isCreate) "create_folder" else "edit_folder"),
                    )
                ).run {
                    // A nested dialog tracks against its parent fragment. Otherwise it tracks
                    // against the activity, and a null activity returns from onResult, skipping
                    // both the callback and the dismissal.
                    if (this@FolderEditDialog.parentFragment != null) {
                        trackFragment(this@FolderEditDialog)
                    } else {
                        trackActivity(activity ?: return)
                    }
                }
                callback?.onResult(isCreate, folderID, name)
                dismissSafely(this@FolderEditDialog)
            }
        })
    }

    companion object {

        // 最大输入30位
        const val MAX_NAME_LENGTH = 30

        // 编辑的文件夹
        const val ARG_FOLDER_INFO = "folder_info"

        fun launch(
            fm: FragmentManager,
            folderInfo: FolderItem? = null,
            callback: ResultCallback
        ) {
            FolderEditDialog().apply {
                // A null folder is stored as a null argument, so the factory later yields create
                // mode.
                arguments = bundleOf(ARG_FOLDER_INFO to folderInfo)
                this.callback = callback
            }.show(fm, "FolderEditDialog")
        }
    }

    /**
     * 操作成功之后，
     *
     * @param isCreate 是不是创建
     * @param folderID 操作的目录ID
     * @param name 修改后的目录名称
     */
    fun interface ResultCallback {
        fun onResult(isCreate: Boolean, folderID: String, name: String?)
    }

    class FolderEditViewModel(
        val folderInfo: FolderItem?
    ) : PageViewModel() {

        // 是不是创建操作，如果为null的话是创建操作
        val isCreate = folderInfo == null

        // 文本标题，在创建和重命名时不一样
        val title = ResourceUtils.getString(
            if (isCreate) {
                R.string.folder_create_title
            } else {
                R.string.folder_rename_title
            }
        )

        /**
         * Starts with the existing name when renaming and with null when creating.
         */
        val nameLiveData = MutableLiveData(folderInfo?.dirInfo?.dirNameValue)

        /**
         * Recomputed on each name change; for example, "hello" gives "5/30".
         */
        val counterText = nameLiveData.map { text ->
            "${text?.length.orDefault()}/$MAX_NAME_LENGTH"
        }

        /**
         * 保存或创建文件夹
         */
        fun save(callback: ResultCallback) {
            viewModelScope.launch {
                var result: String? = null
                // 当前输入的文本 trim操作
                val dirName = nameLiveData.value?.trim() ?: return@launch
                // 名称为空时不保存
                if (!dirName.isNotNullOrEmpty()) return@launch
                // The spinner is shown before the request and replaced by TextState after either
                // branch, whether or not it succeeded.
                pageState.value = LoadingState(showSpinner = true)
                if (!isCreate) {
                    val resp = AssetRepository.renameFolder(folderInfo?.folderIdValue.orEmpty(), dirName)
                    if (resp?.isSuccess == true) {
                        // A rename reports the folder's existing ID as the result.
                        result = folderInfo?.folderIdValue
                    } else {
                        handleError(resp)
                    }
                } else {
                    val resp = AssetRepository.createFolder(dirName)
                    if (resp?.isSuccess == true) {
                        // A create reports the ID from the response payload; if the payload or its
                        // ID is null, no toast or callback follows.
                        result = resp.payload?.folderID
                    } else {
                        handleError(resp)
                    }
                }
                pageState.value = TextState()
                // Still null after a failed response, so errors go only through handleError.
                if (result != null) {
                    ResourceUtils.showToast(R.string.folder_save_success)
                    callback.onResult(isCreate, result, dirName)
                }
            }
        }

        class ViewModelFactory(private val folderInfo: FolderItem?) :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns a FolderEditViewModel whatever class is requested.
                return FolderEditViewModel(folderInfo) as T
            }
        }
    }
}
