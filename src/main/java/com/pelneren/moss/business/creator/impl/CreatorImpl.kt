/*
 * Routes the app's creation entry points to the screens that serve them: image preview,
 * create-type selection, image picking and the video create page. Each entry that opens the create
 * page first makes a timeline tracker and reports the entry click. It then builds a
 * CreateInitParam from a CreatorParam, a generated asset or a saved draft. A login check through a
 * FragmentHost comes next, and VideoCreateActivity starts with the tracker's timelineId copied
 * into the param. Each early exit in this class releases the tracker, so it is only kept when the
 * page actually opens.
 */
package com.pelneren.moss.business.creator.impl

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.AppHolder
import app.create.CreateInitParam
import app.create.CreateType
import app.create.CreatorParam
import app.create.Extra
import app.create.Image
import app.create.ModelOption
import app.create.SelectImageParam
import app.create.fromSelection
import app.create.resolveType
import app.creator.processing.ProcessingManager
import app.creator2.buildCreateParamsFromAsset
import app.creator2.buildCreatorResult
import app.event.Event
import app.executor2.AppDispatchers
import app.image.select.SelectImageFragment
import app.log.CreatorProvider
import app.log.Logger
import app.media.GenerateAssetBean
import monitor.MonitorEvent
import page.PageInfo
import app.sequence.ClaymoreServiceLoader
import app.sequence.Service
import app.ui.context.FragmentNavigation
import app.ui.dialog.SubjectProtocolDialog
import app.util.ApiResult
import app.web.ObjectPool
import app.webcontainer2.WebContainerService
import app.webview.WebViewContainer
import asset.ProcessingStatusSource
import buildinfo.creator.CreateModule
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.creator.impl.image.ui.ActivityCropHelper
import com.pelneren.moss.business.creator.impl.image.ui.FragmentCropHelper
import com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewActivity
import com.pelneren.moss.business.creator.impl.select.SelectCreateTypeActivity
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isActivityActive
import draft.DraftManager
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import login.FragmentHost
import timeline.TimelineTracker
import timeline.TimelineTrackerManager
import timeline.releaseTracker

@Service(CreateModule::class)
class CreatorImpl : CreateModule {

    companion object {
        const val TAG = "CreatorImpl"
        /**
         * ObjectPool key under which onRelease registers the web view factory; any lookup must use
         * this same string.
         */
        const val WEB_VIEW_TAG = "CreatorWebView"
    }

    override fun onImageOption(context: Context, image: Image, option: SelectImageParam) {
        CreatorImagePreviewActivity.start(context, image, option)
    }

    override fun prepareContext(context: Context, pageInfo: PageInfo?) {
        SelectCreateTypeActivity.start(context, pageInfo)
    }

    override fun onInit() {
        super.onInit()
    }

    /**
     * Registers the factory for the creator web view container.
     */
    override fun onRelease() {
        // The lambda is stored here, not run; when the pool invokes it, it builds a container
        // through resolveCreatorService.
        ObjectPool.register<WebViewContainer>(WEB_VIEW_TAG) {
            resolveCreatorService()
        }
    }

    override fun openCreatePage(
        activity: FragmentActivity,
        param: CreatorParam,
        pageInfo: PageInfo?,
        callback: (() -> Unit)?
    ) {
        // The tracker is made before the param is built, so CREATE_ENTRY_CLICK is reported with
        // the requested type even if the later steps give up.
        val timelineTracker = createTimelineTracker(activity, param.typeValue)
        val (createInfo, extra) = buildCreatorResult(param)
        openCreatePageInternal(activity, createInfo, timelineTracker, extra, pageInfo, callback)
    }

    override fun selectImage(
        param: SelectImageParam,
        activity: FragmentActivity,
        pageInfo: PageInfo?,
        callback: ((ApiResult<Image>) -> Unit)?
    ) {
        // Runs in the activity's lifecycleScope, so it is dropped with the activity; the activity
        // may still finish between launch and run, hence the check.
        activity.lifecycleScope.launch(AppDispatchers.fastMain) {
            if (!activity.isActivityActive()) return@launch

            Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                describeSelectImage(param)
            }

            // Wraps the nullable callback so SelectImageFragment always gets a non-null one; when
            // callback is null, results are ignored.
            val callbackInternal: (ApiResult<Image>) -> Unit = {
                callback?.invoke(it)
            }

            SelectImageFragment.show(manager = activity.supportFragmentManager, param = param, pageState = null, resultCallback = callbackInternal)
        }
    }

    override fun handleGenerateAsset(activity: FragmentActivity, generateAssetBean: GenerateAssetBean, pageInfo: PageInfo?) {
        val timelineTracker = createTimelineTracker(
            activity,
            generateAssetBean.resolveType(),
        )

        // When this flag is set no page opens, so the tracker made above is released right away.
        if (generateAssetBean.disableGenerateSimilar2) {
            Logger.logDebug(CreatorProvider.INSTANCE, TAG) {
                invalidCreateTypeMessage(generateAssetBean)
            }
            timelineTracker.releaseTracker()
            return
        }

        Logger.logDebug(CreatorProvider.INSTANCE, TAG) {
            recreatePageMessage(generateAssetBean)
        }
        activity.lifecycleScope.launch(AppDispatchers.fastMain) {

            val (context, extra) = buildCreateParamsFromAsset(generateAssetBean)
            // No callback is passed, so nothing runs after VideoCreateActivity starts on this
            // path.
            openCreatePageInternal(activity, context, timelineTracker, extra, pageInfo)

        }
    }

    override fun createModel(): ProcessingStatusSource {
        // Returns the ProcessingManager object itself, so every call yields the same instance.
        return ProcessingManager
    }

    override fun createFragmentCallbacks(fragment: Fragment): ModelOption {
        // Each call makes a new helper bound to the given fragment.
        return FragmentCropHelper(fragment)
    }

    override fun createActivityCallbacks(activity: FragmentActivity): ModelOption {
        // Each call makes a new helper bound to the given activity.
        return ActivityCropHelper(activity)
    }

    override fun startNewCreateProcess(
        param: CreatorParam,
        activity: FragmentActivity,
        pageInfo: PageInfo?,
        callback: (() -> Unit)?
    ) {
        val timelineTracker = createTimelineTracker(
            activity,
            param.typeValue,
        )

        val host = findLoginHost(activity)
        // Without a login host nothing opens and the callback never runs; only the tracker is
        // released.
        if (host != null) {
            host.requireLogin(null, pageInfo?.pageName) {
                startCreateOnLogin(timelineTracker, activity, param, pageInfo, callback, it)
            }
        } else {
            timelineTracker.releaseTracker()
        }
    }

    private fun startCreateOnLogin(
        timelineTracker: TimelineTracker,
        activity: FragmentActivity,
        param: CreatorParam,
        pageInfo: PageInfo?,
        callback: (() -> Unit)?,
        loggedIn: Boolean,
    ) {
        if (!loggedIn) {
            Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                loginRequiredMessage()
            }
            timelineTracker.releaseTracker()
            return
        }

        activity.lifecycleScope.launch(AppDispatchers.fastMain) {
            val createParam = prepareCreateParam(param, activity, pageInfo)
            if (createParam == null) {
                Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                    cancelCreateMessage()
                }
                timelineTracker.releaseTracker()
                return@launch
            }
            // The callback runs before openCreatePageInternal makes its own login check, and that
            // call gets no callback. So here the callback fires even if the second check fails.
            callback?.invoke()
            openCreatePageInternal(activity, createParam, timelineTracker, null, pageInfo)
        }
    }

    /**
     * Returns the param to create with: the saved draft if the user continues it, a fresh
     * param if there is no draft or the user discards it, or null if the tip is dismissed.
     */
    private suspend fun prepareCreateParam(
        originParam: CreatorParam,
        activity: FragmentActivity,
        pageInfo: PageInfo?,
    ): CreateInitParam? {
        // The draft is read on the io dispatcher. takeIf drops a stored draft whose type differs,
        // e.g. a draft of another type for a requested type yields null: a fresh param, with no
        // dialog shown.
        val draft = withContext(AppDispatchers.io) {
            DraftManager.queryDraft(originParam.typeValue)?.takeIf { it.type == originParam.typeValue }
        } ?: return fromSelection(originParam)

        // Suspends until the user acts on the dialog. The isActive check keeps a late result from
        // resuming a continuation that was cancelled or already resumed.
        val action = suspendCancellableCoroutine<SubjectProtocolDialog.SubjectProtocolAction> { continuation ->
            showDraftTip(activity.supportFragmentManager) { result ->
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }

        // CONFIRM reuses the draft and CANCEL deletes it and starts fresh. Any other action gives
        // null, and the caller treats that as the user cancelling.
        return when (action) {
            SubjectProtocolDialog.SubjectProtocolAction.CONFIRM -> draft
            SubjectProtocolDialog.SubjectProtocolAction.CANCEL -> {
                // Runs on the caller's dispatcher, not io as the query above does.
                DraftManager.clearDraft(originParam.typeValue)
                fromSelection(originParam)
            }
            else -> null
        }
    }

    private fun showDraftTip(
        fragmentManager: FragmentManager,
        callback: (SubjectProtocolDialog.SubjectProtocolAction) -> Unit,
    ) {
        SubjectProtocolDialog.show(
            fragmentManager,
            ResourceUtils.getString(R.string.draft_tip_title),
            ResourceUtils.getString(R.string.draft_tip_message),
            ResourceUtils.getString(R.string.draft_tip_confirm),
            ResourceUtils.getString(R.string.draft_tip_cancel),
            true,
            true,
            onActionCallback = { action ->
                Logger.log("showDraftTip") {
                    // The log is written before the click event is sent and before the result
                    // reaches the suspended caller.
                    actionCallbackMessage(action)
                }
                Event(
                    "continue_create_popup_click",
                    mapOf(
                        "page" to "video_home_page",
                        "clk_type" to if (action == SubjectProtocolDialog.SubjectProtocolAction.CONFIRM) 1 else 2,
                    ),
                ).send(null)
                callback(action)
            },
        )
        // The view event is sent right after show is called, once per call of showDraftTip.
        Event("continue_create_popup_view", mapOf("page" to "video_home_page")).send(null)
    }

    private fun findLoginHost(context: Context): FragmentHost? {
        // First tries the fragment currently held by a ContainerActivity. It falls back to the
        // activity itself when that fragment is missing or not a FragmentHost, and gives null if
        // neither is a host.
        val container =
            ResourceUtils.getActivity(context)?.let { (it as? ContainerActivity<*>)?.fragmentRef?.get() } as? FragmentHost
        return container ?: (ResourceUtils.getActivity(context) as? FragmentHost)
    }

    private fun createTimelineTracker(
        activity: FragmentActivity,
        type: CreateType,
    ): TimelineTracker {
        // The event sender is set before reporting, so the entry-click phase goes out through this
        // activity's navigation.
        val timeTracker = TimelineTrackerManager.createTracker()
        timeTracker.eventSender = FragmentNavigation.from(activity)
        timeTracker.reportPhaseSuccess(MonitorEvent.CREATE_ENTRY_CLICK, type)
        return timeTracker
    }

    /**
     * extra and callback default to null for callers that only open the page.
     */
    private fun openCreatePageInternal(
        activity: FragmentActivity,
        param: CreateInitParam,
        timelineTracker: TimelineTracker,
        extra: Extra? = null,
        pageInfo: PageInfo?,
        callback: (() -> Unit)? = null,
    ) {
        Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
            describeOpenCreatePage(param, timelineTracker, extra)
        }

        val host = findLoginHost(activity)
        if (host != null) {
            // This is the only login check for openCreatePage and handleGenerateAsset.
            // startNewCreateProcess reaches it after its own check.
            host.requireLogin(null, null) {
                handleCreateLoginResult(
                    timelineTracker = timelineTracker,
                    activity = activity,
                    param = param,
                    extra = extra,
                    pageInfo = pageInfo,
                    callback = callback,
                    loggedIn = it
                )
            }
        } else {
            timelineTracker.releaseTracker()
        }
    }

    private fun handleCreateLoginResult(
        timelineTracker: TimelineTracker,
        activity: FragmentActivity,
        param: CreateInitParam,
        extra: Extra?,
        pageInfo: PageInfo?,
        callback: (() -> Unit)?,
        loggedIn: Boolean,
    ) {
        if (!loggedIn) {
            Logger.logInfo(CreatorProvider.INSTANCE, TAG) {
                loginRequiredMessage()
            }
            timelineTracker.releaseTracker()
            return
        }

        // copy builds a new param carrying the tracker's timelineId, so the create page continues
        // the same timeline; the caller's param is left unchanged.
        VideoCreateActivity.newInstance(
            activity,
            param.copy(
                timelineId = timelineTracker.timelineId,
            ),
            extra,
            pageInfo,
        )
        // Runs only after the activity start was requested, i.e. only when the user is logged in.
        callback?.invoke()
    }

    private fun resolveCreatorService(): WebViewContainer {
        // Uses the first WebContainerService the loader finds. It is built with the application
        // context, so the container is not bound to any one activity.
        return ClaymoreServiceLoader.loadFirst(WebContainerService::class.java).createWebContainer(
            context = AppHolder.application
        )
    }

    private fun describeOpenCreatePage(
        param: CreateInitParam,
        timelineTracker: TimelineTracker,
        extra: Extra?,
    ): String {
        return "openCreatePageInternal param:$param timelineId:${timelineTracker.timelineId} extra:$extra"
    }

    private fun describeSelectImage(param: SelectImageParam): String {
        return "selectImage param:$param"
    }

    private fun invalidCreateTypeMessage(bean: GenerateAssetBean): String {
        return "invalid videoAssetBean createType: ${bean.createType}"
    }

    private fun recreatePageMessage(bean: GenerateAssetBean): String {
        return "openRecreatePage bean: $bean"
    }

    private fun loginRequiredMessage(): String {
        return "user not login"
    }

    private fun cancelCreateMessage(): String {
        return "user cancel create process"
    }

    private fun actionCallbackMessage(action: SubjectProtocolDialog.SubjectProtocolAction): String {
        return "onActionCallback :$action"
    }

}
