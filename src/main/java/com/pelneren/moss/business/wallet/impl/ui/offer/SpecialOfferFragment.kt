/*
 * Shows a time-limited subscription offer built from parcelled Args, which reach
 * SpecialOfferViewModel through its factory. The fragment and the view model are both bound into
 * the layout, and each promotion item gets its own inflated price row. Tapping a row goes through
 * selectItem, so only the chosen item's selectedState is true. A background thread counts
 * countdownSeconds down, and the page closes at zero or when the item list is empty. Subscribing
 * calls WalletRepository.subscribe off the main thread with the selected item's product details
 * and closes the page on success.
 */
package com.pelneren.moss.business.wallet.impl.ui.offer

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.isNotNullOrEmpty
import app.binding.OfferDetailBinding
import app.binding.OfferPriceBinding
import app.event.Event
import app.executor2.AppDispatchers
import app.extras.getParcelableFromBundle
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.payment.model.PrivilegeBean
import app.payment.model.ProductItem
import app.payment.model.SubscriptionPromotion
import org.greenrobot.eventbus.EventBus
import page.PageInfo
import app.ui.context.PageState
import app.paging.LoadFragment
import app.paging.LoadingState
import app.paging.PageViewModel
import app.paging.TextState
import app.ui.delegate.PageStateDelegate as DefaultPageState
import app.subscribe.PayChannel
import app.subscribe.ToggleFlag
import app.wallet.WalletRepository
import app.wallet.PayStatus

class SpecialOfferFragment : LoadFragment(), PageState<PageInfo> by DefaultPageState<PageInfo>() {
    override val layoutRes = R.layout.wallet_special_offer_fragment
    /**
     * Args must be present in the fragment's arguments; the !! throws when they are missing.
     */
    override val viewModel: SpecialOfferViewModel by viewModels {
        SpecialOfferViewModel.ViewModelFactory(arguments?.getParcelableFromBundle<Args>()!!)
    }
    override val pageName = "special_offer_page"
    override val binding: OfferDetailBinding?
        get() = super.binding as? OfferDetailBinding

    /**
     * The layout gets the fragment as offerViewModel for its click handlers and the view model as
     * offerItem; the lifecycle owner lets it observe LiveData.
     */
    override fun bindView(view: View) = OfferDetailBinding.bind(view).apply {
        offerViewModel = this@SpecialOfferFragment
        offerItem = viewModel
        lifecycleOwner = viewLifecycleOwner
    }

    fun closePage() {
        finishHostActivity()
    }

    /**
     * Clears the flag on every listed item before setting the chosen one, and stores the item that
     * onSubscribeClick later buys.
     */
    fun selectItem(item: SpecialOfferViewModel.SubItem) {
        viewModel.promotionItems.value?.forEach { it.selectedState.value = false }
        viewModel.selectedItem.value = item
        item.selectedState.value = true
    }

    fun onSubscribeClick() {
        // Shows loading before the purchase; the coroutine below replaces it with TextState on
        // every path that reaches the result.
        viewModel.pageState.value = LoadingState("", true)
        Event(
            "subscription_click", mapOf(
                "activity" to "weekly_premium",
                "triggerType" to viewModel.args.triggerType
            )
        ).trackFragment(this)
        lifecycleScope.launch {
            val selectedItem = viewModel.selectedItem.value ?: return@launch
            // The repository call runs on the IO dispatcher, and the coroutine resumes on the main
            // thread to update LiveData and close the page.
            val result = withContext(AppDispatchers.io) {
                WalletRepository.subscribe(requireActivity(), PayChannel.Google, selectedItem.productDetails, null)
            }

            when (result.status) {
                PayStatus.Success -> {
                    // On success a ToggleFlag event is posted on the default EventBus before the
                    // host activity closes.
                    EventBus.getDefault().post(ToggleFlag())
                    finishHostActivity()
                }

                else -> {
                    viewModel.pageState.value = TextState()
                }
            }
            viewModel.pageState.value = TextState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { binding ->
            viewModel.promotionItems.observe(viewLifecycleOwner) { items ->
                if (!items.isNullOrEmpty()) {
                    selectItem(items.first())
                } else {
                    finishHostActivity()
                    return@observe
                }
                binding.actionRow.removeAllViews()
                items.forEach {
                    OfferPriceBinding.inflate(layoutInflater).apply {
                        offerViewModel = this@SpecialOfferFragment
                        lifecycleOwner = viewLifecycleOwner
                        offerItem = it
                        binding.actionRow.addView(root)
                    }
                }
            }

            // The current value is delivered on observe, so Args starting at zero or below close
            // the page at once.
            viewModel.countdownSeconds.observe(viewLifecycleOwner) { seconds ->
                if (seconds <= 0) finishHostActivity()
            }
            // startCountdown ignores repeat calls, so a recreated view does not start a second
            // thread.
            viewModel.startCountdown()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        Event("page_view", mapOf("activity" to "weekly_premium", "triggerType" to viewModel.args.triggerType)).trackFragment(this)
    }

    @Parcelize
    class Args(
        val promotionItems: List<SpecialOfferViewModel.SubItem>,
        val remainingSeconds: Int,
        var triggerType: String = ""
    ) : Parcelable

    class SpecialOfferViewModel(val args: Args) : PageViewModel() {

        /**
         * Takes the first promotion item, so Args with an empty list throw while the view model is
         * built.
         */
        var selectedItem = MutableLiveData(args.promotionItems.first())
        val promotionItems = MutableLiveData<List<SubItem>>(args.promotionItems)
        val countdownSeconds = MutableLiveData<Int>(args.remainingSeconds).apply {
            observeForever { }
        }
        /**
         * Example: 125 seconds gives (125 % 3600) / 60 = 2, shown as "02"; whole hours are
         * dropped, so 3725 also gives "02".
         */
        val minutesText = countdownSeconds.map {
            String.format("%02d", (it % 3600) / 60)
        }
        /**
         * Example: 125 seconds gives 125 % 60 = 5, shown as "05".
         */
        val secondsText = countdownSeconds.map {
            String.format("%02d", it % 60)
        }
        /** The binding's name for [minutesText]. */
        val titleText get() = minutesText

        private var countdownStarted = false

        fun startCountdown() {
            if (countdownStarted) return
            countdownStarted = true
            // Ticks the remaining seconds down once per second off the main thread.
            object : Thread() {
                override fun run() {
                    // Example: starting at 3, the loop posts 2 at once, then 1 and 0 a second
                    // apart, and stops when the counter reaches 0; a null value counts as 0 and
                    // posts nothing. postValue is needed because this runs on a plain thread.
                    var tickCount = countdownSeconds.value ?: 0
                    while (tickCount-- > 0) {
                        countdownSeconds.postValue(tickCount)
                        sleep(1000)
                    }
                }
            }.start()
        }

        class ViewModelFactory(private val args: Args) : ViewModelProvider.Factory {
            /**
             * Returns a SpecialOfferViewModel whatever class is requested, through an unchecked
             * cast.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SpecialOfferViewModel(args) as T
            }
        }

        /**
         * Only the two constructor properties are written to the parcel; everything in the body is
         * recomputed from them when an item is created or read back.
         */
        @Parcelize
        class SubItem(
            val promotionInfo: SubscriptionPromotion,
            val product: ProductItem
        ) : Parcelable {
            val promotionId = promotionInfo.promotionUrl
            /**
             * Falls back to a default PrivilegeBean when the promotion carries no subscription.
             */
            val productDetails = promotionInfo.subscription ?: PrivilegeBean()
            val productName = product.displayPriceValue
            /**
             * The original display price is given only when the original pay amount is positive;
             * otherwise null.
             */
            val subTitle: String?
                get() = if (product.originalPayAmountValue > 0) product.originalDisplayPriceValue else null
            val priceText: String
                get() {
                    val displayPrice = product.displayPriceValue
                    // Falls back to the numeric pay amount when the display price is empty.
                    return if (displayPrice.isEmpty()) product.payAmountValue.toString() else displayPrice
                }
            /**
             * Formats the original-price string with the subtitle, or with an empty string, then
             * colors the first place the subtitle appears; no span is set when the subtitle is
             * null or not found.
             */
            val highlightedText = SpannableString(
                ResourceUtils.getString(R.string.special_offer_original_price, subTitle.orEmpty())
            ).also { sp ->
                val subTitleText = subTitle ?: return@also
                sp.indexOf(subTitleText).takeIf { it > -1 }?.let {
                    sp.setSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(R.color.special_offer_highlight)),
                        it, it + subTitleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            val descriptionText = ResourceUtils.getString(R.string.special_offer_price, productName)
            /**
             * Duration types 1, 2 and 4 get their own label; any other value, such as 3, gets the
             * generic one. Each label starts with " / ".
             */
            val durationLabel = productDetails.durationTypeValue.let { type ->
                when (type) {
                    1L -> " / " + ResourceUtils.getString(R.string.subscription_duration_type_one)
                    2L -> " / " + ResourceUtils.getString(R.string.subscription_duration_type_two)
                    4L -> " / " + ResourceUtils.getString(R.string.subscription_duration_type_four)
                    else -> " / " + ResourceUtils.getString(R.string.subscription_duration_other)
                }
            }
            val selectedState = MutableLiveData<Boolean>(false)
            val periodText: String
                get() {
                    return productDetails.name ?: ""
                }

            val priceText2 = MutableLiveData(productDetails.promotionDesc)
            /**
             * True when the promotion description is neither null nor empty.
             */
            val recurring = productDetails.promotionDesc.isNotNullOrEmpty()
            // The names the offer's data binding reads these under.
            val subtitle get() = subTitle
            val displayName get() = productName
            fun isRecurring() = recurring
        }
    }
}
