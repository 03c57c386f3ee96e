/*
 * Shows one generation task's status page inside a detail page and lets the user cancel, delete,
 * retry, share or appeal it. The fragment TipViewModel builds its TipData view model from the Args
 * in its arguments. It binds that view model into a data-binding layout with itself as the click
 * target, and observes a few LiveData values to start animations. TipData keeps the item in one
 * MutableLiveData, maps status from it, and maps nearly every other value (progress, labels,
 * icons, visibility flags) from status or item, so replacing the item refreshes the whole page.
 * Each action calls CreateRepository on the IO dispatcher, then posts an EventBus event and closes
 * the page on success.
 */
package app.detail

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.paging.BaseFragment
import app.paging.BaseViewModel
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.uikit.widget.CommonButton
import com.pelneren.moss.common.util.drawableRes
import com.pelneren.moss.common.util.finishPage
import com.pelneren.moss.common.util.showError
import com.pelneren.moss.common.util.showToast
import com.pelneren.moss.common.util.stringRes
import com.pelneren.moss.common.util.R as UtilR
import dialog.CommonConfirmDialog
import com.pelneren.moss.common.uikit.widget.UiKitWidgets
import app.detail.binding.GeneratingCardsBinding as CreateStatusFragmentBinding
import video.detail.VideoDetailItemFragment as DetailFragment
import report.GenerateResultAppealDialog as FailureInfoDialog
import dispatcher.ioDispatcher
import app.settings.provider.VideoId as CreateCancelledEvent
import app.video.VideoRef as CreateDeletedEvent
import app.video.RetryEvent as CreateRetriedEvent
import app.util.combineLatest2 as combineWith
import display.withTopActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.log.Logger
import app.subscribe.WalletPageHost as MembershipService
import app.media.GenerateAssetBean as CreateTask
import app.media.FeedItemBean as DetailItem
import app.media.AssetType as ItemType
import model.TaskMode
import app.extras.getParcelableFromBundle
import network.isSucceeded
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import page.pageInfo
import app.processing.ProcessingEvent
import video.repo.VideoRepo as CreateRepository
import app.sequence.ClaymoreServiceLoader as Services
import share2.SharePanelController as ShareService
import page.PageInfo as PageSource
import status.CreateStatus
import status.toCreateStatus
import app.event.Event as TrackEvent

class TipViewModel : BaseFragment() {
    /**
     * Built by the factory from the Args parcelled in the fragment arguments; the !! means a
     * fragment created without Args crashes on first access to viewModel.
     */
    override val viewModel: TipData by viewModels {
        TipData.ViewModelFactory(requireArguments().getParcelableFromBundle<Args>()!!)
    }

    /**
     * Layout id
     */
    override val layoutRes: Int = R.layout.detail_item_create_status_fragment

    /**
     * on view created
     * @param view 根视图
     * @param savedInstanceState 数据
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        viewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                is CreateStatus.Success -> {
                    (parentFragment as? DetailFragment)?.onStatusCompleted()
                }
                is CreateStatus.Generating -> {
                    // The pulse is started again on every Generating emission for image items, so
                    // each item update that still maps to Generating restarts it.
                    if (viewModel.item.value?.type == ItemType.IMAGE) {
                        binding?.statusLayout?.imageProgressView?.startAnimation(
                            AnimationUtils.loadAnimation(context, UtilR.anim.status_pulse)
                        )
                    }
                    // 进度动画未在播放时才重新开始
                    val animation = binding?.statusLayout?.progressView?.animation
                    if (animation == null || (animation is Animatable && !animation.isRunning)) {
                        binding?.statusLayout?.progressView?.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.create_status_progress)
                        )
                    }
                }
                else -> {
                    Unit
                }
            }
        }

        // The pending view pulses only while status is Pending.Starting; any other status,
        // including null, clears its animation.
        viewModel.isPendingStart.observe(viewLifecycleOwner) {
            if (it == true) {
                binding?.statusLayout?.pendingView?.startAnimation(
                    AnimationUtils.loadAnimation(context, UtilR.anim.status_pulse)
                )
            } else {
                binding?.statusLayout?.pendingView?.clearAnimation()
            }
        }

        // The second card's caption is set here (its binding only finds it): its words follow the failure.
        viewModel.caption.observe(viewLifecycleOwner) { binding?.statusLayout?.caption?.text = it }

        // Tracks the click with its fixed state value before opening the subscribe page; unlike
        // onMembershipClick, no page source is passed.
        binding?.statusLayout?.membershipBar?.upgradeButton?.setOnClickListener {
            TrackEvent("get_membership_top_btn_click", mapOf("state" to 2)).send(this)
            Services.get(MembershipService::class.java).launchSubscribePage(requireContext())
        }
    }

    /**
     * Null whenever the base class holds no binding or one of another type, which is why every use
     * below goes through safe calls.
     */
    override val binding: CreateStatusFragmentBinding?
        get() = super.binding as? CreateStatusFragmentBinding

    /**
     * 绑定视图控件
     */
    override fun bindView(view: View): CreateStatusFragmentBinding {
        // Hands the view model and this fragment to the layout as its state and click target, and
        // sets the lifecycle owner so the bound LiveData values update while the view lives.
        return CreateStatusFragmentBinding.bind(view).apply {
            setCardState(this@TipViewModel.viewModel)
            setCardData(this@TipViewModel)
            lifecycleOwner = viewLifecycleOwner
        }
    }

    fun onBackClick() {
        finishPage()
    }

    fun onCancelClick() {
        // The cancel request runs on the IO dispatcher, and a null task id is sent as an empty
        // string. Only on success is the cancel event posted and the page closed; otherwise the
        // page stays as it is.
        lifecycleScope.launch {
            val result = withContext(ioDispatcher()) {
                CreateRepository.cancelTask(viewModel.taskId ?: "")
            }
            if (result.isSucceeded()) {
                EventBus.getDefault().post(CreateCancelledEvent(viewModel.taskId ?: ""))
                finishPage()
            }
        }
    }

    fun onDeleteClick() {
        // The confirm dialog is shown first, and delete_click is tracked at once below it;
        // delete_confirm is tracked only after the user confirms.
        CommonConfirmDialog.showDialog(
            childFragmentManager,
            stringRes(R.string.create_status_delete_title),
            stringRes(R.string.create_status_delete_content),
            stringRes(R.string.create_status_delete_confirm),
            confirmStyle = UiKitWidgets.ButtonStyle.WARNING.value
        ) { confirmed ->
            if (confirmed) {
                lifecycleScope.launch {
                    TrackEvent("delete_confirm").send(this@TipViewModel)
                    val result = withContext(ioDispatcher()) {
                        CreateRepository.deleteTask(viewModel.taskId ?: "")
                    }
                    if (result.isSucceeded()) {
                        EventBus.getDefault().post(CreateDeletedEvent(viewModel.taskId ?: ""))
                        // The page is finished before the toast, so the toast is shown on
                        // whichever activity is on top afterwards.
                        finishPage()
                        withTopActivity {
                            showToast(R.string.create_status_done_toast)
                            true
                        }
                    }
                }
            }
        }
        TrackEvent("delete_click").send(this)
    }

    fun onShareClick() {
        shareItem()
    }

    fun shareItem() {
        val shareService = Services.get(ShareService::class.java)
        val activity = activity as FragmentActivity
        // Returns without sharing when the item has no task; the page name falls back to an empty
        // string.
        val task = viewModel.item.value?.task ?: return
        shareService.share(activity, task, PageSource(pageInfo()?.pageName ?: ""))
    }

    fun onRetryClick() {
        lifecycleScope.launch {
            val result = withContext(ioDispatcher()) {
                CreateRepository.retryTask(viewModel.taskId ?: "")
            }
            if (result.isSucceeded()) {
                // On success the share service's cache is cleared before the retry event goes out,
                // then the page closes and the toast goes to the top activity. On failure the
                // error is shown and the page stays.
                Services.get(ShareService::class.java).cache().clear()
                EventBus.getDefault().post(CreateRetriedEvent())
                finishPage()
                withTopActivity {
                    showToast(R.string.create_status_done_toast)
                    true
                }
            } else {
                showError(result)
            }
        }
    }

    /**
     * By status: Editable shares. Retryable shares for TEMPLATE items and retries the rest, so an
     * IMAGE item retries. WithReason opens the failure info dialog for the task id. Any other
     * status does nothing.
     */
    fun onActionClick() {
        when (viewModel.status.value) {
            is CreateStatus.Failed.Editable -> {
                shareItem()
            }
            is CreateStatus.Failed.Retryable -> {
                val item = viewModel.item.value
                if (item?.type == ItemType.TEMPLATE) {
                    shareItem()
                } else {
                    onRetryClick()
                }
            }
            is CreateStatus.Failed.WithReason -> {
                FailureInfoDialog.show(childFragmentManager, viewModel.taskId ?: "")
            }
            else -> {}
        }
    }

    // the clicks the status card and panel layouts (DetailTipBinding, DetailPanelBinding) call

    /** The status card: the failure's action. */
    fun onCardClick() = onActionClick()

    /** The second card, shown for the failures that take an appeal: the failure's action (the appeal where its caption offers it). */
    fun onSecondaryCardClick() = onActionClick()

    /** The done panel's play button: the finished video replaces this page. */
    fun onPlayClick() {
        (parentFragment as? DetailFragment)?.onStatusCompleted()
    }

    /** The done panel's cover plays too. */
    fun onCoverClick() = onPlayClick()

    /** The done panel's close button. */
    fun onCloseClick() = onBackClick()

    /**
     * Opens the same subscribe page as the upgrade button, but passes the current page name as the
     * source and tracks nothing.
     */
    fun onMembershipClick() {
        Services.get(MembershipService::class.java)
            .launchSubscribePage(requireContext(), PageSource(pageInfo()?.pageName ?: ""))
    }

    /**
     * 创建状态页参数
     */
    @Parcelize
    class Args(val item: DetailItem) : Parcelable

    /**
     * Holds the item the page shows; every public LiveData here is derived from item or status, so
     * all of them follow the latest task data.
     */
    class TipData(val args: Args) : BaseViewModel() {
        override val eventBusActive: Boolean = true

        /**
         * Seeded from Args. Each time onProcessingEvent replaces it, status and every value mapped
         * from it are computed again.
         */
        val item: MutableLiveData<DetailItem> = MutableLiveData(args.item)

        /**
         * Null for a null item or when toCreateStatus yields null. The derived flags then match
         * nothing: isFailed reads false, and the texts read empty.
         */
        val status: LiveData<CreateStatus?> = item.map { detail ->
            Logger.logDebug(TAG) { "createStatus: ${detail?.toCreateStatus()}" }
            Logger.logDebug(TAG) { "item: $detail" }
            detail?.toCreateStatus()
        }

        /**
         * True only when the item has a task whose mode equals TaskMode.FastTrack's value; a
         * missing task gives false.
         */
        val isFastTrack: LiveData<Boolean> = item.map { detail ->
            val task = detail.task
            task != null && task.mode == TaskMode.FastTrack.value
        }

        val isPendingStart: LiveData<Boolean> = status.map {
            it is CreateStatus.Pending.Starting
        }

        /**
         * Both Queued and Waiting count as queued; Starting does not, because isPendingStart
         * covers it.
         */
        val isQueued: LiveData<Boolean> = status.map {
            it is CreateStatus.Pending.Queued || it is CreateStatus.Pending.Waiting
        }

        val isGenerating: LiveData<Boolean> = status.map {
            it is CreateStatus.Generating
        }

        /**
         * The type check comes first, so an image item reads 75 even while pending. A non-image
         * item in Drawing with progress 40 gives 40, and progressText gives "40%"; the same item
         * in Pending or Failed gives 0.
         */
        val progress: MediatorLiveData<Int> = MediatorLiveData(0).combineWith(status, item) { state, detail ->
            // 图片类型固定显示 75%
            when {
                detail?.type == ItemType.IMAGE -> 75
                state is CreateStatus.Generating.Preparing -> state.progress
                state is CreateStatus.Generating.Drawing -> state.progress
                state is CreateStatus.Generating.Finishing -> state.progress
                else -> 0
            }
        }

        val progressText: LiveData<String> = progress.map {
            "$it%"
        }

        /**
         * Image items never show the bar; other items show it only while status is Generating, and
         * a generating value that is still unset counts as false.
         */
        val showProgress: MediatorLiveData<Boolean> =
            MediatorLiveData(false).combineWith(item, isGenerating) { detail, generating ->
                detail?.type != ItemType.IMAGE && generating == true
            }

        /**
         * Only Pending and Generating states carry a message; every other state, including null,
         * gives an empty subtitle.
         */
        val message: LiveData<String> = status.map {
            when (it) {
                is CreateStatus.Pending -> it.message
                is CreateStatus.Generating -> it.message
                else -> ""
            }
        }

        val isFailed: LiveData<Boolean> = status.map {
            it is CreateStatus.Failed
        }

        val isPending: LiveData<Boolean> = status.map {
            it is CreateStatus.Pending
        }

        /**
         * Waiting and Starting in Pending, and Drawing and Finishing in Generating, are active;
         * Queued and Preparing are not.
         */
        val isActiveStage: LiveData<Boolean> = status.map {
            it is CreateStatus.Pending.Waiting || it is CreateStatus.Pending.Starting ||
                it is CreateStatus.Generating.Drawing || it is CreateStatus.Generating.Finishing
        }

        val title: LiveData<String> = status.map {
            it?.label ?: ""
        }

        /**
         * Actions are enabled for every status except Expired and Rejected, null included.
         */
        val showActions: LiveData<Boolean> = status.map {
            it !is CreateStatus.Failed.Expired && it !is CreateStatus.Failed.Rejected
        }

        /**
         * Editable and Retryable share the retry icon, and WithReason and Rejected share the error
         * icon; the null drawable for other states makes hasIcon false.
         */
        val statusIcon: LiveData<Drawable?> = status.map {
            when (it) {
                is CreateStatus.Failed.Editable, is CreateStatus.Failed.Retryable ->
                    drawableRes(R.drawable.ic_create_status_retry)
                is CreateStatus.Failed.WithReason, is CreateStatus.Failed.Rejected ->
                    drawableRes(R.drawable.ic_create_status_error)
                is CreateStatus.Failed.Expired ->
                    drawableRes(R.drawable.ic_create_status_expired)
                else -> null
            }
        }

        val notRejected: LiveData<Boolean> = status.map {
            it !is CreateStatus.Failed.Rejected
        }

        /**
         * True only for Expired, WithReason and Rejected, the same three states that get a
         * non-empty secondaryActionText.
         */
        val showFailureActions: LiveData<Boolean> = status.map {
            it !is CreateStatus.Failed.Editable && it !is CreateStatus.Failed.Retryable &&
                (it is CreateStatus.Failed.Expired || it is CreateStatus.Failed.WithReason ||
                    it is CreateStatus.Failed.Rejected)
        }

        val secondaryActionText: LiveData<String> = status.map {
            if (it is CreateStatus.Failed.WithReason || it is CreateStatus.Failed.Rejected ||
                it is CreateStatus.Failed.Expired
            ) {
                stringRes(R.string.create_status_recreate)
            } else {
                ""
            }
        }

        /**
         * Retryable reads the retry text and, through onActionClick, retries unless the item is a
         * TEMPLATE. WithReason, Rejected and Expired all read the details text, but only
         * WithReason acts on a tap.
         */
        val primaryActionText: LiveData<String> = status.map {
            when (it) {
                is CreateStatus.Failed.Editable -> stringRes(R.string.create_status_recreate)
                is CreateStatus.Failed.Retryable -> stringRes(R.string.create_status_retry)
                is CreateStatus.Failed.WithReason, is CreateStatus.Failed.Rejected,
                is CreateStatus.Failed.Expired -> stringRes(R.string.create_status_details)
                else -> ""
            }
        }

        /**
         * The second card's words: the appeal offer only for WithReason, whose tap opens it; under
         * review (Expired) or rejected, where the appeal stands, which its tap doesn't act on.
         */
        val caption: LiveData<String> = status.map {
            when (it) {
                is CreateStatus.Failed.WithReason -> stringRes(R.string.tip_appeal_caption)
                is CreateStatus.Failed.Expired -> stringRes(R.string.tip_appeal_in_review)
                is CreateStatus.Failed.Rejected -> stringRes(R.string.tip_appeal_rejected)
                else -> ""
            }
        }

        // the names the status layouts (DetailTipBinding, DetailPanelBinding, GeneratingCardsBinding)
        // read these by
        val loadingVisible: LiveData<Boolean> get() = isPending
        /**
         * Getters that return an existing LiveData share its instance; the values assigned with =
         * are separate derived LiveData.
         */
        val cover: LiveData<Drawable?> get() = statusIcon
        /**
         * An item without a video, or with a null cover URL, gives an empty string.
         */
        val coverUrl: LiveData<String> = item.map { it.video?.coverURL.orEmpty() }
        val hasTitle: LiveData<Boolean> = title.map { it.isNotEmpty() }
        val hasSecondary: LiveData<Boolean> get() = showFailureActions
        val hasIcon: LiveData<Boolean> = statusIcon.map { it != null }
        val progressVisible: LiveData<Boolean> get() = showProgress
        val subtitle: LiveData<String> get() = message
        val cardVisible: LiveData<Boolean> get() = notRejected
        val tipTypeVisible: LiveData<Boolean> get() = isFastTrack
        /**
         * True only for Success, the same state in which the status observer hands control to the
         * parent DetailFragment.
         */
        val visible: LiveData<Boolean> = status.map { it is CreateStatus.Success }
        val name: LiveData<String> get() = primaryActionText
        val enabled: LiveData<Boolean> get() = showActions
        val loading: LiveData<Boolean> get() = isGenerating

        /**
         * Read from the current item on each access, so it is null when the item has no task; the
         * callers then send an empty string.
         */
        val taskId: String?
            get() = item.value?.task?.id

        // 处理中任务刷新后，同步当前任务的最新数据
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onProcessingEvent(event: ProcessingEvent) {
            Logger.logDebug(TAG) { "itemID:$taskId--onProcessingEvent: $event" }
            // Events without a success code or without a bean are ignored. The match is by task id
            // across the assets of all batches, and the first match wins; no match leaves the item
            // untouched.
            if (event.getCode()) {
                val data = event.getBean() ?: return
                // Every asset of every batch still processing is a candidate.
                val tasks: MutableList<CreateTask> = data.batchVideos.flatMap { it.assets }.toMutableList()
                val task = tasks.firstOrNull { taskId == it.id } ?: return
                // Setting value directly works because the handler runs on the main thread. The
                // new DetailItem carries the matched task's id and the task, so status and the
                // whole page are derived again.
                item.value = DetailItem(task.id, generateAssetBean = task)
            }
        }

        class ViewModelFactory(val args: Args) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds a TipData from the stored Args.
                return TipData(args) as T
            }
        }
    }

    companion object {
        /**
         * Tag for TipData's debug logging.
         */
        const val TAG = "DetailCreateStatusFragment"
    }
}
