/*
 * Keeps the app's wallet state in one singleton and runs its payment flows against the backend and
 * a payment provider obtained from the service loader. Subscription, equity and credit snapshots
 * are fetched over the network and pushed into LiveData for observers. Equity is also persisted in
 * MMKV and announced on EventBus. Credit and subscription purchases follow the same sequence:
 * create a charge order on the server, hand it to the provider to launch the payment, then poll
 * the charge status and send one payment_result tracking event. Product lists for the subscribe,
 * recharge and special-offer screens are built by matching server combos with the provider's
 * product details.
 */
package app.wallet

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import account2.AccountManager
import app.event.Event
import app.executor2.AppDispatchers
import app.kv.MmkvObjectProperty
import app.kv.MmkvPrimitiveProperty
import app.payment.model.CreditBean
import app.payment.model.CreditData
import app.payment.model.CreditResp
import app.payment.model.PayResp
import app.payment.model.PrivilegeBean
import app.payment.model.PrivilegeResp
import app.payment.model.ProductBean
import app.payment.model.ProductItem
import app.payment.model.PromotionResponse
import app.payment.model.PurchaseStatusResp
import app.payment.model.SubscriptionPromotion
import app.payment.model.TransactionPage
import app.payment.model.UserEquityData
import app.payment.model.UserSubscriptionResp
import privacy.PrivacyAction
import privacy.PrivacyManager
import app.sequence.ClaymoreServiceLoader
import app.subscribe.PayChannel
import app.subscribe.ErrorInfo
import app.subscribe.PaymentProvider
import app.subscribe.ProductDetails
import app.subscribe.ProductInfo
import app.subscribe.ToggleFlag
import app.subscribe.UserEquityUpdatedEvent
import app.util.jsonObjectOf
import wallet.subscription.SubscribePageItem
import wallet.subscription.SubscriptionCardBinder
import app.wallet.recharge.RechargeViewModel.Tab
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferFragment
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.RechargeItem
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.response.BaseResp
import network.response.getStatusCode
import network.response.isSuccessResp
import network.response.requireData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kv.PrimitiveKvDelegate

object WalletRepository {

    /**
     * Single MMKV instance that backs every persisted property of this object, so all of them
     * share one file.
     */
    internal val mmkv = MMKV.mmkvWithID("WalletRepository")

    /**
     * Persisted across launches and defaults to false until something sets it.
     */
    var hasPurchased: Boolean by MmkvPrimitiveProperty(Boolean::class, mmkv, "hasPurchased", false)

    /**
     * In-memory only, so it is lost on restart; getCreditProductList replaces it only when a fetch
     * yields at least one item.
     */
    var creditProducts: List<RechargeItem> = emptyList()

    /**
     * Persisted in the same MMKV store through the primitive delegate.
     */
    var promotionShowCount: Int by PrimitiveKvDelegate(Int::class, mmkv, "promotionShowCount", null)

    var promotionShowFromHome: Boolean by PrimitiveKvDelegate(Boolean::class, mmkv, "promotionShowFromHome", false)

    // Whether the one-off new-user payment event was sent; kept across launches.
    var newUserPaymentReported: Boolean by MmkvPrimitiveProperty(Boolean::class, mmkv, "newUserPaymentReported", false)

    // Whether the special offer page was already tried in this run of the app.
    var promotionTriggered: Boolean = false

    // Read under these names by the preload task and the login and refresh handlers.
    val userSubInfoLiveData get() = subscriptionLiveData

    /**
     * Reads and writes go straight to the persisted backing property. Setting it does not post to
     * userEquityLiveData, so observers only see new values that come through fetchUserEquity.
     */
    var userEquityData: UserEquityData?
        get() = _userEquityData
        set(value) {
            _userEquityData = value
        }

    /**
     * loadWalletInfo, refreshUserSubInfo, refreshUserEquity, refreshWallet and onUserLogin are
     * aliases that delegate to the fetch and refresh methods below. They block or launch exactly
     * as their targets do.
     */
    fun loadWalletInfo() = fetchBillingCredit()

    fun refreshUserSubInfo() = fetchSubscription()

    fun refreshUserEquity() = fetchUserEquity()

    fun refreshWallet() = fetchBillingCredit()

    fun onUserLogin() = refreshSubscription()

    // 用户订阅状态信息
    private val subscriptionLiveData = MutableLiveData<UserSubscriptionResp>()

    /**
     * Persisted as an object under "userEquityData", with an empty UserEquityData as the default.
     */
    var _userEquityData: UserEquityData? by MmkvObjectProperty(UserEquityData::class, mmkv, "userEquityData", UserEquityData())

    /**
     * Seeded from the persisted equity, so observers get the last known value immediately, before
     * any network fetch finishes.
     */
    private val userEquityLiveData = MutableLiveData<UserEquityData>(_userEquityData ?: UserEquityData())

    /**
     * Starts with no value; credit is never persisted, so observers see nothing until
     * fetchBillingCredit succeeds.
     */
    private val creditLiveData = MutableLiveData<CreditData?>()

    /**
     * Registration runs the first time the object is touched, which is what lets
     * onRefreshUserSubInfoEvent receive ToggleFlag posts.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Buys a credit combo and returns the outcome. ApiException failures become Failed, or Cancel
     * when silent. Any other exception, such as one from a non-null assertion, is not caught and
     * reaches the caller.
     */
    suspend fun purchaseCredits(activity: Activity, payChannel: PayChannel, creditBean: CreditBean): StatusInfo {

        var chargeIdString: String? = null
        // Starts with status 1; every exit path below overwrites it with 0 (paid), 4 (timed out),
        // 2 (silent) or 1 (failed) before tracking.
        val trackEvent = Event(
            "payment_result", mutableMapOf(
                "status" to 1,
                "product_type" to "credit",
                "product_id" to (creditBean.productIdValue ?: ""),
                "channel" to payChannel.channel
            )
        )

        try {
            /**
             * 第一步：调用充值接口，获取充值单信息
             */
            val url = "/v1/api/charge/pay_combo"
            val jsonObject = jsonObjectOf(
                "creditCombo" to jsonObjectOf(
                    "comboID" to creditBean.comboIdValue,
                    "credit" to creditBean.creditValue,
                    "amount" to creditBean.amountValue
                )
            )
            val payResp = NetworkManager.postJson<BaseResp<PayResp>>(url, body = jsonObject)
            if (!payResp.isSuccessResp) {
                throw ApiException(
                    code = payResp.getStatusCode(),
                    detail = "pay_combo failed:${payResp?.message}--exception:${payResp?.exception?.message}--network status:${ResourceUtils.networkStatus()}"
                )
            }
            // The charge id is also needed by the provider and the status polling below.
            chargeIdString = payResp.requireData.getChargeIdString()
            trackEvent.putString("charge_id", chargeIdString)

            /**
             * 第二步：构造一个对象，用于拉起支付
             */
            val prepareInfo = ProductInfo(creditBean.productIdValue ?: "", chargeIdString, payResp.requireData.getJumpUrl() ?: "")

            val provider: PaymentProvider = ClaymoreServiceLoader.loadFirst(PaymentProvider::class.java)
            // A null result from the provider throws here, outside the ApiException handling.
            val result: ErrorInfo = provider.startRecharge(activity, payChannel, prepareInfo)!!
            // 拉起支付失败
            if (!result.success) {
                // errorCode 1000 marks the exception as silent, which the catch block turns into
                // Cancel instead of Failed.
                throw ApiException(result.errorCode, result.errorMsg, result.errorCode == 1000)
            }
            // Waits a second before the first status query.
            delay(1000L)

            /**
             * 第三步：拉起支付成功，查询订单支付状态
             */
            val payUrl = "/v1/api/charge/get_charge_status"
            // Up to three queries. Status 2 ends the loop as paid and status 3 throws. Anything
            // else, including a null response, costs one try and a 2 s wait. Example: three
            // pending answers take about 1 s + 3 × 2 s = 7 s and end as Timeout.
            var payTimes = 3
            var paySuccess = false
            while (payTimes > 0) {
                val statusResp = NetworkManager.get<BaseResp<PurchaseStatusResp>>(payUrl, mapOf("chargeID" to (chargeIdString ?: "")))
                if (statusResp?.data?.statusValue == 2) {
                    paySuccess = true
                    break
                } else if (statusResp?.data?.statusValue == 3) {
                    // 充值失败
                    throw ApiException(
                        statusResp.getStatusCode(),
                        "get_charge_status failed:${statusResp?.message}--exception:${statusResp?.exception?.message}--network status:${ResourceUtils.networkStatus()}"
                    )
                } else {
                    payTimes--
                    delay(2000L)
                    continue
                }
            }
            // Tracking happens once the outcome is known: 0 when paid, 4 when polling ran out.
            trackEvent.putLong("status", if (paySuccess) 0 else 4).trackWithoutPage()
            if (paySuccess) {
                // A Purchase privacy action is recorded only for a confirmed payment.
                ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).addPrivacyAction(PrivacyAction.Purchase)
            }
            // 充值成功
            return StatusInfo(if (paySuccess) CreditCombo.Success else CreditCombo.Timeout, chargeIdString)
        } catch (e: ApiException) {
            // The error code and detail are attached before status is set, so the failure event
            // carries both.
            trackEvent.putInt("error_code", e.code).putString("error_msg", e.detail)
                .putLong("status", if (e.silent) 2 else 1).trackWithoutPage()
            return StatusInfo(if (e.silent) CreditCombo.Cancel else CreditCombo.Failed)
        }
    }

    /**
     * 支付：Subscribe 订阅
     */
    suspend fun subscribe(activity: Activity, payChannel: PayChannel, privilegeBean: PrivilegeBean, chargeIdStr: String?): StatusInfo {

        // Stays null when the caller passes an existing charge id, because the order-creation step
        // is then skipped.
        var chargeIdString: String? = null

        val trackEvent = Event(
            "payment_result", mutableMapOf(
                "status" to 1,
                "product_type" to "subscription",
                "product_id" to (privilegeBean.productId ?: ""),
                "channel" to payChannel.channel
            )
        )

        // Both order fields reach ProductDetails: the caller's chargeIdStr and the newly created
        // chargeIdString.
        try {
            var payResp: BaseResp<PayResp>? = null

            /**
             * 第一步：调用充值接口，获取充值单信息
             */
            if (chargeIdStr == null || chargeIdStr.isBlank()) {
                val url = "/v1/api/charge/pay_privilege_combo"
                val jsonObject = jsonObjectOf(
                    "privilegeCombo" to jsonObjectOf(
                        "comboID" to privilegeBean.comboIdValue,
                        "payAmount" to (privilegeBean.realPayAmount?.takeIf { it > 0 } ?: privilegeBean.payAmount),
                        "refundAmount" to privilegeBean.refundAmount
                    )
                )

                payResp = NetworkManager.postJson<BaseResp<PayResp>>(url, body = jsonObject)
                if (!payResp.isSuccessResp) {
                    throw ApiException(
                        code = payResp.getStatusCode(),
                        detail = "pay_privilege_combo failed:${payResp?.message}--exception:${payResp?.exception?.message}--network status:${ResourceUtils.networkStatus()}"
                    )
                }
                chargeIdString = payResp.requireData.getChargeIdString()
                trackEvent.putString("charge_id", chargeIdString)
            }

            /**
             * 第二步：构造一个对象，用于拉起支付
             */
            val provider: PaymentProvider = ClaymoreServiceLoader.loadFirst(PaymentProvider::class.java)
            // When the order step was skipped, payResp is null, so the jump URL falls back to an
            // empty string.
            val prepareInfo = ProductDetails(
                privilegeBean.productId ?: "", privilegeBean.discountId, chargeIdStr, chargeIdString, payResp?.data?.getJumpUrl() ?: ""
            )
            // As with credits, a null result from startPayment throws past the ApiException
            // handler.
            val result = provider.startPayment(activity, payChannel, prepareInfo)!!

            // 拉起支付失败
            if (result.success.not()) {
                throw ApiException(result.errorCode, result.errorMsg, result.errorCode == 1000)
            }

            // chargeIdString 为空时不查询订单状态，直接返回成功
            if (chargeIdString.isNotNullOrEmpty().not()) {
                // This branch runs whenever no new order was created. It tracks success without
                // polling, waits 5 s, and returns Success with a null charge id.
                trackEvent.putLong("status", 0).trackWithoutPage()
                delay(5000L)
                return StatusInfo(CreditCombo.Success, chargeIdString)
            }

            delay(1000L)
            /**
             * 第三步：拉起支付成功，查询订单支付状态
             */
            val payUrl = "/v1/api/charge/get_charge_status"
            // Same polling rules as purchaseCredits: three tries, status 2 paid, status 3 failed,
            // otherwise wait 2 s.
            var payTimes = 3
            var paySuccess = false
            while (payTimes > 0) {
                val statusResp = NetworkManager.get<BaseResp<PurchaseStatusResp>>(payUrl, mapOf("chargeID" to (chargeIdString ?: "")))
                if (statusResp?.data?.statusValue == 2) {
                    paySuccess = true
                    break
                } else if (statusResp?.data?.statusValue == 3) {
                    // 充值失败
                    throw ApiException(
                        statusResp.getStatusCode(),
                        "get_charge_status failed:${statusResp?.message}--exception:${statusResp?.exception?.message}--network status:${ResourceUtils.networkStatus()}"
                    )
                } else {
                    payTimes--
                    delay(2000L)
                    continue
                }
            }

            if (paySuccess) {
                ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).addPrivacyAction(PrivacyAction.Purchase)
            }
            trackEvent.putLong("status", if (paySuccess) 0 else 4).trackWithoutPage()
            // 充值成功
            return StatusInfo(if (paySuccess) CreditCombo.Success else CreditCombo.Timeout, chargeIdString)
        } catch (e: ApiException) {
            trackEvent.putInt("error_code", e.code).putString("error_msg", e.detail)
                .putLong("status", if (e.silent) 2 else 1).trackWithoutPage()
            return StatusInfo(if (e.silent) CreditCombo.Cancel else CreditCombo.Failed)
        }
    }

    /**
     * The three getters hand out the mutable LiveData itself, so callers can both observe it and
     * post to it.
     */
    fun getSubscriptionLiveDataValue(): MutableLiveData<UserSubscriptionResp> {
        return subscriptionLiveData
    }

    fun getCreditLiveDataValue(): MutableLiveData<CreditData?> {
        return creditLiveData
    }

    fun getUserEquityLiveDataValue(): MutableLiveData<UserEquityData> {
        return userEquityLiveData
    }

    /**
     * Refreshes immediately only for a logged-in user. The listener is registered either way.
     */
    fun init() {
        if (AccountManager.checkLogin()) {
            refreshSubscription()
        }
        AccountManager.addListener(LoginStateListener())
    }

    /** The subscribe page's name for [getSubscribePageInfoList]. */
    suspend fun loadSubscribeProducts() = getSubscribePageInfoList()

    /**
     * 充值：获取订阅页面权益列表；返回 Pair（List<SubscribePageItem>，receipt）
     */
    suspend fun getSubscribePageInfoList(): Pair<List<SubscribePageItem>, String>? {
        // Returns null on an unsuccessful response. It returns an empty list paired with the
        // receipt when the server sends no durations.
        val url = "/v2/api/charge/combo/app/privilege"
        val subscribeResp = NetworkManager.get<BaseResp<PrivilegeResp>>(url)
        if (subscribeResp.isSuccessResp.not()) {
            return null
        }

        val list = ArrayList<SubscribePageItem>()
        val durations = subscribeResp.requireData.subscriptionDurationsValue ?: return list to subscribeResp.requireData.receiptValue
        for (duration in durations) {
            val item = SubscribePageItem(duration)

            val priceList = ArrayList<ProductBean>()
            // One ProductBean per privilege, with missing fields replaced by empty strings or 0,
            // so the provider gets a complete request.
            for (privilege in duration.subscriptionsValue) {
                priceList.add(
                    ProductBean(
                        productId = privilege.productId ?: "",
                        comboId = privilege.comboIdValue ?: 0,
                        offerId = privilege.discountId ?: "",
                        priceAmount = privilege.payAmount ?: 0,
                        currency = privilege.currencyText ?: ""
                    )
                )
            }

            val provider = ClaymoreServiceLoader.loadFirst(PaymentProvider::class.java)
            // The provider is queried once per duration, so N durations cost N lookups.
            val productInfoList = provider.fetchItems(priceList)!!
            // Each product from the provider is matched back to its privilege by productId. A
            // product with no matching privilege throws IllegalStateException and aborts the whole
            // list.
            item.comboList = withContext(AppDispatchers.fastMain) {
                productInfoList.map { productInfo ->
                    SubscriptionCardBinder.Item(
                        bean = duration.subscriptionsValue.find { it.productId == productInfo.bean.productId } ?: error("can't find privilege."), product = productInfo
                    )
                }
            }

            // 优先选中 privilegeType 为 7 的套餐，没有就选中第一个
            val preferredCombo = item.comboList.firstOrNull { it.bean.privilegeType == 7 }
            if (preferredCombo != null) {
                // postValue sets the flag asynchronously on the main thread, so selected is not
                // yet true when this method returns.
                preferredCombo.selected.postValue(true)
            } else {
                item.comboList.firstOrNull()?.selected?.postValue(true)
            }

            // A duration whose products all failed to resolve is dropped from the result.
            if (item.comboList.isNotEmpty()) {
                list.add(item)
            }
        }
        return list to subscribeResp.requireData.receiptValue
    }


    /**
     * 获取当前用户订阅情况
     */
    fun fetchSubscription(): UserSubscriptionResp? {
        val url = "/v1/api/user/subscription"
        val userSubInfoResponse = NetworkManager.get<BaseResp<UserSubscriptionResp>>(url)
        // LiveData is updated only on success. The returned data is read even on failure and may
        // be null.
        if (userSubInfoResponse.isSuccessResp) {
            subscriptionLiveData.postValue(userSubInfoResponse.requireData)
        }
        return userSubInfoResponse?.data
    }

    fun fetchUserEquity(): UserEquityData? {
        val url = "/v1/api/user/equity"
        val userEquityResponse = NetworkManager.get<BaseResp<UserEquityData>>(url)

        if (userEquityResponse.isSuccessResp) {
            // Persist first, then post to LiveData, then fire the event. Subscribers to
            // UserEquityUpdatedEvent can therefore read userEquityData and get the new value.
            _userEquityData = userEquityResponse.requireData
            userEquityLiveData.postValue(userEquityResponse.requireData)
            org.greenrobot.eventbus.EventBus.getDefault().post(UserEquityUpdatedEvent())
        }

        return userEquityResponse?.data
    }

    fun fetchBillingCredit(): CreditData? {
        val url = "/v1/api/billing/credit"
        val userEquityResponse = NetworkManager.get<BaseResp<CreditData>>(url)

        if (userEquityResponse.isSuccessResp) {
            // Updates the credit LiveData only on success. The data field is returned either way.
            creditLiveData.postValue(userEquityResponse.requireData)
        }

        return userEquityResponse?.data
    }

    suspend fun getCreditProductList(): List<RechargeItem>? {
        val url = "/v1/api/charge/combo/credit"

        val offerResp = NetworkManager.get<BaseResp<CreditResp>>(url)
        if (offerResp.isSuccessResp.not()) {
            return null
        }

        val beans = ArrayList<ProductBean>()
        // A null combo list produces an empty request to the provider.
        offerResp.requireData.creditComboList?.forEach { bean ->
            beans.add(ProductBean(productId = bean.productIdValue ?: "", comboId = bean.comboIdValue ?: 0, priceAmount = bean.amountValue ?: 0, currency = bean.currencyValue ?: ""))
        }

        val provider = ClaymoreServiceLoader.loadFirst(PaymentProvider::class.java)
        val productItems = provider.fetchProducts(beans)!!

        val result = mutableListOf<RechargeItem>()
        // Provider items are matched back to server combos by comboId. Items without a matching
        // combo are skipped.
        productItems.map { item ->
            offerResp.requireData.creditComboList?.firstOrNull { it.comboIdValue == item.beanValue.comboIdValue }?.let { bean ->
                result.add(RechargeItem(bean, item))
            }
        }

        // An empty result keeps the previously cached creditProducts.
        if (result.isNotEmpty()) {
            creditProducts = result
        }

        return result
    }

    fun fetchTransactions(tab: Tab, page: Int): BaseResp<TransactionPage>? {
        // Maps the tab to the server's transaction_type.
        val type = when (tab) {
            Tab.All -> 0
            Tab.Consumed -> 1
            Tab.Purchased -> 2
            Tab.Obtained -> 3
        }

        // Example: Tab.Purchased, page 2 sends page=2, page_size=20, transaction_type=2. The raw
        // response is returned unchecked.
        val params = mapOf("page" to page, "page_size" to 20, "transaction_type" to type)
        val url = "/v1/api/billing/transactions"
        return NetworkManager.get(url, params)
    }

    /**
     * 刷新订阅信息
     */
    fun refreshSubscription() {
        // A fresh scope per call, not tied to any lifecycle. The three fetches run one after
        // another on the io dispatcher, so equity loads only after subscription returns.
        CoroutineScope(AppDispatchers.io).launch {
            // 获取用户订阅信息
            fetchSubscription()
            // 获取用户资产信息
            fetchUserEquity()
            // 获取user_credits
            fetchBillingCredit()
        }
    }

    /**
     * EventBus delivers on the main thread, so the network work is moved to io, repeating the
     * refreshSubscription sequence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserSubInfoEvent(event: ToggleFlag) {
        CoroutineScope(AppDispatchers.io).launch {
            // 获取用户订阅信息
            fetchSubscription()
            // 获取用户资产信息
            fetchUserEquity()
            // 获取user_credits
            fetchBillingCredit()
        }
    }

    /**
     * 获取优惠购gear的活动弹窗信息
     */
    suspend fun fetchPromotionResp(): PromotionResponse? {
        // Returns the response's data without checking the success status.
        val bean = withContext(AppDispatchers.io) {
            val url = "/v1/api/charge/promotion/gear"
            NetworkManager.get<BaseResp<PromotionResponse>>(url)
        }
        return bean?.data
    }

    suspend fun fetchPromotionArgs(): SpecialOfferFragment.Args? {
        // A null response leaves gearList empty. The size check below then compares against null
        // and the method returns null.
        val resp = fetchPromotionResp()
        val gearList = ArrayList<ProductBean>()
        resp?.promotions?.forEach { promotion ->
            val subscription = promotion.subscription ?: return null
            gearList.add(
                ProductBean(
                    productId = subscription.productId ?: "",
                    comboId = subscription.comboIdValue ?: 0,
                    offerId = subscription.discountId ?: "",
                    priceAmount = subscription.payAmount ?: 0,
                    currency = subscription.currencyText ?: ""
                )
            )
        }

        val provider = ClaymoreServiceLoader.loadFirst(PaymentProvider::class.java)
        val productInfoList = provider.fetchItems(gearList)!!
        val data = withContext(AppDispatchers.fastMain) {
            // Products are paired with promotions by index, so the counts must match. Any mismatch
            // yields an empty list and therefore null.
            if (productInfoList.size != resp?.promotions?.size) {
                return@withContext emptyList<SpecialOfferFragment.SpecialOfferViewModel.SubItem>()
            }

            return@withContext productInfoList.mapIndexed { index, productInfo ->
                SpecialOfferFragment.SpecialOfferViewModel.SubItem(resp!!.promotions!![index], productInfo)
            }
        }
        if (data.isEmpty()) {
            return null
        }

        // A missing countdown becomes 0.
        return SpecialOfferFragment.Args(
            data,
            resp?.countdown ?: 0
        )


    }
}
