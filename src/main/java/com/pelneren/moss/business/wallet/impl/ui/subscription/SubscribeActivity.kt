/*
 * Opens the subscription container screen only when the account status from a WalletPageHost
 * reports canManagePlan as true. Otherwise it tracks a view event and shows a confirm dialog on
 * the foreground activity, with a message chosen by the subscription platform value.
 * createContract packs a SubscribeParam into the intent and reads a SubscribeResult<T> back from
 * the result intent, while both launchPage overloads start the screen without a result. Whatever
 * either path writes into the intent extras reaches SubscribeFragment, because createFragment
 * hands those extras over unchanged as the fragment's arguments.
 */
package com.pelneren.moss.business.wallet.impl.ui.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.activity.ActivityStyle
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.ResourceUtils
import app.ui.dialog.CommonConfirmDialogFragment
import app.event.Event
import app.executor2.AppDispatchers
import app.extras.getContainerData as getParcelableFromIntent
import app.extras.putContainerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.ui.context.FragmentNavigation
import page.PageInfo
import app.subscribe.SubscribeParam
import app.subscribe.SubscribeResult
import app.subscribe.WalletPageHost
import wallet.subscription.SubscribeFragment
import app.util.AppFrontBackHelper

/**
 * 订阅页 Activity。支持通过 launchPage 带入 SubscribeParam，或仅传 PageInfo 的两种入口。
 */
class SubscribeActivity : ContainerActivity<SubscribeFragment>() {

    /** 返回键是否可用。 */
    override val isBackEnabled: Boolean = true

    /** 当前容器样式：全屏。 */
    override val containerStyle: ActivityStyle = ActivityStyle.fullscreenStyle

    /** 创建订阅 Fragment 并注入参数。 */
    override fun createFragment() : SubscribeFragment {
        val fragment = SubscribeFragment()
        Logger.logInfo("ContainerActivity") {
            "newFragment:${intent.extras}"
        }
        // Passing the whole extras bundle gives the fragment the container data and event model
        // under the same keys createIntent or launchPage used. An activity started without extras
        // gives the fragment null arguments.
        fragment.arguments = intent.extras
        return fragment
    }

    /** 生命周期：创建并记录日志。 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.logInfo("ContainerActivity") {
            "SubscribeActivity:${intent.extras}"
        }
    }

    companion object {
        /**
         * 创建一个 ActivityResultContract 用于以约定的参数启动并解析结果。
         *
         * @return 将 SubscribeParam<T> 通过 Intent 传递并从结果 Intent 中解析出 SubscribeResult<T>? 的契约。
         */
        fun<T: Parcelable> createContract() : ActivityResultContract<SubscribeParam<T>, SubscribeResult<T>?> {
            // Each call builds a new anonymous contract that holds no state, so each type T gets
            // its own instance.
            return object : ActivityResultContract<SubscribeParam<T>, SubscribeResult<T>?>() {
                override fun createIntent(context: Context, input: SubscribeParam<T>): Intent {
                    val intent = Intent(context, SubscribeActivity::class.java)
                    // The event model is added only when present, so a SubscribeParam without one
                    // produces an intent carrying only the container data.
                    intent.putContainerData(input)
                    input.eventModel?.let { FragmentNavigation.putEventModel(intent, it) }

                    Logger.logInfo("ContainerActivity") {
                        "createIntent:${intent.extras}"
                    }

                    return intent
                }

                override fun parseResult(
                    resultCode: Int,
                    intent: Intent?
                ): SubscribeResult<T>? {
                    // The result comes from the intent alone, whatever resultCode is. A null
                    // result intent yields null.
                    return intent?.getParcelableFromIntent()
                }
            }
        }

        /**
         * 启动带有显式 SubscribeParam 的订阅页。
         *
         * 行为：
         * 1. 从 WalletPageHost 获取当前账户状态，若可管理订阅则启动页面并传参；
         * 2. 否则上报曝光埋点，使用 CommonConfirmDialogFragment 弹出提示；
         * 3. 在确认回调中上报点击埋点。
         */
        fun<T: Parcelable> launchPage(
            context: Context?,
            subscribeParam: SubscribeParam<T>
        ) {
            // The work runs inside a coroutine and the function returns Unit, so callers learn
            // neither which branch ran nor when it finished.
            CoroutineScope(AppDispatchers.fastMain).launch {
                // The first WalletPageHost implementation found by the service loader decides
                // which account status is used.
                val wallerPageHost = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java)

                val accountStatus = wallerPageHost.fetchStatus()
                // Comparing with true treats a null status or a null canManagePlan as not allowed,
                // which sends those cases to the blocking-dialog branch.
                if (accountStatus?.canManagePlan == true) {
                    // A null context skips the launch silently, and no dialog is shown in that
                    // case either.
                    context?.let {
                        val intent = Intent(it, SubscribeActivity::class.java)
                        intent.putContainerData(subscribeParam)
                        subscribeParam.eventModel?.let { eventModel -> FragmentNavigation.putEventModel(intent, eventModel) }

                        it.startActivity(intent)
                    }
                } else {
                    // The view event is tracked before the foreground-activity and
                    // fragment-manager checks, so it is recorded even when no dialog ends up being
                    // shown.
                    Event("cross_platform_blocking_popup_view")
                        .trackNamedPage(subscribeParam.eventModel!!.pageName, subscribeParam.eventModel!!)
                    // The dialog is hosted by whichever activity is in front, not by the given
                    // context. If there is none, or it yields no support fragment manager, the
                    // coroutine ends with nothing shown.
                    val currentActivity = AppFrontBackHelper.getCurrentActivity() ?: return@launch
                    val supportFragmentManager = ResourceUtils.getSupportFragmentManager(currentActivity)
                        ?: return@launch
                    // Platform 1 formats planFormat with monthlyTitle and monthlyDescription. A
                    // null status, a null subscription, or any value other than 0, 1 or 2 falls
                    // through to fallbackMessage.
                    val message = when (accountStatus?.subscription?.platform) {
                        0 -> ResourceUtils.getStringRes(R.string.planFormat, ResourceUtils.getStringRes(R.string.freeTitle), ResourceUtils.getStringRes(R.string.freeDescription))
                        1 -> ResourceUtils.getStringRes(R.string.planFormat,  ResourceUtils.getStringRes(R.string.monthlyTitle), ResourceUtils.getStringRes(R.string.monthlyDescription))
                        2 -> ResourceUtils.getStringRes(R.string.planFormat, ResourceUtils.getStringRes(R.string.yearlyTitle), ResourceUtils.getStringRes(R.string.yearlyDescription))
                        else -> ResourceUtils.getStringRes(R.string.fallbackMessage)
                    }
                    // The trailing lambda runs on the confirm action. It tracks the click event
                    // against a new empty PageInfo, not against the caller's event model.
                    CommonConfirmDialogFragment.show(
                        fragmentManager = supportFragmentManager,
                        title = ResourceUtils.getStringRes(R.string.dialogTitle),
                        desc = message,
                        actionButtons = CommonConfirmDialogFragment.createConfirmButtons(ResourceUtils.getStringRes(R.string.confirmLabel))
                    ) { _ ->
                        Event("cross_platform_blocking_popup_click")
                            .trackNamedPage(subscribeParam.eventModel!!.pageName, PageInfo())
                    }
                }
            }
        }

        /**
         * 启动订阅页（仅传入 PageInfo）。
         *
         * 逻辑与上一个 launchPage 相同，仅以给定的 PageInfo 作为事件模型。
         */
        fun launchPage(
            context: Context?,
            eventModel: PageInfo
        ) {
            // This follows the same fetch, check and dialog sequence as the SubscribeParam
            // overload, so a change to one branch usually belongs in both overloads.
            CoroutineScope(AppDispatchers.fastMain).launch {
                val wallerPageHost = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java)

                val accountStatus = wallerPageHost.fetchStatus()
                if (accountStatus?.canManagePlan == true) {
                    context?.let {
                        val intent = Intent(it, SubscribeActivity::class.java)
                        // No container data is written here, so SubscribeFragment finds only this
                        // event model in its arguments.
                        FragmentNavigation.putEventModel(intent, eventModel)

                        it.startActivity(intent)
                    }
                } else {
                    Event("cross_platform_blocking_popup_view")
                        .trackNamedPage(eventModel.pageName, eventModel)
                    val currentActivity = AppFrontBackHelper.getCurrentActivity() ?: return@launch
                    val supportFragmentManager = ResourceUtils.getSupportFragmentManager(currentActivity)
                        ?: return@launch
                    // This uses the same platform-to-message mapping as the other overload, and
                    // keeping the two identical keeps both dialogs alike.
                    val message = when (accountStatus?.subscription?.platform) {
                        0 -> ResourceUtils.getStringRes(R.string.planFormat, ResourceUtils.getStringRes(R.string.freeTitle), ResourceUtils.getStringRes(R.string.freeDescription))
                        1 -> ResourceUtils.getStringRes(R.string.planFormat,  ResourceUtils.getStringRes(R.string.monthlyTitle), ResourceUtils.getStringRes(R.string.monthlyDescription))
                        2 -> ResourceUtils.getStringRes(R.string.planFormat, ResourceUtils.getStringRes(R.string.yearlyTitle), ResourceUtils.getStringRes(R.string.yearlyDescription))
                        else -> ResourceUtils.getStringRes(R.string.fallbackMessage)
                    }
                    CommonConfirmDialogFragment.show(
                        fragmentManager = supportFragmentManager,
                        title = ResourceUtils.getStringRes(R.string.dialogTitle),
                        desc = message,
                        actionButtons = CommonConfirmDialogFragment.createConfirmButtons(ResourceUtils.getStringRes(R.string.confirmLabel))
                    ) { _ ->
                        Event("cross_platform_blocking_popup_click")
                            .trackNamedPage(eventModel.pageName, PageInfo())
                    }
                }
            }
        }
    }
}
