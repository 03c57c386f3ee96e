/*
 * Runs a subscription purchase screen: a fragment shows product pages in a tabbed ViewPager2, and
 * a nested activity-scoped ViewModel loads the product list, holds the selected plan and performs
 * the purchase. The ViewModel starts loading when it is created. bindView then observes the list,
 * fills the tab adapter, picks the first tab and attaches the page-change callback. A plan action
 * goes through onChangePlanClick, which uses the plan's buttonType to open an external page, show
 * a dialog, ask for confirmation, or call onSubscribe directly. The purchase result sets the
 * activity result, shows a toast or closes the page, and posts a refresh event that this same
 * fragment handles by reloading the list.
 */
package wallet.subscription

import adapter.TabAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.paging.BaseFragment
import app.paging.PageViewModel as BaseViewModel
import app.paging.TextState as ContentState
import app.paging.LoadingState
import base.PageDisplay
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.wallet.impl.R
import com.google.android.material.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.adjustTouchSlop
import com.pelneren.moss.common.util.closeCurrentPage
import com.pelneren.moss.common.util.getColorCompat
import com.pelneren.moss.common.util.isViewDestroyed
import com.pelneren.moss.common.util.resColor
import com.pelneren.moss.common.util.resString
import com.pelneren.moss.common.util.resStringFormat
import com.pelneren.moss.common.util.showToast
import com.pelneren.moss.common.util.tryOrNull
import databinding.SubscribeFragmentBinding
import dialog.SharedDialogFragmentHelper
import app.executor2.AppDispatchers
import app.util.AppStateChecker
import app.util.hoursBetween
import ext.notifyChanged
import app.util.orDefault
import ext.orInt
import ext.orLong
import ext.updateValue
import app.extras.getParcelableFromBundle
import app.extras.putContainerData as putParcelableToIntent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallet.subscription.SubscribeParamsHolder as ParamsHolder
import page.PageInfo
import wallet.subscription.SubscribePageState as PageState
import app.wallet.PayStatus
import app.wallet.StatusInfo
import app.wallet.WalletRepository
import app.payment.model.ProductItem as PriceInfo
import app.payment.model.PrivilegeBean as ProductInfo
import app.payment.model.payAmountInCurrencyUnits as priceValue
import privacy.PrivacyManager
import app.typography.GradientTextSpan
import wallet.subscription.SubscriptionCardBinder.Item
import wallet.subscription.PlanSwitchInfo as PlanChangeInfo
import app.event.Event
import app.subscribe.PayChannel as PayPlatform
import app.subscribe.ToggleFlag as RefreshWalletEvent
import app.subscribe.SubscribeParam
import app.subscribe.SubscribeResult

/**
 * 订阅页面
 */
class SubscribeFragment : BaseFragment(), PageState<PageInfo> {
    // 实现接口 PageState
    override fun getResult(): PageInfo? = delegate.getResult()
    override fun getExtras2(): Map<String, Any?> = delegate.getExtras2()
    /**
     * The safe cast yields null when the base binding is not a SubscribeFragmentBinding, for
     * example before bindView has run.
     */
    override val binding: SubscribeFragmentBinding? get() = super.binding as? SubscribeFragmentBinding

    // 初始化参数 Holder
    private val delegate = ParamsHolder<PageInfo>()

    /** 页面名 */
    override val pageName = "subscription_page"
    override val layoutRes = R.layout.wallet_subscribe_fragment
    /**
     * The ViewModel is scoped to the hosting activity, so it survives this fragment's view being
     * recreated, and its init load runs once per instance rather than once per view.
     */
    override val viewModel: ViewModel by activityViewModels()
    override val eventBusEnabled = true
    /**
     * Built when the fragment is constructed. bindView reads only its backgroundColor, to paint
     * the root view.
     */
    val statsConfig = PageDisplay.DisplayConfig(backgroundColor = getColorCompat(R.color.subscribe_page_bg))

    /** 选中的 Tab Index */
    var selectedTabIndex = 0

    /**
     * The arguments are read once, on first access. Later changes to the arguments bundle are not
     * seen.
     */
    val productArgs: SubscribeParam<*>? by lazy { arguments?.getParcelableFromBundle<SubscribeParam<*>>() }
    /**
     * Starts with an empty list. The product-list observer in bindView fills it.
     */
    val tabAdapter by lazy { TabAdapter<SubscribePageItem>(this, ArrayList(), PlanFragmentFactory()) }
    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // selectedTabIndex is set only by the list observer, just before its programmatic
            // setCurrentItem, so that jump is not reported. This callback never updates it, so
            // later swipes are compared against the tab chosen at load.
            if (selectedTabIndex != position) {
                // Maps the pager position back into the loaded list. A missing list, page or level
                // is reported as tab_id "-1".
                val selectedCreditLevel = viewModel.productListData.value?.get(position)?.creditLevel?.levelId
                Event(
                    eventName = "subscription_tab_change",
                    params = mutableMapOf("tab_id" to selectedCreditLevel.orDefault(-1).toString())
                ).report(this@SubscribeFragment)
                Logger.d(TAG) { "onPageSelected:$position" }
            }
        }
    }

    private class PlanFragmentFactory : TabAdapter.ItemFactory<SubscribePageItem>() {
        override fun createFragment(item: SubscribePageItem): Fragment {
            // Each tab page is created from only the item's id. The page fragment gets nothing
            // else from here.
            return SubscribePageFragment.newInstance(item.id)
        }
    }

    /** 协议链接文案 */
    private fun buildMemberLinkText(): CharSequence {
        // Wraps the agreement name in 《》 brackets. The exact same string is passed into the format
        // below, so indexOf can find where the link goes.
        val serviceText = "\u300a" + R.string.subscribe_agreement_name.resString() + "\u300b"
        val fullText = R.string.subscribe_agreement_tip.resStringFormat(serviceText)
        val spannableString = SpannableString(fullText)
        val userAgreementTextIndex = spannableString.indexOf(serviceText)
        // The link is applied only when the bracketed name is found after index 0 and fits inside
        // the text. A match at the very start, or no match, leaves the text with no link.
        if (userAgreementTextIndex > 0 && userAgreementTextIndex + serviceText.length <= spannableString.length) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // If the fragment is detached, context is null and the click does nothing.
                        ClaymoreServiceLoader.load(PrivacyManager::class.java).getAgreementPrivacyUrl(context ?: return)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The link colour must be set before super, because ClickableSpan's
                        // updateDrawState paints the text with ds.linkColor and turns underlining
                        // on. Underlining is then turned off after super returns.
                        ds.linkColor = this@SubscribeFragment.getColorCompat(R.color.subscribe_link_color)
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                },
                userAgreementTextIndex,
                userAgreementTextIndex + serviceText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    fun bindTermsText(binding: SubscribeFragmentBinding) {
        binding.agreementTv.text = buildMemberLinkText()
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTv.highlightColor = getColorCompat(R.color.subscribe_highlight_color)
    }

    /** 更改套餐 */
    fun onChangePlanClick() {
        // This is the first plan with buttonType 7 on any page, captured before the purchase. It
        // becomes from_plan and decides which success branch runs.
        val defaultPlan = viewModel.findDefaultPlan()
        // If there is no current plan or its bean has no buttonType, the method returns quietly
        // and reports no event.
        val planType = viewModel.currentPlan.value?.bean?.buttonType ?: return

        // 上报点击事件
        Event(eventName = "plan_change_click")
            .putString("change_type", if (planType == 13L) "pay_upgrade_plan" else "change_plan")
            .putLong("from_plan", defaultPlan?.bean?.comboIdValue)
            .putLong("to_plan", viewModel.currentPlan.value?.bean?.comboIdValue)
            .report(this)

        // Defined once and shared by the upgrade-dialog confirmation and the direct else branch.
        // Both must first obtain a non-null Activity.
        val onPlanChangeConfirmed: (Activity) -> Unit = { act ->
            viewModel.onSubscribe(act) { result ->
                if (isViewDestroyed()) {
                    // Returning here also skips the plan_change_result event below, so a result
                    // that arrives after the view is destroyed is not reported.
                    return@onSubscribe
                }
                when (result.status) {
                    PayStatus.Success -> {
                        if (defaultPlan == null) {
                            // No earlier buttonType-7 plan existed, so the purchased plan's bean
                            // is set to 7. notifyChanged on currentPlan follows because the change
                            // happened inside the bean, not through currentPlan itself.
                            viewModel.currentPlan.value?.beanLiveData?.updateValue { it.buttonType = 7L }
                            viewModel.currentPlan.notifyChanged()
                            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                                putParcelableToIntent(
                                    SubscribeResult(productArgs?.type.orDefault(-1), true, productArgs?.payload)
                                )
                            })
                            // In this branch the page stays open and shows a success dialog. The
                            // other success branch shows a toast and closes.
                            SubscribeSuccessDialogFragment.show(childFragmentManager)
                        } else {
                            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                                putParcelableToIntent(
                                    SubscribeResult(productArgs?.type.orDefault(-1), true, productArgs?.payload)
                                )
                            })
                            (if (planType == 16L) R.string.plan_switch_success else R.string.plan_change_success).showToast()
                            closeCurrentPage()
                        }
                        // This fragment subscribes to the same event in onRefreshWalletEvent, so
                        // the product list reloads as well.
                        EventBus.getDefault().post(RefreshWalletEvent())
                    }
                    PayStatus.Failed -> R.string.subscribe_failed.showToast()
                    // A cancelled payment changes nothing here, but the result event below is
                    // still reported.
                    PayStatus.Cancel -> {}
                    PayStatus.Timeout -> {
                        // On timeout, RESULT_OK is still set, but SubscribeResult carries false.
                        // The page then asks for a refresh and closes.
                        activity?.setResult(Activity.RESULT_OK, Intent().apply {
                            putParcelableToIntent(
                                SubscribeResult(productArgs?.type.orDefault(-1), false, productArgs?.payload)
                            )
                        })
                        EventBus.getDefault().post(RefreshWalletEvent())
                        closeCurrentPage()
                    }
                }
                // Reported for Success, Failed, Cancel and Timeout alike. to_plan is read after a
                // possible change to the bean on success.
                Event(eventName = "plan_change_result")
                    .putString("change_type", if (planType == 13L) "pay_upgrade_plan" else "change_plan")
                    .putLong("from_plan", defaultPlan?.bean?.comboIdValue)
                    .putLong("to_plan", viewModel.currentPlan.value?.bean?.comboIdValue)
                    .putString("result_type", result.status.eventValue)
                    .report(this)
            }
        }

        when {
            // Example: buttonType 7 or 8 opens the external page. 15 shows a fixed dialog. 12
            // shows forbiddenToast, or an empty message when it is null. 1 or 14 asks for
            // confirmation first, but only when a default plan exists. Every other value,
            // including 1 or 14 with no default plan, purchases at once.
            planType == 7L || planType == 8L -> {
                // 打开谷歌订阅管理页面
                tryOrNull {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                    context?.startActivity(intent)
                }
            }
            planType == 15L -> {
                // This dialog is informational only. Its button callback does nothing.
                SharedDialogFragmentHelper.Companion.showDialog(
                    fragmentManager = childFragmentManager,
                    title = R.string.subscribe_dialog_title.resString(),
                    message = R.string.subscribe_dialog_message.resString(),
                    buttons = SharedDialogFragmentHelper.Companion.confirmButton(R.string.subscribe_dialog_confirm.resString()),
                    onButtonClick = {
                        // nothing to do.
                    }
                )
            }
            planType == 12L -> {
                SharedDialogFragmentHelper.Companion.showDialog(
                    fragmentManager = childFragmentManager,
                    title = R.string.subscribe_dialog_title.resString(),
                    message = viewModel.currentPlan.value?.bean?.forbiddenToast ?: "",
                    buttons = SharedDialogFragmentHelper.Companion.confirmButton(R.string.subscribe_dialog_confirm.resString()),
                    onButtonClick = {
                        // nothing to do.
                    }
                )
            }
            (planType == 1L || planType == 14L) && defaultPlan != null -> {
                // 升级套餐
                val fragmentManager = childFragmentManager
                // If the default plan has no name, no dialog is shown and nothing is purchased.
                val upgradeTip = defaultPlan.bean.name ?: return
                val targetProduct = viewModel.currentPlan.value?.bean
                if (targetProduct != null) {
                    // Shown in childFragmentManager. The lambda runs only when the user confirms
                    // in that dialog.
                    SubscribeUpgradeDialogFragment.show(fragmentManager, PlanChangeInfo(upgradeTip, targetProduct)) {
                        Event(eventName = "plan_change_confirm")
                            .putString("change_type", "change_plan")
                            .putLong("from_plan", defaultPlan.bean.comboIdValue)
                            .putLong("to_plan", viewModel.currentPlan.value?.bean?.comboIdValue)
                            .report(this)
                        // The activity may be gone by the time the user confirms, and then the
                        // purchase is skipped.
                        val activity = activity ?: return@show
                        onPlanChangeConfirmed.invoke(activity)
                    }
                }
            }
            else -> {
                val activity = activity ?: return
                onPlanChangeConfirmed.invoke(activity)
            }
        }
    }

    /**
     * 上报 new_user_payment、ug_subscribe_success_detail、app_purchase 事件
     */
    fun reportPaymentEvents(statusInfo: StatusInfo, subItem: ProductInfo?, productItem: PriceInfo?) {
        // Example: if the first run was 10 hours ago and the flag is false, the event is reported
        // and the flag is set, so it fires once. At 30 hours it is skipped.
        if (!WalletRepository.newUserPaymentReported && hoursBetween(AppStateChecker.firstRunTimeMs, System.currentTimeMillis()) < 24) {
            // 新用户且小于 24 小时，上报新用户支付成功
            Event(
                eventName = "new_user_payment",
                params = mutableMapOf(
                    "order_id" to (statusInfo.orderId ?: ""),
                    "payment_time" to "${System.currentTimeMillis()}",
                    "payment_type" to "credit",
                    "price" to "${productItem?.priceValue()}",
                    "price_unit" to (productItem?.priceUnit ?: "")
                )
            ).report(this)
            // Set only after reporting, so a second payment in the same window does not report
            // new_user_payment again.
            WalletRepository.newUserPaymentReported = true
        }

        // ug_subscribe_success_detail
        Event(
            eventName = "ug_subscribe_success_detail",
            params = mutableMapOf(
                "product_type" to subItem?.productType.orInt(),
                "charge_type" to subItem?.chargeType.orLong(),
                "order_id" to (statusInfo.orderId ?: ""),
                "payment_time" to "${System.currentTimeMillis()}",
                "price" to "${productItem?.priceValue()}",
                "price_unit" to (productItem?.priceUnit ?: "")
            )
        ).report(this)

        // app_purchase
        Event(
            eventName = "app_purchase",
            params = mutableMapOf(
                "order_id" to (statusInfo.orderId ?: ""),
                "payment_time" to "${System.currentTimeMillis()}",
                "payment_type" to "privilege",
                "product_type" to subItem?.productType.orInt(),
                "charge_type" to subItem?.chargeType.orLong(),
                "price" to "${productItem?.priceValue()}",
                "price_unit" to (productItem?.priceUnit ?: "")
            )
        ).report(this)
    }

    /**
     * Runs the delegate's registration with this fragment as the receiver, so the params land on
     * the fragment itself.
     */
    override fun Fragment.registerPageParams() {
        with(delegate) { this@registerPageParams.registerPageParams() }
    }

    override fun bindView(view: View): ViewBinding {
        Logger.d(TAG) { "initBinding:$arguments---$productArgs" }
        return SubscribeFragmentBinding.bind(view).apply {
            // A lifecycle owner is needed for LiveData expressions in the layout to update. Using
            // the view lifecycle stops updates after the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
            // Exposes the fragment and the ViewModel to the layout, which can then call handlers
            // such as onChangePlanClick and toggleAutoRenew.
            setFragment(this@SubscribeFragment)
            setViewModel(this@SubscribeFragment.viewModel)
            root.setBackgroundColor(statsConfig.backgroundColor)
            registerPageParams()
            subscribeVp.adapter = tabAdapter
            val spannablePlanTitle = SpannableStringBuilder(R.string.subscribe_page_title.resString())
            val planGradientTextSpan = GradientTextSpan(
                R.color.title_gradient_start.resColor(),
                R.color.title_gradient_end.resColor()
            )
            // Both spans cover the whole title, from 0 to its length, so the entire text is bold
            // and gradient-coloured.
            spannablePlanTitle.setSpan(StyleSpan(Typeface.BOLD), 0, spannablePlanTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannablePlanTitle.setSpan(planGradientTextSpan, 0, spannablePlanTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleBar.setTitle(spannablePlanTitle)
            // 订阅 产品列表数据
            this@SubscribeFragment.viewModel.productListData.observe(viewLifecycleOwner) { list ->
                if (list.isEmpty()) {
                    // An empty list is ignored, so the pager keeps the pages it already shows.
                    return@observe
                }
                tabAdapter.setData(list.toMutableList())
                tabAdapter.notifyDataSetChanged()
                TabLayoutMediator(subscribeTab, subscribeVp) { tab, position ->
                    tab.setText(list[position].title)
                }.attach()
                // 优先选中参数指定的 Tab，否则选中含有类型 7 套餐的 Tab
                var index = if (productArgs?.tabId != -1) {
                    list.indexOfFirst { it.creditLevel.levelId == productArgs?.tabId }
                } else {
                    -1
                }
                if (index == -1) {
                    index = list.indexOfFirst { page -> page.comboList.any { it.bean.buttonType == 7L } }
                }
                if (index >= 0) {
                    // Stored before setCurrentItem so the page callback sees the same index and
                    // does not report this programmatic change as a tab switch.
                    selectedTabIndex = index
                    subscribeVp.setCurrentItem(index, false)
                }
                // The listener is removed before being added, so each list emission leaves it
                // registered only once.
                subscribeVp.unregisterOnPageChangeCallback(pageChangeListener)
                subscribeVp.registerOnPageChangeCallback(pageChangeListener)
            }
            subscribeVp.adjustTouchSlop()
        }
    }

    /** 关闭页面 */
    fun closePage() = closeCurrentPage()

    fun onHelpClick() {
        val router = ClaymoreServiceLoader.load(PrivacyManager::class.java)
        // If the fragment is detached, there is no context and nothing is opened. The same holds
        // for onRecordClick.
        val context = context ?: return
        router.openHelpPage(context)
    }

    fun onRecordClick() {
        val router = ClaymoreServiceLoader.load(PrivacyManager::class.java)
        val context = context ?: return
        router.openRecordPage(context)
    }

    fun toggleAutoRenew() {
        // A null value counts as unchecked, so the first toggle sets it to true.
        val checked = viewModel.autoRenew.value == true
        viewModel.autoRenew.value = !checked
    }

    /**
     * Delivered on the main thread because loadSubscribeProductList sets pageState with .value,
     * which LiveData allows only on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWalletEvent(event: RefreshWalletEvent) {
        viewModel.loadSubscribeProductList()
    }

    override fun onRefresh() {
        // Each refresh reports a page_view event with no extra params.
        Event("page_view").report(this)
    }

    /**
     * Besides its public LiveData, it keeps pendingToken. That value comes from the last product
     * load and is sent with each subscribe request.
     */
    class ViewModel : BaseViewModel() {
        /** 随产品列表返回、下单时携带的标识 */
        private var pendingToken: String? = null
        /** 产品数据 */
        val productListData = MutableLiveData<List<SubscribePageItem>>()
        /** The pages read the product list under this name. */
        val productList get() = productListData
        /** Set once the product list has loaded (the page view model's loading flag). */
        val loadFinished get() = loading
        /** 当前套餐 */
        val currentPlan = MutableLiveData<Item?>(null)
        /** 是否是谷歌渠道 */
        val isGoogleChannel = true
        /** 自动订阅状态 */
        val autoRenew = MutableLiveData(false)
        /** 当前套餐标题 */
        val planTitle: LiveData<String> = currentPlan.map { productItem ->
            return@map when (productItem?.bean?.buttonType) {
                8L, 7L -> {
                    if (isGoogleChannel) {
                        R.string.plan_title_google.resString()
                    } else {
                        R.string.plan_title_other.resString()
                    }
                }
                // buttonType 1 shows the change title only off the Google channel, and only when
                // some buttonType-7 plan exists. Otherwise it shows the default title.
                1L -> {
                    if (!isGoogleChannel && findDefaultPlan() != null) {
                        R.string.plan_title_change.resString()
                    } else {
                        R.string.plan_title_default.resString()
                    }
                }
                16L, 12L, 14L -> {
                    R.string.plan_title_change.resString()
                }
                else -> {
                    // Any other buttonType, including a null plan or bean, falls here and formats
                    // the plan's price text.
                    R.string.plan_title_price_format.resStringFormat(productItem?.priceText?.value.toString())
                }
            }
        }

        /** 当前套餐描述 */
        val planDescription: LiveData<CharSequence> = currentPlan.map { productItem ->
            if (productItem == null) {
                // With no plan selected, the description is an empty string.
                return@map ""
            }
            if (productItem.showRenewDate.value == true) {
                // The renew-date text is inserted into the format and then searched for again, so
                // only that part is coloured.
                val text = SpannableString(R.string.plan_desc_highlight_format.resStringFormat(productItem.renewDateText.value.toString()))
                // 高亮目标文字
                val boldTarget = productItem.renewDateText.value ?: ""
                // takeIf turns a miss (-1) into null. Example: a date text of length 6 found at
                // index 10 is coloured over the range 10 to 16.
                val startIndex = text.indexOf(boldTarget).takeIf { it > -1 }
                if (startIndex != null) {
                    text.setSpan(
                        ForegroundColorSpan(R.color.plan_desc_highlight_color.resColor()),
                        startIndex,
                        startIndex + boldTarget.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                return@map text
            } else {
                // The amount and the period are joined with no separator between them.
                R.string.plan_desc_price_format.resStringFormat("${productItem.priceAmount.value}${productItem.pricePeriod}")
            }
        }

        init {
            // Loading starts as soon as the ViewModel is created, before any view observes it.
            loadSubscribeProductList()
        }

        fun loadSubscribeProductList() {
            // Uses .value, so this call has to run on the main thread.
            pageState.value = LoadingState("")
            // The fetch runs on the IO dispatcher, so every result below is published with
            // postValue.
            viewModelScope.launch(AppDispatchers.io) {
                val data = WalletRepository.loadSubscribeProducts()
                // A null result keeps the previous list and token. The loaded flag and content
                // state are still posted, so the loading state ends either way.
                if (data != null) {
                    productListData.postValue(data.first)
                    pendingToken = data.second
                }
                loadFinished.postValue(true)
                pageState.postValue(ContentState())
            }
        }

        /**
         * Pages are scanned in list order, and the first page with a buttonType-7 plan wins.
         * Before the list loads, this returns null.
         */
        fun findDefaultPlan(): Item? {
            productListData.value?.forEach { page ->
                val plan = page.comboList.firstOrNull { it.bean.buttonType == 7L }
                if (plan != null) {
                    return plan
                }
            }
            return null
        }

        /**
         * 请求购买订阅
         * @param activity Activity
         */
        fun onSubscribe(activity: Activity, onEnd: (StatusInfo) -> Unit) {
            // With no current plan, onEnd receives Failed at once, and no loading state is shown.
            val subReq = currentPlan.value ?: return onEnd(StatusInfo(PayStatus.Failed))
            // The spinner stays up until the purchase coroutine finishes.
            pageState.value = LoadingState("", showSpinner = true)
            // viewModelScope runs on the main dispatcher, so setting pageState and calling onEnd
            // after withContext happen on the main thread. If the ViewModel is cleared first, the
            // coroutine is cancelled and onEnd never runs.
            viewModelScope.launch {
                val status = withContext(AppDispatchers.io) {
                    val platform = if (isGoogleChannel) {
                        PayPlatform.Google
                    } else {
                        PayPlatform.Alipay
                    }

                    // The token used is whatever the last product load stored, and it may be null.
                    WalletRepository.subscribe(
                        activity = activity,
                        payChannel = platform,
                        privilegeBean = subReq.bean,
                        chargeIdStr = pendingToken
                    )
                }

                // The spinner is cleared before the callback runs, so the callback can freely
                // close the page or show dialogs.
                pageState.value = ContentState()
                onEnd(status)
            }
        }
    }

    companion object {
        /** Tag. */
        val TAG = "SubscribeFragment"
    }
}
