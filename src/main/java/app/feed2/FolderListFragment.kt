/*
 * Shows the user's folders either as a two-column grid, with a create-folder tile and open, rename
 * and delete actions, or as a plain list whose clicks go to a parent FolderListDialog. The style
 * comes from the fragment arguments and is handed to FolderListViewModel through its factory. The
 * view model pages folders from AssetRepository, using the last folder ID as a cursor, and maps
 * them to the item types that renderState registers on the adapter. The view model's loadingState
 * carries empty-state button taps back to the fragment, which opens the create dialog.
 * Folder-removal bus events and logins both lead to a full refresh.
 */
package app.feed2

import account.UserBean
import account2.AccountManager
import account.listener.AccountListener
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.list.ListFragment
import app.list.ListViewModel
import app.list.LabeledItem
import app.list.PageData
import app.list.RefreshMode
import app.media.FolderItem
import app.paging.ErrorState
import dialog.CommonConfirmDialog as ConfirmDialog
import app.ui.multitype.BaseMultiTypeAdapter
import app.util.dpToPxInt
import app.util.postIfChanged
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import com.pelneren.moss.common.uikit.widget.UiKitWidgets as CommonButton
import com.pelneren.moss.common.util.handleError
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isNotActive
import com.pelneren.moss.common.util.resString
import com.pelneren.moss.common.util.showToast
import app.video.VideoFolder as VideoRemoveFromFolderEvent
import feed.asset.AssetContainerFragment
import feed.asset.AssetRepository
import feed.asset.FilterType
import feed.asset.folder.FolderEditDialog
import feed.asset.folder.FolderListDialog
import feed.asset.folder.PanelViewModel
import feed.binding.FeedListBinding2
import kotlinx.coroutines.launch
import app.model.Bindable as ListItem
import skeleton.SkeletonFlags as ListStyleConfig
import account.source.LoginFrom
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import feed.params.FeedParams

class FolderListFragment : ListFragment() {

    companion object {
        const val TAG = "FolderListFragment"
        const val LIST_STYLE_KEY = "list_style"

        /**
         * The style is stored as its string value under LIST_STYLE_KEY, and the viewModels factory
         * below reads it back.
         */
        fun newInstance(listStyle: ListStyle): FolderListFragment {
            val fragment = FolderListFragment()
            fragment.arguments = bundleOf(LIST_STYLE_KEY to listStyle.value)
            return fragment
        }
    }

    /**
     * Any argument other than the grid value, including missing arguments, gives List style. The
     * factory only matters when no view model for this fragment exists yet.
     */
    private val viewModel15 by viewModels<FolderListViewModel> {
        FolderListViewModel.Factory(
            if (arguments?.getString(LIST_STYLE_KEY) != ListStyle.Grid.value) ListStyle.List else ListStyle.Grid
        )
    }

    /**
     * Lazy, so it is built on the first read of flags and can consult the view model's style: Grid
     * keeps the default flags, and List passes false for both.
     */
    private val styleConfigLazy = lazy {
        if (viewModel.listStyle == ListStyle.Grid) ListStyleConfig() else ListStyleConfig(false, false)
    }

    override val viewModel: FolderListViewModel get() = viewModel15

    override val layoutRes: Int get() = R.layout.folder_list_fragment

    override val eventBusEnabled: Boolean = true

    /**
     * Set by the event bus and read in onResume, so any number of removal events while the
     * fragment is in the background cause a single refresh when it returns.
     */
    private var pendingRefresh = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoRemoveFromFolderEvent(event: VideoRemoveFromFolderEvent) {
        pendingRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // Cleared before refreshing so that a later resume with no new event does not reload
            // again.
            pendingRefresh = false
            viewModel.refresh(true)
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        // ListFragment finds its list only after this runs (after BaseFragment.onViewCreated).
        recyclerView = view.findViewById(R.id.recyclerView)

        if (viewModel.listStyle == ListStyle.Grid) {
            // The span lookup reads the adapter's items on every call, so it follows the
            // create-folder tile as it is inserted or removed. A position with no item gets null
            // and a span of 1.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The create-folder item and the footer take the full row.
                override fun getSpanSize(position: Int): Int {
                    val adapter = recyclerView?.adapter as? MultiTypeAdapter
                    val item = adapter?.items?.getOrNull(position)
                    return if (item is ItemClickAdapter.ItemModel || item is app.ui.multitype.CounterItemBinder.CounterItem) 2 else 1
                }
            }
            recyclerView?.setLayoutManager(layoutManager)
            recyclerView?.setPadding(dpToPxInt(8f), 0, dpToPxInt(8f), 0)
            // Tells a parent AssetContainerFragment whether the list has scrolled past its first
            // item, judged by whether the first completely visible position is above 0. Under any
            // other parent, nothing happens.
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (parentFragment as? AssetContainerFragment)?.viewModel?.isScrolled?.postIfChanged(
                        layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    )
                }
            })
            recyclerView?.setVerticalScrollBarEnabled(false)
        } else {
            recyclerView?.setLayoutManager(LinearLayoutManager(requireContext()))
        }

        // loadingState works as a one-shot trigger. Posting false after opening the dialog matters
        // because LiveData hands the last value to each new observer, so a recreated view would
        // otherwise reopen the dialog.
        viewModel.loadingState.observe(viewLifecycleOwner) { value ->
            if (value == true) {
                showCreateFolderDialog()
                viewModel.loadingState.postValue(false)
            }
        }
    }

    /**
     * All three types are registered in both styles, but fetchData only produces SelectItem in
     * List style and BeanItem plus the ItemModel tile in Grid style.
     */
    override fun renderState(adapter: MultiTypeAdapter) {
        adapter.register(
            SelectAdapter.SelectItem::class.java,
            SelectAdapter { selectItem ->
                (parentFragment as? FolderListDialog)?.onFolderItemClick(selectItem.bean)
            },
        )
        adapter.register(
            ItemClickAdapter.ItemModel::class.java,
            ItemClickAdapter { showCreateFolderDialog() },
        )
        adapter.register(
            BeanAdapter.BeanItem::class.java,
            BeanAdapter(
                object : BeanAdapter.Listener {
                    // Opens the folder's contents in AssetContainerActivity, and returns silently
                    // if the fragment is detached and has no context.
                    override fun onPrimaryAction(item: BeanAdapter.BeanItem) {
                        val context = context
                            ?: return
                        AssetContainerActivity.start(context, FeedParams(item.bean))
                    }

                    override fun onSecondaryAction(item: BeanAdapter.BeanItem) {
                        if (isNotActive()) return
                        // Opens the action panel for this folder. Each action checks that the
                        // fragment is still active before tracking an event or showing another
                        // dialog.
                        PanelViewModel.show(childFragmentManager) { _, actionType ->
                            when (actionType) {
                                PanelViewModel.ActionType.Rename -> {
                                    // Returning from the show lambda skips both tracking and the
                                    // dialog when the fragment is no longer active. Tracking uses
                                    // the folder ID from dirInfo, or an empty string when it is
                                    // missing.
                                    val fragmentManager = (if (isFragmentActive()) childFragmentManager else null)
                                        ?: return@show
                                    Event(
                                        "folder_rename_click",
                                        mapOf("folder_id" to (item.bean.dirInfo?.folderID ?: "")),
                                    ).trackFragment(this@FolderListFragment)
                                    FolderEditDialog.launch(
                                        fragmentManager,
                                        item.bean,
                                        object : FolderEditDialog.ResultCallback {
                                            override fun onResult(isFavorite: Boolean, folderID: String, result: String?) {
                                                // The rename result is applied to the loaded items
                                                // through renameFolder without reloading, and a null
                                                // name becomes an empty string.
                                                viewModel.renameFolder(folderID, result ?: "")
                                            }
                                        },
                                    )
                                }

                                PanelViewModel.ActionType.Delete -> {
                                    if (isNotActive()) return@show
                                    Event(
                                        "folder_delete_click",
                                        mapOf("folder_id" to (item.bean.dirInfo?.folderID ?: "")),
                                    ).trackFragment(this@FolderListFragment)
                                    // The confirm button uses the warning style. Only a confirmed
                                    // answer records the second event and deletes the folder; a
                                    // cancel does nothing.
                                    ConfirmDialog.showDialog(
                                        childFragmentManager,
                                        resString(R.string.folder_delete_title),
                                        resString(R.string.folder_delete_message),
                                        resString(R.string.folder_delete_confirm),
                                        confirmStyle = CommonButton.ButtonStyle.WARNING.value,
                                        onResult = { confirmed ->
                                            if (confirmed) {
                                                Event(
                                                    "folder_delete_confirm",
                                                    mapOf("folder_id" to (item.bean.dirInfo?.folderID ?: "")),
                                                ).trackFragment(this@FolderListFragment)
                                                viewModel.deleteFolder(item.bean)
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }
                },
            ),
        )
    }

    /**
     * Reached from both the grid's create tile and the empty-state button. Tracking only runs
     * while the fragment is active, but the dialog is launched either way, and any result reloads
     * the whole list if the fragment is still active.
     */
    fun showCreateFolderDialog() {
        if (isFragmentActive()) {
            Event("new_folder_create_click", mapOf("scene_type" to "all_folder")).trackFragment(this)
        }
        FolderEditDialog.launch(
            childFragmentManager,
            null,
            object : FolderEditDialog.ResultCallback {
                override fun onResult(isFavorite: Boolean, folderID: String, result: String?) {
                    if (isFragmentActive()) {
                        viewModel.refresh(true)
                    }
                }
            },
        )
    }

    override fun bindView(view: View): ViewBinding = FeedListBinding2.bind(view).apply {
        setState(this@FolderListFragment.viewModel)
        setViewModel(this@FolderListFragment)
        lifecycleOwner = this@FolderListFragment
    }

    override val flags: ListStyleConfig get() = styleConfigLazy.value

    /**
     * Registers itself as an account listener when created and unregisters in onCleared, so the
     * registration lasts exactly as long as the view model.
     */
    class FolderListViewModel(val listStyle: ListStyle) : ListViewModel(), AccountListener {

        class Factory(private val listStyle: ListStyle) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds a FolderListViewModel with the style given to
             * the factory.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FolderListViewModel(listStyle) as T
            }
        }

        /**
         * "0" requests the first page. After each successful page the cursor holds that page's
         * last folder ID: a page ending with folder X makes the next load-more request use X's ID.
         * A successful empty page resets it to "0", while a failed page leaves it unchanged.
         */
        private var lastCursor: String = "0"
        /**
         * List style shows the empty state with no text; the grid's has a New folder button. Tapping
         * it sets loadingState, and the fragment reacts by opening the create dialog.
         */
        override var pagingInfo: ErrorState = ErrorState(
            title = if (listStyle == ListStyle.List) "" else resString(R.string.folder_list_empty),
            btnText = if (listStyle == ListStyle.List) "" else resString(R.string.folder_create_title),
            action = { loadingState.postValue(true) },
        )

        override val loadMoreEnabled: Boolean = true

        /**
         * The paging footer shows only in Grid style.
         */
        override val footerVisible: Boolean get() = listStyle == ListStyle.Grid

        /**
         * The JVM getter is named getCreateDialogTrigger, while Kotlin code still reads
         * loadingState.
         */
        @get:JvmName("getCreateDialogTrigger")
        val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
        /**
         * One tile instance is reused across refreshes.
         */
        val addItem: ItemClickAdapter.ItemModel = ItemClickAdapter.ItemModel()

        init {
            AccountManager.addListener(this)
        }

        override fun onCleared() {
            super.onCleared()
            AccountManager.removeListener(this)
        }

        /**
         * Sends a one-element ID list. On success it shows a toast and reloads the list. Otherwise
         * the response, which may be null, goes to handleError.
         */
        fun deleteFolder(item: FolderItem) {
            viewModelScope.launch {
                val response = AssetRepository.deleteFolder(listOf(item.folderID), false)
                if (response?.isSuccess == true) {
                    showToast(R.string.folder_delete_success)
                    refresh(true)
                } else {
                    handleError(response)
                }
            }
        }

        /**
         * Entries that are not FolderItem are dropped. In Grid style, a refresh with three folders
         * yields the add tile followed by three BeanItems, while a load-more page of two yields
         * just two BeanItems. A refresh with no folders gets no tile, so the list stays empty.
         */
        override suspend fun fetchData(page: PageData, loadState: LabeledItem): List<ListItem> {
            return page.items
                .mapNotNull { folder ->
                    when (folder) {
                        is FolderItem -> {
                            if (listStyle == ListStyle.Grid) {
                                BeanAdapter.BeanItem(folder)
                            } else {
                                SelectAdapter.SelectItem(folder)
                            }
                        }

                        else -> null
                    }
                }
                .toMutableList()
                .apply {
                    if (loadState is RefreshMode && isNotEmpty() && listStyle == ListStyle.Grid) {
                        add(0, addItem)
                    }
                }
        }

        /**
         * Edits matching BeanItems in place, setting both the bean's dirName and the observable
         * title, and does not reload. SelectItems are never touched, so List style keeps the old
         * name.
         */
        fun renameFolder(folderID: String, folderName: String) {
            adapter.items.forEach { item ->
                if (item is BeanAdapter.BeanItem && folderID == item.bean.folderID) {
                    item.bean.dirInfo?.dirName = folderName
                    item.titleState.value = folderName
                }
            }
        }

        override suspend fun loadPage(loadType: LabeledItem, forceRefresh: Boolean): PageData {
            // A refresh restarts paging from the first page by resetting the cursor.
            val isRefresh = loadType is RefreshMode
            if (isRefresh) lastCursor = "0"
            // A prefetched first page is used once, then cleared.
            val folderResp = if (isRefresh && AssetRepository.latestResult != null) {
                AssetRepository.latestResult.also {
                    AssetRepository.latestResult = null
                }
            } else {
                AssetRepository.getFolderList(
                    currentId = lastCursor,
                    filterType = FilterType.All,
                )
            }
            // The cursor only moves on success, so a failed load-more can be retried from the same
            // place.
            if (folderResp?.isSuccess == true) {
                lastCursor =
                    folderResp.data?.fileInfos?.lastOrNull()?.folderID
                        ?: "0"
            }
            val folders = folderResp?.data?.fileInfos
                ?: emptyList()
            // A missing response or missing data counts as no further pages, so paging stops
            // instead of repeating the request.
            val hasMore = folderResp?.data?.hasNext ?: false
            return PageData(
                success = folderResp?.isSuccess == true,
                hasMore = hasMore,
                items = folders,
            )
        }

        /**
         * After a login the list reloads from the first page.
         */
        override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
            refresh(true)
        }
    }
}
