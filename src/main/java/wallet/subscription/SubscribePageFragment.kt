/*
 * Shows one product's subscription combos as a horizontal row of cards, and below them up to five
 * privileges of the selected combo followed by a footer. bindView looks up the product whose id
 * newInstance stored, in the activity-scoped view model, and puts its combos into comboListLive,
 * whose observer rebuilds the card row. Each card's own selected LiveData holds the selection, and
 * the chosen item is mirrored into viewModel.currentPlan. Changes to currentPlan scroll the row to
 * that card and rebuild adapterItemsLive. Clicks on the header or footer open an equity comparison
 * web page for every listed combo.
 */
package wallet.subscription

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.binding.EmptyStateBinding
import app.binding.ImageTextBinding
import app.binding.WalletItemBinding
import app.binding.WalletListBinding
import app.event.Event
import app.log.Logger
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import wallet.subscription.RowItemBinder as SimpleItemBinder
import app.model.Bindable
import app.util.mainHandler
import app.webcontainer2.WebContainerService
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.WalletResources
import com.pelneren.moss.common.util.resString
import network.NetworkManager

/**
 * 订阅页，展示套餐列表及权益
 */
class SubscribePageFragment : BaseFragment() {

    override val layoutRes = WalletResources.Layout.subscribePage

    override val viewModel: SubscribeViewModel by activityViewModels()

    val adapter: MultiTypeAdapter by lazy { createAdapter() }

    val adapterItemsLive = MutableLiveData<List<Bindable>>()

    val comboListLive: MutableLiveData<List<SubscriptionCardBinder.Item>> by lazy { createComboListLive() }

    /**
     * Stable ids are enabled, and each row type has its own binder: privilege rows bind an
     * ImageTextBinding, and the single footer row binds an EmptyStateBinding whose click opens the
     * comparison page with position "footer".
     */
    private fun createAdapter() = MultiTypeAdapter().apply {
        setHasStableIds(true)
        register(SimpleItemBinder<InfoItem>(WalletResources.Layout.comboItem, {
            binding = ImageTextBinding.bind(itemView)
        }, { item, _ ->
            (binding as ImageTextBinding).item = item
        }))
        register(SimpleItemBinder<FooterItem>(WalletResources.Layout.footerItem, {
            binding = EmptyStateBinding.bind(itemView)
        }, { _, _ ->
            (binding as EmptyStateBinding).root.setOnClickListener { view ->
                onFooterClicked(view)
            }
        }))
    }

    private fun onFooterClicked(view: View) {
        openEquityCompare("footer")
    }

    private fun onHeaderClicked(view: View) {
        openEquityCompare("header")
    }

    override val binding: WalletListBinding?
        get() = super.binding as? WalletListBinding

    /**
     * The observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
     * and are added again when the view is recreated.
     */
    override fun bindView(view: View): ViewBinding {
        return WalletListBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            model = this@SubscribePageFragment
            val id = arguments?.getLong(ITEM_ID_KEY)
            val list = viewModel.productList.value
            // If no product matches the id, or the product list has no value yet, comboListLive is
            // left unchanged and no cards are drawn.
            val subscribeItem = list?.find { id != null && it.id == id }
            subscribeItem?.comboList?.let {
                comboListLive.value = it
            }
            item.valueText.setOnClickListener(::onHeaderClicked)

            viewModel.currentPlan.observe(viewLifecycleOwner) {
                onSelectedItemChanged(this, it ?: return@observe)
            }

            comboListLive.observe(viewLifecycleOwner) {
                renderComboList(this, it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If a combo is already selected, it is pushed to currentPlan again; otherwise the first
        // combo is selected. If the list has no value or is empty, the method returns before
        // refreshing the footer items.
        val defaultSelect = comboListLive.value?.firstOrNull { it.selected.value == true }
        if (defaultSelect == null) {
            val first = comboListLive.value?.firstOrNull() ?: return
            selectCombo(first)
        } else {
            viewModel.currentPlan.value = defaultSelect
        }
        refreshFooterItems()
    }

    private fun onSelectedItemChanged(
        binding: WalletListBinding,
        comboInfo: SubscriptionCardBinder.Item
    ) {
        // The post runs on a later main-thread message, after the current pass, so it works after
        // the children added by renderComboList. The child index matches the list index because
        // renderComboList adds one child for each item, in list order.
        val index = comboListLive.value?.indexOf(comboInfo) ?: -1
        if (index != -1) {
            mainHandler.post {
                scrollToChild(binding, index)
            }
        }
        refreshFooterItems()
    }

    private fun scrollToChild(
        binding: WalletListBinding,
        index: Int
    ) {
        binding.scroller.smoothScrollTo(binding.container.getChildAt(index).left, 0)
    }

    private fun renderComboList(
        binding: WalletListBinding,
        list: List<SubscriptionCardBinder.Item>
    ) {
        // All cards are rebuilt on every list change; each one observes its item through
        // viewLifecycleOwner.
        binding.container.removeAllViews()
        list.forEach {
            val view = WalletItemBinding.inflate(LayoutInflater.from(requireContext()), binding.container, false)
            binding.container.addView(view.root)
            view.itemModel = it
            view.lifecycleOwner = viewLifecycleOwner
            view.root.setOnClickListener { view ->
                onComboItemClicked(it, view)
            }
        }
    }

    private fun onComboItemClicked(
        item: SubscriptionCardBinder.Item,
        view: View
    ) {
        selectCombo(item)
    }

    fun selectCombo(item: SubscriptionCardBinder.Item) {
        // An item that is already selected returns early, so currentPlan is not set again.
        // Otherwise every card is cleared first, which leaves exactly one card selected.
        if (item.selected.value == true) {
            return
        }
        comboListLive.value?.forEach {
            it.selected.value = false
        }
        item.selected.value = true
        viewModel.currentPlan.value = item
    }

    private fun createComboListLive() = MutableLiveData<List<SubscriptionCardBinder.Item>>()

    private fun refreshFooterItems() {
        (comboListLive.value?.find { it.selected.value == true }?.bean?.privilegeDetails?.map {
            InfoItem(it.descriptionText, it.iconText, it.detailText)
        })?.let {
            val all = mutableListOf<Bindable>(*it.subList(0, it.size.coerceAtMost(5)).toTypedArray(), FooterItem())
            adapterItemsLive.value = all
        }
    }

    private fun openEquityCompare(position: String) {
        val comboList = comboListLive.value?.joinToString(",") { it.bean.comboIdValue.toString() }
        val url = NetworkManager.baseUrl + "/subscribe/equity-compare.html?comboList=${comboList}"
        Logger.logDebug(TAG) {"url:$url"}
        Event("view_details_click", mapOf("position" to position)).trackFragment(this)
        // Combo ids are comma-joined; for example, ids 3 and 7 become "3,7". If the list has no
        // value, an empty string is used.
        val comboListIds = comboListLive.value?.joinToString(",") { it.bean.comboIdValue.toString() } ?: ""
        ClaymoreServiceLoader.loadFirst(WebContainerService::class.java).openWebPage(
            requireContext(),
            resString(WalletResources.String.equityCompare),
            "videoApp_android",
            "subscribe/equity-compare.html",
            0,
            "#111213",
            "#FFFFFF",
            "light",
            showNavBar = true,
            queryParams = mapOf("comboList" to comboListIds)
        )
    }

    companion object {
        const val TAG = "SubscribePageFragment"

        const val ITEM_ID_KEY = "ITEM_ID_KEY"

        /**
         * The id stored under ITEM_ID_KEY is the one bindView uses to find the product.
         */
        fun newInstance(id: Long): SubscribePageFragment {
            return SubscribePageFragment().apply {
                arguments = bundleOf(ITEM_ID_KEY to id)
            }
        }
    }
}
