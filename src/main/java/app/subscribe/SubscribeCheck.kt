/*
 * Gates an action on subscription status. A host Fragment, Activity or dialog first binds itself,
 * registering a result launcher; registerForActivityResult requires this before the host starts,
 * and each bind replaces the previous launcher. proceed waits until ProcessDetails reports the
 * equity data as fetched from the server. Existing subscribers get true at once; otherwise the
 * subscribe page is launched, and the stored callback receives the returned success flag.
 */
package app.subscribe

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.AppHolder
import app.event2.SubscribeEventModel
import app.paging.BaseFragment
import app.payment.model.UserEquityData
import app.sequence.ClaymoreServiceLoader
import app.ui.context.FragmentNavigation
import app.ui.context.PageState
import app.ui.dialog.BaseDialogFragment
import app.util.observeOnceIf
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.findActivity

/**
 * @description 订阅检查，未订阅时拉起订阅界面
 */
internal class SubscribeCheck : HomeEventsHost {
    /**
     * Set just before launching and cleared after any result, so a result with another action id,
     * or a null result, calls nothing.
     */
    private var pendingCallback: ((Boolean) -> Unit)? = null
    private var launcher: ActivityResultLauncher<SubscribeParam<Parcelable>>? = null
    private var resultCallback: ((Boolean) -> Unit)? = null
    private var fragment: Fragment? = null
    private var activity: Activity? = null

    /**
     * Throws if neither fragment nor activity has been bound, because of the non-null assertion on
     * activity.
     */
    val host: PageState<*>?
        get() = if (fragment != null) FragmentNavigation.fromFragment(fragment!!)
        else activity!! as? PageState<*>

    val context: Context
        get() = if (fragment != null) fragment!!.requireContext() else activity!!

    override fun getProviderContext(): Context = context

    override fun openWallet(from: BaseActivity) = from.bindActivity()

    override fun handleRequest(from: BaseFragment) = from.bindFragment()

    override fun handleResult(from: BaseDialogFragment) = from.bindDialog()


    fun BaseFragment.bindFragment() {
        this@SubscribeCheck.fragment = this

        launcher = registerForActivityResult(
            ClaymoreServiceLoader.loadFirst<ProcessDetails>().createResultContract()
        ) { result ->
            onFragmentResult(result)
        }
    }

    /**
     * A null result or a different action id skips the callback but still clears it, so each
     * launch answers at most once.
     */
    private fun onFragmentResult(result: SubscribeResult<*>?) {
        if (result?.actionId == ACTION_SUBSCRIBE) {
            pendingCallback?.invoke(result.success)
        }
        pendingCallback = null
    }

    fun BaseActivity.bindActivity() {
        this@SubscribeCheck.activity = this

        launcher = registerForActivityResult(
            ClaymoreServiceLoader.loadFirst<ProcessDetails>().createResultContract()
        ) { result ->
            onActivityResult(result)
        }
    }

    private fun onActivityResult(result: SubscribeResult<*>?) {
        if (result?.actionId == ACTION_SUBSCRIBE) {
            pendingCallback?.invoke(result.success)
        }
        pendingCallback = null
    }

    fun BaseDialogFragment.bindDialog() {
        this@SubscribeCheck.fragment = this

        launcher = registerForActivityResult(
            ClaymoreServiceLoader.loadFirst<ProcessDetails>().createResultContract()
        ) { result ->
            onHostResult(result)
        }
    }

    private fun onHostResult(result: SubscribeResult<*>?) {
        if (result?.actionId == ACTION_SUBSCRIBE) {
            pendingCallback?.invoke(result.success)
        }
        pendingCallback = null
    }

    /**
     * 弹出订阅界面
     *
     * @param eventModel 订阅确认事件携带数据
     * @param action Lambda, 订阅结果回调（包括用户已有订阅 和 订阅成功）
     */
    override fun proceed(
        eventModel: SubscribeEventModel,
        action: (Boolean) -> Unit
    ) {
        val subscribeAction: () -> Unit = { handleSubscribe(action, this, eventModel) }

        // If the server data is already fetched, the check runs now. Otherwise it is handed to
        // observeOnceIf, whose predicate reads fetchedServer from the current value rather than
        // the emitted one.
        val eventData = ClaymoreServiceLoader.loadFirst<ProcessDetails>().eventData.value
        if (eventData?.fetchedServer == true) {
            subscribeAction()
        } else {
            ClaymoreServiceLoader.loadFirst<ProcessDetails>().eventData.observeOnceIf(
                predicate = { hasSubscription(it) },
                invokeWithEvent = { invokeAction(subscribeAction, it) }  // 等整体权益数据拉取完成再继续
            )
        }
    }

    private fun handleSubscribe(
        actionHandler: (Boolean) -> Unit,
        check: SubscribeCheck,
        eventModel: SubscribeEventModel,
    ) {
        // 本来就是订阅用户
        if (ClaymoreServiceLoader.loadFirst<ProcessDetails>().eventData.value?.privilegeType != null &&
            ClaymoreServiceLoader.loadFirst<ProcessDetails>().eventData.value?.privilegeType != 0
        ) {
            actionHandler.invoke(true)
            return
        }
        // 拉起订阅界面
        if (check.context.findActivity() != null && check.host != null) {
            check.pendingCallback = actionHandler
            check.launcher?.launch(
                SubscribeParam(
                    actionId = ACTION_SUBSCRIBE,
                    eventModel = eventModel
                )
            )
        } else {
            val isDebug = AppHolder.isDebug
            // In debug builds a missing host does not throw, and the action gets false. A present
            // host with no Activity found also gets false.
            if (!isDebug && check.host == null) throw IllegalArgumentException("吊起关注的event host不能为空")
            actionHandler.invoke(false)
        }
    }

    companion object {
        private const val ACTION_SUBSCRIBE: Int = 1

        /**
         * The emitted value is ignored, and the deferred action is simply run.
         */
        private fun invokeAction(subscribeAction: () -> Unit, it: UserEquityData?) {
            subscribeAction()
        }

        /**
         * Ignores its argument and checks the current eventData value instead.
         */
        private fun hasSubscription(it: UserEquityData?) =
            ClaymoreServiceLoader.loadFirst<ProcessDetails>().eventData.value?.fetchedServer == true
    }
}
