/*
 * Shows a subscription detail page whose ViewModel derives display values from the host's shared
 * state and event LiveData and starts a subscription fetch when it is created. The fragment binds
 * a list layout to itself as the list model and to the ViewModel as the list state, and delegates
 * page parameters, extras and results to a params holder. A companion adapter renders each
 * privilege as a single-text row.
 */
package wallet.subscription

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerListBinding
import app.binding.SingleTextBinding
import app.event.Event
import app.executor2.AppDispatchers
import page.PageInfo
import app.paging.BaseFragment
import app.paging.BaseViewModel
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import wallet.subscription.SubscribePageState as PageState
import wallet.subscription.RowViewHolder as BindingViewHolder
import wallet.subscription.RowItemBinder as SimpleItemBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.WalletResources
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeDetailActivity
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getString
import com.pelneren.moss.common.util.isNotNullOrBlank
import com.pelneren.moss.common.util.runSafely
import wallet.subscription.SubscribeParamsHolder as ParamsHolder
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import app.wallet.WalletRepository

/**
 * 订阅详情页：展示当前订阅计划、续费与到期时间以及权益列表。
 */
class SubscribeDetailFragment : BaseFragment(), PageState<PageInfo> {

    class SubscriptionViewModel : BaseViewModel() {

        /**
         * Comes from the host's event stream rather than the state stream used by the fields
         * below.
         */
        val planName: LiveData<String?> = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).eventData.map { data ->
            return@map data.formattedTotalCredits
        }

        private val subscriptionData = ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).stateData

        val status: LiveData<String?> = subscriptionData.map { data ->
            return@map data?.subscription?.title
        }

        /**
         * True only for a positive end time: a null or zero endTime yields false.
         */
        val expiryTimestamp: LiveData<Boolean> = subscriptionData.map { data ->
            return@map data?.subscription?.endTime.let { time -> (time != null && time > 0) }
        }

        private val shortDF by lazy { SimpleDateFormat("yyyy/MM/dd") }

        private val dateDF by lazy { SimpleDateFormat("MMM.dd yyyy") }

        /**
         * Reading dateDF here initializes it when the ViewModel is constructed.
         */
        private val dateFormat: SimpleDateFormat = dateDF

        /**
         * DateFormat formats a numeric endTime as epoch milliseconds, and a null one throws
         * IllegalArgumentException, which happens inside runSafely.
         */
        val expiryTimestampText = subscriptionData.map { data ->
            return@map runSafely {
                "${getString(WalletResources.Strings.expireLabel)}: ${
                    dateFormat.format(
                        data?.subscription?.endTime
                    )
                }"
            }
        }

        val renewTimestampText = subscriptionData.map { data ->
            return@map runSafely {
                "${getString(WalletResources.Strings.renewLabel)}: ${
                    dateFormat.format(
                        data?.subscription?.endTime
                    )
                }"
            }
        }

        /**
         * True when nextSubTitle is non-null and not blank.
         */
        val hasValidPlanId: LiveData<Boolean> = subscriptionData.map { data ->
            return@map data?.subscription?.nextSubTitle.isNotNullOrBlank()
        }

        val currentPlanId: LiveData<String?> = subscriptionData.map { data ->
            return@map data?.subscription?.nextSubTitle
        }

        /**
         * Each privilege string becomes one InfoItem with that string as desc; a missing
         * subscription or privilege list gives null rather than an empty list.
         */
        val titleMapper: LiveData<List<InfoItem>?> = subscriptionData.map { data ->
            data?.subscription?.privileges?.map { title ->
                InfoItem(
                    desc = title,
                    icon = "1",
                    detail = "1"
                )
            }
        }

        init {
            // Runs once per ViewModel instance on the io dispatcher and is cancelled with
            // viewModelScope when the ViewModel is cleared.
            viewModelScope.launch(AppDispatchers.io) { WalletRepository.fetchSubscription() }
        }
    }

    private val pageEvents = ParamsHolder<PageInfo>()

    private val viewModelLazy = viewModels<SubscriptionViewModel>()

    /**
     * Computed on first access and then cached, so reading it before the fragment is attached
     * caches false.
     */
    private val isHostActivityLazy by lazy { isHostActivity(this) }

    private val layoutResId = WalletResources.Layout.subscribeDetailLayout

    private val adapterLazy: MultiTypeAdapter by lazy { createAdapter() }

    override val layoutRes get() = layoutResId

    /**
     * The constant key is also what openSubscribePage and onPlanManageClick put into PageInfo.
     */
    override fun getKey() = pageName

    override fun bindView(view: View): ViewBinding {
        return RecyclerListBinding.bind(view).also {
            it.listModel = this
            it.listState = viewModel
            // The view lifecycle owner lets LiveData used by the layout stop updating once the
            // view is destroyed, even if the fragment lives on.
            it.lifecycleOwner = getViewLifecycleOwner()
            bindParams()
        }
    }

    override fun Fragment.bindParams() {
        // Calls the holder's own Fragment.bindParams with the receiver fragment, not the holder,
        // as its receiver.
        with(pageEvents) { this@bindParams.bindParams() }
    }

    override fun onRefresh() {
        // Logs a page_view event on every refresh.
        Event("page_view").trackFragment(this)
    }

    override fun getExtras2() = pageEvents.getExtras2()

    override val viewModel: SubscriptionViewModel get() = viewModelLazy.value

    /**
     * Null when there is no binding or it is not a RecyclerListBinding.
     */
    override val binding: RecyclerListBinding? get() = super.binding as? RecyclerListBinding

    fun getAdapter(): MultiTypeAdapter = adapterLazy

    override fun getResult(): PageInfo? = pageEvents.getResult()

    fun isInSubscriptionActivity(): Boolean = isHostActivityLazy

    fun openSubscribePage() {
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).trackEvent(context, PageInfo(getKey()))
    }

    fun onPlanManageClick() {
        Event("plan_manage_click").trackFragment(this)
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java)
            .launchSubscribePage(context, PageInfo(getKey()))
    }

    fun setupTitleBar() {
        // Closes the host activity rather than configuring any title view.
        finishHostActivity()
    }

    companion object {

        /**
         * 页面的标识键名
         */
        const val pageName = "subscription_detail_page"

        /**
         * Each holder gets its binding in onBind, and that binding is read again when payloads are
         * bound.
         */
        internal fun createAdapter(): MultiTypeAdapter {
            return MultiTypeAdapter().apply {
                setHasStableIds(true)
                register(
                    InfoItem::class.java,
                    SimpleItemBinder(
                        resLayoutId = WalletResources.Layout.subscribeDetailItemLayout,
                        onBind = { configureItemBinder(this) },
                        onBindPayloads = { item, payloads -> bindSubscriptionItem(this, item, payloads) }
                    )
                )
            }
        }

        /**
         * Assumes configureItemBinder already stored a SingleTextBinding on this holder; any other
         * binding makes the cast throw ClassCastException.
         */
        internal fun bindSubscriptionItem(binder: BindingViewHolder, item: InfoItem, payloads: List<Any>) {
            (binder.binding as SingleTextBinding).text.text = item.desc
        }

        internal fun configureItemBinder(itemBinder: BindingViewHolder) {
            itemBinder.binding = SingleTextBinding.bind(itemBinder.itemView)
        }

        /**
         * A null activity, as before attachment, also gives false.
         */
        internal fun isHostActivity(fragment: Fragment): Boolean {
            return if (fragment.activity is SubscribeDetailActivity) return true else false
        }
    }
}
