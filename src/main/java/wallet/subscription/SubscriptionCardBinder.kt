/*
 * Feeds subscription plan cards to a multi-type list. Each Item wraps a PrivilegeBean and a
 * ProductItem and derives the texts, spans, flags and spacing that the card's data-bound layout
 * reads, mostly as LiveData. The bean and product are placed in MutableLiveData, so the mapped
 * values follow any later value set on them. unitSuffix and the two spanned strings are computed
 * once, at construction. The adapter inflates one layout per card, and each ViewHolder binds an
 * Item and forwards taps to a Listener it gets through resolve.
 */
package wallet.subscription

import app.model.Bindable
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelneren.moss.business.wallet.impl.WalletResources
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.findLifecycleOwner
import com.pelneren.moss.common.util.isNotNullOrBlank
import app.binding.WalletItemBinding
import app.util.combineLatest2 as combineLatest2Default
import app.ui.display.intDpToPx
import app.ui.display.intSpToPx
import kotlin.math.roundToInt
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import app.payment.model.PrivilegeBean
import app.payment.model.ProductItem

/**
 * 订阅套餐卡片的 Binder。负责将 PrivilegeBean 数据绑定到订阅卡片布局。
 */
class SubscriptionCardBinder : BaseMultiTypeAdapter<SubscriptionCardBinder.Item, SubscriptionCardBinder.ViewHolder>() {

    companion object {
        const val TAG = "SubscriptionCardBinder"
    }

    interface Listener {
        fun onItemClick(item: Item)
    }

    /**
     * 数据项
     * 包含后端参数和商品参数
     */
    data class Item(
        val bean: PrivilegeBean,
        val product: ProductItem
    ) : Bindable {
        /**
         * The id is the product id's hash, else comboIdValue, else 0, so two items with the same
         * productId share an id.
         */
        override val id: Long get() = bean.productId?.hashCode()?.toLong() ?: bean.comboIdValue ?: 0L

        val beanLiveData = MutableLiveData(bean)
        val productLiveData = MutableLiveData(product)

        val displayPrice = productLiveData.map {
            it.displayPriceValue
        }
        /**
         * Fixed from the first bean: duration types 4, 1 and 2 get their own unit text, any other
         * value gets the default, each after " / ".
         */
        val unitSuffix = when (bean.durationTypeValue) {
            4L -> " / ${ResourceUtils.getString(WalletResources.string.subscription_duration_type_4)}"
            1L -> " / ${ResourceUtils.getString(WalletResources.string.subscription_duration_type_1)}"
            2L -> " / ${ResourceUtils.getString(WalletResources.string.subscription_duration_type_2)}"
            else -> " / ${ResourceUtils.getString(WalletResources.string.subscription_duration_default)}"
        }
        /**
         * Only button types 7 and 8 produce a label; the empty string otherwise makes
         * hasStatusLabel false and allows showBadge to be true.
         */
        val statusLabel = beanLiveData.map {
            when (it.buttonTypeValue) {
                7L -> ResourceUtils.getString(WalletResources.string.subscription_button_type_7)
                8L -> ResourceUtils.getString(WalletResources.string.subscription_button_type_8)
                else -> ""
            }
        }
        /**
         * Fills the description template with the monthly amount, then colours and bolds the first
         * place where that amount's text appears. For example, "Get %s credits" with 300 gives
         * "Get 300 credits", with spans over index 4 to 7. If the number isn't found, no span is
         * set.
         */
        val highlightedTitle = SpannableString(
            String.format(
                bean.bonusCreditsValue?.perMonthAmountDescValue.orEmpty(),
                bean.bonusCreditsValue?.perMonthAmountValue
            )
        ).also { spannable ->
            val creditsCount = bean.bonusCreditsValue?.perMonthAmountValue.toString()
            val start = spannable.indexOf(creditsCount)
            if (start > -1) {
                spannable.setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(WalletResources.color.subscription_highlight)),
                    start,
                    start + creditsCount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + creditsCount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        /**
         * Same template-and-highlight step for the video count, but with colour only and no bold.
         */
        val highlightedSubtitle = SpannableString(
            String.format(
                bean.bonusCreditsValue?.generateVideosDescValue.orEmpty(),
                bean.bonusCreditsValue?.generateVideosCountValue
            )
        ).also { spannable ->
            val videoCountText = bean.bonusCreditsValue?.generateVideosCountValue ?: ""
            val start = spannable.indexOf(videoCountText)
            if (start > -1) {
                spannable.setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(WalletResources.color.subscription_highlight)),
                    start,
                    start + videoCountText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        val hasStatusLabel = statusLabel.map { it.isNotNullOrBlank() }
        val selected = MutableLiveData(false)
        /**
         * The rate is a fraction: 0.25 rounds to 25, which discountLabel shows as "-25%" and
         * hasDiscount counts only when it is above 0.
         */
        val discountPercent = productLiveData.map {
            (it.getDiscountRate() * 100).roundToInt()
        }
        /**
         * Yields the original display price only when originalPayAmountValue is above 0; otherwise
         * null, which hasPromo turns into false.
         */
        val promoText = productLiveData.map {
            if (it.originalPayAmountValue > 0) it.originalDisplayPriceValue else null
        }
        /**
         * Uses the original display price when the current one is empty.
         */
        val displayName = productLiveData.map { product ->
            val displayPrice = product.displayPriceValue
            (if (displayPrice.isEmpty()) product.originalDisplayPriceValue else displayPrice).toString()
        }
        val cardMargin = 30.intSpToPx()
        val subtitleText = MutableLiveData(bean.promotionDesc)

        /**
         * 有推广文案且没有状态标签时为 true
         */
        val showBadge = MediatorLiveData(false).combineLatest2Default(
            subtitleText,
            statusLabel
        ) { text, label ->
            text.isNotNullOrBlank() && label.isNullOrEmpty()
        }

        val hasDiscount: LiveData<Boolean> = discountPercent.map { it > 0 }
        val discountLabel: LiveData<String> = discountPercent.map { "-$it%" }
        val hasPromo: LiveData<Boolean> = promoText.map { it != null }
        /**
         * 0 px while the badge shows, otherwise 28dp converted to px.
         */
        val topSpacing = showBadge.map {
            if (it) 0 else 28.intDpToPx()
        }

        val safeTitle: String
            get() = bean.name.orEmpty()

        // The names the card's data binding (WalletDetailBinding) reads these under.
        val dateText: String get() = safeTitle
        val description get() = displayPrice
        val subtitle get() = promoText
        val title get() = subtitleText
        val visible get() = showBadge
        val name get() = discountLabel
        val expanded get() = hasDiscount
        val titleLive get() = statusLabel
        val loading get() = hasStatusLabel
        /** The card itself is always shown. */
        val enabledLive: LiveData<Boolean> = MutableLiveData(true)
        // The subscribe page's names for the price and its period.
        val priceText get() = displayPrice
        val priceAmount get() = displayPrice
        val pricePeriod get() = unitSuffix
    }

    /**
     * Inflated without attaching to parent, because the list attaches the view itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(WalletResources.layout.item_subscription_card, parent, false))
    }

    class ViewHolder(itemView: View) : BaseViewHolder<Item>(itemView) {
        var item: Item? = null

        val binding = WalletItemBinding.bind(itemView)

        /**
         * The holder itself is the header model, and the owner found from the view hierarchy lets
         * an Item's LiveData fields update the layout.
         */
        init {
            binding.setHeaderModel(this)
            binding.lifecycleOwner = itemView.findLifecycleOwner()
        }

        /**
         * executePendingBindings applies the new Item at once, so a recycled view does not keep
         * the previous card's values until the next frame.
         */
        override fun bindData(item: Item) {
            super.bindData(item)
            this.item = item
            binding.setItemModel(item)
            binding.executePendingBindings()
        }

        /**
         * Does nothing until an Item is bound, or when resolve returns no Listener.
         */
        fun dispatchClick() {
            data?.let { item ->
                resolve(Listener::class)?.onItemClick(item)
            }
        }
    }


}
