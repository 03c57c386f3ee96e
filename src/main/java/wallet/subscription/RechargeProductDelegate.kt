/*
 * Shows each recharge product as a data-bound list row. The delegate inflates the row and passes
 * the fragment to each holder, which binds a ProductItemModel. The model wraps a PrivilegeBean and
 * ProductItem, works out the name and unit suffix once, and exposes selection and subtitle as
 * LiveData.
 */
package wallet.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.Bindable
import app.binding.ItemBindingBase
import app.payment.model.PrivilegeBean
import app.payment.model.ProductItem
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import com.pelneren.moss.business.wallet.impl.WalletResources
import com.pelneren.moss.common.util.ResourceUtils

class RechargeProductDelegate(private val fragment: SubscribePageFragment) : BaseMultiTypeAdapter<RechargeProductDelegate.ProductItemModel, RechargeProductDelegate.ProductViewHolder>() {
	override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductViewHolder =
		ProductViewHolder(
			inflater.inflate(WalletResources.Layout.itemRecharge, parent, false),
			fragment
		)

	class ProductViewHolder(
		view: View,
		private val fragment: SubscribePageFragment
	) : BaseViewHolder<ProductItemModel>(view) {
		private val binder = ItemBindingBase.bind(view)

		init {
			// Without a lifecycle owner the binding does not observe LiveData fields such as
			// selectedState or subtitle.
			binder.lifecycleOwner = fragment.viewLifecycleOwner
			binder.setCallback(this)
		}

		override fun bindData(item: ProductItemModel) {
			super.bindData(item)
			binder.setItem(item)
			// Applies the item at once so a recycled row never shows the previous item's values.
			binder.executePendingBindings()
		}

		fun release() = Unit
	}

	class ProductItemModel(val bean: PrivilegeBean, val productItem: ProductItem) : Bindable {
		override val id: Long
			get() = bean.comboIdValue ?: hashCode().toLong()

		val beanLiveData = MutableLiveData(bean)
		val selectedLiveData = MutableLiveData(false)
		/** The binding's name for [selectedLiveData]. */
		val selectedState get() = selectedLiveData

		val productName = productItem.displayPriceValue
		/**
		 * Types 1 and 2 choose their own unit; any other value, e.g. 0, gets the default, always
		 * after " / ".
		 */
		val unitSuffix = when (bean.durationTypeValue) {
			1L -> {
				" / " + ResourceUtils.resString(WalletResources.Strings.unitOne)
			}
			2L -> {
				" / " + ResourceUtils.resString(WalletResources.Strings.unitTwo)
			}
			else -> {
				" / " + ResourceUtils.resString(WalletResources.Strings.unitDefault)
			}
		}

		/**
		 * Recomputed on each beanLiveData change; button types other than 7 and 8 give an empty
		 * subtitle.
		 */
		val subtitle = beanLiveData.map {
			when (it.buttonTypeValue) {
				7L -> ResourceUtils.resString(WalletResources.Strings.buttonLabelSeven)
				8L -> ResourceUtils.resString(WalletResources.Strings.buttonLabelEight)
				else -> ""
			}
		}
	}
}
