/*
 * Hosts a web page for the user's assets and asks it over the JS bridge to reload them after a
 * login, or after video create, delete or post events. Every trigger goes through reset2, which
 * ignores inactive pages and folds repeated triggers into one refresh that runs once the fragment
 * is resumed. The pendingRefresh flag coordinates this, and refreshAssets clears it. The account
 * listener lives from setupViews to onDestroyView, and page-tracking values come from a
 * ParamsHolder fed through onAttachFragment.
 */
package home.assets

import account.UserBean
import account2.AccountManager
import account.listener.AccountListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import app.ui.context.PageState
import app.ui.context.Resettable
import app.video.VideoIdHolder
import app.video.VideoRef
import app.webcontainer2.WebContainerService
import com.pelneren.moss.business.home.impl.HomeResources
import com.pelneren.moss.common.util.getStatusBarHeight
import com.pelneren.moss.common.util.isNotActive
import com.pelneren.moss.common.util.setTopPadding
import com.pelneren.moss.common.util.whenResumed
import fragment.ParamsHolder
import home.binding.FrameBinding
import jsbridge.BridgeCallback
import account.source.LoginFrom
import account.source.LogoutFrom
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import page.PageInfo
import app.video.VideoCreateEvent
import webpage.WebPageHost
import kotlin.reflect.KClass

internal class HomeAssetsFragment : BaseFragment(), Resettable, PageState<PageInfo> {

    /**
     * 页面埋点
     */
    private val pageTracker = ParamsHolder<PageInfo>()

    /**
     * 标记是否已有刷新 Web 资产数据的任务在等待执行
     */
    private var pendingRefresh = false

    private val accountListener = object : AccountListener {

        override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
            // Logging in refreshes the assets; logging out does nothing.
            reset2()
        }

        override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) = Unit
    }


    private val showTabBar = true

    override val eventBusEnabled: Boolean get() = showTabBar

    override val layoutRes: Int get() = HomeResources.LayoutRes.homeAssetsFragment

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        view.setTopPadding(requireContext().getStatusBarHeight())
        // Feeds this fragment itself into pageTracker.
        onAttachFragment(this)
        // Puts a new web fragment loading mine.html into the assets container; refreshAssets later
        // looks it up by the same container id.
        childFragmentManager.beginTransaction().apply {
            replace(
                HomeResources.IdRes.assetsWebContainer,
                ClaymoreServiceLoader.loadFirst(WebContainerService::class.java).newFragment(
                    title = "",
                    bundleName = "videoApp_android",
                    bundleVersion = "videoApp_android",
                    assetPath = "mine.html",
                    toolbarHeight = 1,
                    toolbarBgColor = "#111213",
                    toolbarTintColor = "#FFFFFF",
                    statusBarTextType = "light"
                )
            )
            commit()
        }

        AccountManager.addListener(accountListener)
        // Cleared here so that a flag left set by an earlier view cannot block new refresh
        // requests.
        pendingRefresh = false
    }

    override fun onDestroyView() {
        AccountManager.removeListener(accountListener)
        super.onDestroyView()
    }

    /**
     * 页面恢复后通知 Web 页刷新资产数据，等待期间不重复提交
     */
    override fun reset2() {
        // Example: a create event followed by a login while paused sets the flag once and queues
        // one refresh. The second call sees pendingRefresh as true and returns.
        if (!isNotActive() && !pendingRefresh) {
            pendingRefresh = true
            whenResumed {
                refreshAssets()
            }
        }
    }

    private fun refreshAssets() {
        // Cleared first, so a trigger arriving after this point queues a new refresh. If the
        // container fragment is not a WebPageHost, the call does nothing.
        pendingRefresh = false
        (childFragmentManager.findFragmentById(HomeResources.IdRes.assetsWebContainer) as? WebPageHost)
            ?.bridgeManager
            ?.callJsWithCallBack(
                methodName = "refreshMyAssets",
                data = null,
                callback = JsCallback()
            )
    }

    override fun getKey() = "assets_page"
    override fun getResult(): PageInfo? {
        return pageTracker.getResult()
    }

    override fun onAttachFragment(fragment: Fragment) {
        pageTracker.onAttachFragment(fragment)
    }

    override fun getExtras2(): Map<String, Any?> {
       return pageTracker.getExtras2()
    }


    /**
     * These three handlers run on the main thread and ignore the event contents, treating each
     * event only as a signal to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        reset2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: VideoRef) {
        reset2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPostEvent(event: VideoIdHolder) {
        reset2()
    }

    override fun bindView(view: View) = FrameBinding.bind(view)

    /**
     * Accepts a result of any type and discards the reply, so the JS refresh call expects nothing
     * back.
     */
    class JsCallback : BridgeCallback<Any> {
        override val resultClass: KClass<Any> = Any::class
        override var timeoutTask: Runnable? = null
        override fun onResult(data: Any?) = Unit
    }
}
