/*
 * A bottom sheet for buying credits: it shows credit products, tracks which one is selected and
 * starts a purchase through WalletRepository. The nested view model first fills its list from the
 * repository's cached products, then fetches a fresh list on the IO dispatcher and keeps the
 * selected position. The fragment hands item selection, pay clicks and view-model binding to one
 * RechargeDelegate. The layout binding's viewModel variable is the fragment itself, and the
 * agreement line becomes a tappable span that opens the user agreement page.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.binding.WalletRechargeBinding
import app.event.Event
import app.executor2.AppDispatchers
import app.ext.toInt
import app.paging.PageViewModel
import app.sequence.ClaymoreServiceLoader
import app.subscribe.PayChannel
import app.ui.dialog.BaseBottomSheetDialogFragment
import app.wallet.StatusInfo
import app.wallet.WalletRepository
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import privacy.PrivacyManager

class RechargeDialogFragment : BaseBottomSheetDialogFragment(), RechargeActions {

    companion object {
        /**
         * Each call creates a new dialog under the fixed tag "RechargeDialogFragment".
         */
        fun show(fragmentManager: FragmentManager) {
            val dialog = RechargeDialogFragment()
            dialog.show(fragmentManager, "RechargeDialogFragment")
        }
    }

    class RechargeViewModel : PageViewModel() {
        val loading2 = MutableLiveData(true)
        // Set by RechargeDelegate once a product is selected; the pay button reads it.
        val submitEnabled = MutableLiveData(false)
        /** The binding's name for [submitEnabled]. */
        val purchaseEnabled get() = submitEnabled
        val products = MutableLiveData(WalletRepository.creditProducts)
        /**
         * This is read once when the view model is created, so later balance changes do not reach
         * this string.
         */
        val coinBalance = WalletRepository.getUserEquityLiveDataValue().value?.let { it.totalCredits.toInt(0) }.toString()

        val selectedProduct = MutableLiveData<RechargeItemBinder.RechargeItem?>(null)
        /**
         * With no product selected the label is just the purchase string; otherwise the item's
         * price text comes first, separated by a space.
         */
        val selectedProductName = selectedProduct.map { formatProductLabel(it) }

        init {
            loadProductList()
        }

        private fun formatProductLabel(item: RechargeItemBinder.RechargeItem?): String {
            return if (item == null) {
                ResourceUtils.getString(R.string.recharge_purchase)
            } else {
                "${item.priceText} ${ResourceUtils.getString(R.string.recharge_purchase)}"
            }
        }

        /**
         * The first cached product is selected at once, so the sheet shows a choice before the
         * network result arrives.
         */
        fun loadProductList() {
            products.value?.forEach { it.selected.value = false }
            products.value?.firstOrNull()?.selected?.value = true
            selectedProduct.value = products.value?.firstOrNull()

            viewModelScope.launch(AppDispatchers.io) {
                val plans = WalletRepository.getCreditProductList()

                // Keep the currently selected position when the fetched list replaces the cached one.
                val index = products.value?.indexOfFirst { it.selected.value == true }
                // The old index is applied to the new list: if index 2 was selected but only two
                // plans come back, getOrNull gives null and nothing is selected. An index of -1
                // (nothing selected) falls back to the first fetched plan.
                val selected = if (index != null && index >= 0) {
                    plans?.getOrNull(index)
                } else {
                    plans?.firstOrNull()
                }

                // postValue is needed here because this code runs on the IO dispatcher, not the
                // main thread.
                selected?.selected?.postValue(true)
                selectedProduct.postValue(selected)

                // A null result from the repository empties the list.
                products.postValue(plans ?: emptyList())
            }
        }

        /**
         * The purchase runs on the IO dispatcher, and onEnd is called back in viewModelScope. If
         * the view model is cleared first, onEnd is never called.
         */
        fun purchase(activity: Activity, item: RechargeItemBinder.RechargeItem, onEnd: (StatusInfo) -> Unit) {
            viewModelScope.launch {
                val result = withContext(AppDispatchers.io) {
                    WalletRepository.purchaseCredits(activity, PayChannel.Google, item.bean)
                }
                onEnd(result)
            }
        }
    }

    private val delegate = RechargeDelegate()
    /**
     * The overrides below read these flags under other names: isCancelableOutside returns
     * fullScreen, shouldExpandOnShow returns cancelable, and isHideable returns dismissable.
     */
    private val dismissable = false
    private val cancelable = true
    private val fullScreen = true
    private val layoutRes = R.layout.wallet_recharge_dialog

    override fun onItemSelected(item: RechargeItemBinder.RechargeItem) {
        delegate.onItemSelected(item)
    }

    override fun getTheme(): Int {
        return R.style.WalletRechargeDialogTheme
    }

    fun bindPaySourceText(binding: WalletRechargeBinding) {
        binding.actionText.text = buildPaySourceText()
        binding.actionText.movementMethod = LinkMovementMethod.getInstance()
        binding.actionText.highlightColor = ResourceUtils.getColor(this@RechargeDialogFragment, R.color.recharge_link_highlight)
    }

    /**
     * Builds the prefix text followed by the agreement text, and styles only the agreement part.
     * For example, a 10-character prefix with a 14-character agreement gives a span covering 10 to
     * 24.
     */
    fun buildPaySourceText(): CharSequence {
        val targetSubText = ResourceUtils.getString(R.string.recharge_user_agreement)
        val originText = ResourceUtils.getString(R.string.recharge_agreement_prefix) + targetSubText
        val spannable = SpannableString(originText)
        val idx = spannable.indexOf(targetSubText)
        if (idx > 0 && idx + targetSubText.length <= spannable.length) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val pm = ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java)
                    // If the fragment is no longer attached to a context, the tap does nothing.
                    val act = context ?: return
                    pm.launchUserAgreementPage(act)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // linkColor is set before super, because ClickableSpan takes its text color
                    // from it. The underline is turned off after super, since super turns it on.
                    ds.linkColor = ResourceUtils.getColor(this@RechargeDialogFragment, R.color.recharge_link)
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, idx, idx + targetSubText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Typeface.create with a weight and the TypefaceSpan(Typeface) constructor both need
            // API 28. On older devices the link keeps the default weight.
            if (Build.VERSION.SDK_INT >= 28) {
                val face = Typeface.create(Typeface.DEFAULT, 500, false)
                spannable.setSpan(TypefaceSpan(face), idx, idx + targetSubText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    private val rechargeViewModel: RechargeViewModel by viewModels()
    /**
     * Stable ids are on, and the item binder gets the fragment so it can call back through
     * RechargeActions.
     */
    val adapter by lazy { createAdapter() }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override val isCancelableOutside: Boolean get() {
        return fullScreen
    }

    override val viewModel: RechargeViewModel get() {
        return rechargeViewModel
    }

    override fun shouldExpandOnShow(): Boolean {
        return cancelable
    }

    override val isHideable: Boolean get() {
        return dismissable
    }

    override fun createBinding(view: View): ViewBinding {
        val binding = WalletRechargeBinding.bind(view)

        // Setting the lifecycle owner lets the binding observe the view model's LiveData fields.
        // The tracking event is sent each time this view is bound.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = this

        dialog?.window?.navigationBarColor = ResourceUtils.getColor(this@RechargeDialogFragment, R.color.recharge_navigation_bar)

        bindViewModel(viewModel)

        bindPaySourceText(binding)

        Event("credit_purchase_popup_view").trackFragment(this)

        return binding
    }

    private fun createAdapter(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            setHasStableIds(true)

            register(RechargeItemBinder.RechargeItem::class.java, RechargeItemBinder(this@RechargeDialogFragment))
        }
    }

    /**
     * The delegate's bindViewModel is a Fragment extension, so it is called with this fragment as
     * receiver inside with(delegate).
     */
    override fun Fragment.bindViewModel(viewModel: RechargeViewModel) {
        with(delegate) {
            this@bindViewModel.bindViewModel(viewModel)
        }
    }

    /**
     * The pay button's handling lives in RechargeDelegate; this override only forwards the click
     * to it.
     */
    override fun onPayClick() {
        delegate.onPayClick()
    }

    fun dismissDialog() {
        this.dismissSafely()
    }
}
