/*
 * Holds the state of a creation page hosted in a web container. It builds the web loader config
 * from the initial create parameters and keeps LiveData for loading, submitting, panel and
 * selection state. It sends calls to the page script through an optional bridge. A pending
 * reference image is consumed once, checked against the subject protocol dialog, and then either
 * returned directly or first passed through the delegated fetchUploadConfig.
 */
package app.creator

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.AppHolder
import app.paging.PageViewModel
import app.paging.PageState
import creator.panel.bean.CameraOption
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import app.creator2.CreatorWebMonitor
import app.creator2.showSubjectProtocolDialog
import app.executor2.AppDispatchers
import app.ui.display.intDpToPx
import app.ui.display.pxToDp
import kotlin.ranges.coerceAtLeast
import interceptor.OfflineConfig
import interceptor.WebLoaderConfig
import jsbridge.BridgeCallback
import jsbridge.IBridgeManager
import jsbridge.JsBridge
import kotlinx.coroutines.launch
import creator.motion.MotionType
import network.NetworkManager
import app.create.CreateInitParam
import app.create.CreateType
import app.create.Extra
import app.create.Image as ImageInfo
import app.create.SettingOption
import app.create.BrariTorParam
import app.motion.TabType
import timeline.TimelineTracker
import timeline.TimelineTrackerManager
import app.image.vm.ImageUploader
import upload.ImageUploaderImpl

class CreatorViewModel(
    val initCreateParam: CreateInitParam,
    private val referImageParam: Extra?
) : PageViewModel(), ImageUploader by ImageUploaderImpl() {

    /**
     * Assigned from outside; while null, callJsOnMain and addJsbList silently drop their work.
     */
    var jsBridge: IBridgeManager? = null

    /**
     * Built once at construction from initCreateParam, so later changes to createMode do not
     * change the page file or URL. The status bar height is raised to at least 44dp and sent in
     * dp, so a 30dp bar is reported as 44.
     */
    val webPageParam = WebLoaderConfig(
        offlineConfig = OfflineConfig(
            "videoApp_android",
            getHtmlFileName(initCreateParam.typeRaw),
            getUrl(),
            NetworkManager.getBaseUrl()
        ),
        extraQueryParameter = mapOf(
            "statusBarHeight" to ResourceUtils.getStatusBarHeight(AppHolder.application)
                .coerceAtLeast(44.intDpToPx).pxToDp().toString()
        )
    )

    val loadingState2 = MutableLiveData(false)

    val currentBottomPanelButton = MutableLiveData(MotionType.NONE)

    val processState = MutableLiveData<PageState>()

    /** The bottom panel's visibility; the panels read it as [isSubmitting]. */
    val bottomPanelShow: MutableLiveData<Boolean> get() = isSubmitting

    /**
     * bottomPanelShow returns this same object, so writing through either name updates both.
     */
    val isSubmitting = MutableLiveData(false)

    private val selectedItem = MutableLiveData<CameraOption>()

    val resultLiveData = MutableLiveData<SettingOption>()

    val errorMessage = MutableLiveData<String>()

    /**
     * Starts as the initial create type but can change; the protocol dialog and the reference
     * image request read its current value.
     */
    var createMode = initCreateParam.typeRaw

    /** The key of the cached web container this page shows. */
    private var containerId: String = ""

    fun setContainerId(id: String) {
        containerId = id
    }

    /**
     * An option whose tab is "free_selection" maps to FREE; null or any other tab maps to
     * TEMPLATE.
     */
    val selectionType: LiveData<TabType> = selectedItem.map { item ->
        mapSelectionType(item)
    }

    /**
     * Each call returns a new monitor tied to the given fragment and preloaded with the initial
     * create parameters.
     */
    fun createBridgeView(fragment: Fragment) = CreatorWebMonitor(fragment).apply {
        addCreateParams(initCreateParam)
    }

    fun getSelectionLiveData(): MutableLiveData<CameraOption> = selectedItem

    // jsBridge 为空时忽略调用
    inline fun <reified T> callJsOnMain(
        methodName: String,
        value: Any? = null,
        noinline callback: (T) -> Unit = {}
    ) {
        viewModelScope.launch(AppDispatchers.fastMain) {
            jsBridge?.callJsWithCallBack(methodName, value, object : BridgeCallback<Any> {
                override val resultClass = T::class
                override var timeoutTask: Runnable? = null
                @Suppress("UNCHECKED_CAST")
                override fun onResult(result: Any?) {
                    // The result is cast to T, so a value of another type, or null when T is
                    // non-null, throws here.
                    callback.invoke(result as T)
                }
            })
        }
    }

    /**
     * Only AGENT_TEMPLATE loads agent.html; every other create type shares create.html.
     */
    private fun getHtmlFileName(createType: CreateType): String = when (createType) {
        CreateType.AGENT_TEMPLATE -> "agent.html"
        else -> "create.html"
    }

    /**
     * Adds page set to the type value; templateID is appended only for AGENT_TEMPLATE with a
     * non-empty template id, giving base?page=...&templateID=....
     */
    private fun getUrl(): String = Uri.parse(NetworkManager.getBaseUrl())
        .buildUpon()
        .apply {
            appendQueryParameter("page", initCreateParam.typeRaw.value)
            if(initCreateParam.typeRaw == CreateType.AGENT_TEMPLATE
                && initCreateParam.agentTemplateIdRaw.isNotNullOrEmpty()){
                appendQueryParameter("templateID", initCreateParam.agentTemplateIdRaw)
            }
        }
        .build()
        .toString()

    /**
     * Returns null when there is no timeline id; otherwise returns whatever the manager holds for
     * that id.
     */
    fun getTemplateInfo(): TimelineTracker? {
        return initCreateParam.timelineIdRaw?.let { timelineId ->
            TimelineTrackerManager.getTracker(timelineId)
        }
    }

    companion object{
        private fun mapSelectionType(item: CameraOption?) = when (item?.tab) {
            "free_selection" -> TabType.FREE
            else -> TabType.TEMPLATE
        }
    }

    /**
     * Ignores modelClass and always builds CreatorViewModel, so asking it for any other class
     * fails at the cast.
     */
    class CreatorViewModelFactory(
        private val creatorParam: CreateInitParam,
        private val referImageParam: Extra?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreatorViewModel(creatorParam, referImageParam) as T
        }
    }

    /**
     * 处理参考图并回调结果
     */
    fun processReferImage(
        fragment: VideoCreateFragment,
        callback: (imageOption: ImageInfo) -> Unit
    ) {
        // 1. 数据校验与消费 (Consume the event)
        val param = referImageParam ?: return
        val pending = param.pendingReferImage ?: return
        // Clearing the image before any async step makes it a one-shot event: a second call finds
        // null and returns, even if the first is cancelled or declined.
        param.pendingReferImage = null

        // Tied to the fragment's lifecycle, so the dialog and request stop when that lifecycle
        // ends, and the consumed image is not restored.
        fragment.lifecycleScope.launch(AppDispatchers.fastMain) {
            // 2. 协议校验
            if (!showSubjectProtocolDialog(createMode, fragment)) {
                return@launch
            }

            // Images that need no processing skip the network step and are returned unchanged.
            if (!pending.isNeedBrariTor) {
                callback(pending.imageOption)
                return@launch
            }

            // If fetchUploadConfig returns null, this coroutine ends without calling callback, so
            // the caller gets no failure signal.
            launch {
                // 3. 网络请求
                val result = fetchUploadConfig(
                    BrariTorParam(createMode, pending.imageOption, null)
                ) ?: return@launch

                // 4. 成功回调
                callback(result)
            }
        }
    }

    /**
     * If jsBridge is null, the whole list is skipped.
     */
    fun addJsbList(jsbList: List<JsBridge<*>>) {
        jsbList.forEach { jsBridge?.registerBridge(it) }
    }
}
