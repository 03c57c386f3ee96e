/*
 * Builds the credits recharge page. bindView binds the checkout layout and gives it this fragment,
 * the plan view model and the summary view model, then wires the delegate, page info and agreement
 * text, in that order. Item selection, paying and reset go straight to a RechargeDelegate, and
 * page parameters come from a holder, so this class mostly routes calls. The nested view model
 * exposes the account name and credit amounts as LiveData derived from the wallet repository, and
 * starts a credit fetch when it is created. The adapter renders RechargeItem rows whose clicks
 * come back through onItemSelected.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.paging.LoadFragment
import app.paging.PageViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.RechargeItem
import com.pelneren.moss.common.util.closePage
import com.pelneren.moss.common.util.getColor
import com.pelneren.moss.common.util.resString
import app.binding.WalletCheckoutBinding
import app.executor2.AppDispatchers.io as ioDispatcher
import formatter.formatCredits
import kotlinx.coroutines.launch
import app.util.combineLatest2 as combineLatest2Default
import com.pelneren.moss.business.wallet.impl.ui.recharge.PageInfoHolder as ParamsHolder
import page.PageInfo
import com.pelneren.moss.business.wallet.impl.ui.recharge.PageInfoState as PageState
import privacy.PrivacyManager
import app.wallet.WalletRepository
import app.wallet.creditLiveData
import app.wallet.userEquityLiveData
import app.sequence.ClaymoreServiceLoader
import app.event.Event
import app.payment.model.CreditData
import app.payment.model.UserEquityData

class RechargeFragment : LoadFragment(), RechargeActions, PageState<PageInfo> {

    private val pageStateHolder: ParamsHolder<PageInfo> = ParamsHolder<PageInfo>()

    /**
     * The unqualified RechargeViewModel here is the nested class below, not the dialog's view
     * model; viewModels() scopes both to this fragment.
     */
    override val viewModel: RechargeViewModel by viewModels()

    private val rechargeDelegate = RechargeDelegate()

    override val pageName: String = "credits_page"

    /**
     * This one instance goes both to the delegate and to the binding's summaryViewModel, so they
     * share one state.
     */
    val creditsViewModel: RechargeDialogFragment.RechargeViewModel by viewModels()


    override fun onItemSelected(item: RechargeItem) {
        rechargeDelegate.onItemSelected(item)
    }

    override fun onPayClick() {
        rechargeDelegate.onPayClick()
    }

    override fun onRefresh() {
        Event("page_view").trackFragment(this)
    }

    override fun Fragment.bindViewModel(
        viewModel: RechargeDialogFragment.RechargeViewModel
    ) {
        // Inside with, this becomes the delegate, so the Fragment receiver is saved first and then
        // used to call the delegate's member extension, which is only callable with the delegate
        // in scope.
        val fragment = this
        with(rechargeDelegate) { fragment.bindViewModel(viewModel) }
    }

    override fun Fragment.initPageInfo() {
        val fragment = this
        with(pageStateHolder) { fragment.initPageInfo() }
    }

    override val pageParams: Map<String, Any>
        get() = pageStateHolder.pageParams

    override val pageInfo: PageInfo?
        get() = pageStateHolder.pageInfo

    /**
     * The safe cast yields null when the base holds no binding or holds a binding of another type.
     */
    override val binding: WalletCheckoutBinding?
        get() = super.binding as? WalletCheckoutBinding

    override val layoutRes: Int get() {
        return R.layout.wallet_recharge_fragment
    }

    override fun bindView(view: View): ViewBinding {
        val rechargeBinding = WalletCheckoutBinding.bind(view)
        // The layout reads this fragment, the plan model and the summary model through these
        // variables; the view's lifecycle owner lets its LiveData expressions update and stop
        // along with the view.
        rechargeBinding.rechargeViewModel = this@RechargeFragment
        rechargeBinding.lifecycleOwner = viewLifecycleOwner
        rechargeBinding.summaryViewModel = creditsViewModel
        rechargeBinding.planViewModel = viewModel
        bindViewModel(creditsViewModel)
        initPageInfo()
        setupAgreementText(rechargeBinding)
        return rechargeBinding
    }

    /**
     * Created on first access. RecyclerView rejects enabling stable ids once the adapter has
     * observers, so it is done here inside apply; the ids come from RechargeItem.id.
     */
    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            setHasStableIds(true)
            register(RechargeItem::class.java, RechargeItemBinder(this@RechargeFragment))
        }
    }

    override fun reset() {
        rechargeDelegate.reset()
    }

    private fun buildAgreementText(): CharSequence {
        val spellWord = resString(R.string.recharge_agreement_link)
        // Example: a tip of "Read the" and a link of "Terms" give "Read the Terms", with a start
        // of 9 and an end of 14. indexOf takes the first match, so a tip that contains the link
        // word moves the span there.
        val builder = SpannableString("${resString(R.string.recharge_agreement_tip)} $spellWord")
        val startIndex = builder.indexOf(spellWord)
        val endIndex = startIndex + spellWord.length

        // The text is returned without styling when the link word is not found (index -1) or sits
        // at position 0.
        if (startIndex <= 0 || endIndex > builder.length) return builder

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val binder = ClaymoreServiceLoader.load(PrivacyManager::class.java)
                // Returns without doing anything when the fragment is detached and has no context.
                binder.launchUserAgreementPage(context ?: return)
            }

            override fun updateDrawState(ds: TextPaint) {
                // ClickableSpan's own updateDrawState sets the text color from linkColor and turns
                // underlining on, so linkColor is set before super and the underline is cleared
                // after it.
                ds.linkColor = getColor(R.color.recharge_agreement_link)
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Medium weight for the link text, only available from API 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface = Typeface.create(Typeface.DEFAULT, 500, false)
            builder.setSpan(
                TypefaceSpan(typeface),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    fun setupAgreementText(rechargeBinding: WalletCheckoutBinding) {
        rechargeBinding.labelText.text = buildAgreementText()
        // Without LinkMovementMethod the TextView never dispatches taps to the ClickableSpan;
        // highlightColor is the background shown while the link is pressed.
        rechargeBinding.labelText.movementMethod = LinkMovementMethod.getInstance()
        rechargeBinding.labelText.highlightColor = getColor(R.color.recharge_agreement_highlight)
    }

    fun openCreditDetail() {
        Event("credit_detail_click").trackFragment(this)
        RechargeHistoryActivity.start(context)
    }

    fun close() {
        closePage()
    }

    class RechargeViewModel : PageViewModel() {

        /**
         * map only recomputes while the result has an active observer, such as the bound layout.
         */
        val accountName: LiveData<String> = WalletRepository.userEquityLiveData.map { getAccountName(it) }
        /**
         * The lambda gets both the equity and the credit, and either can be null. Only the
         * credit's totalAmount reaches the text, and a null credit passes null to formatCredits.
         */
        val amountText: MediatorLiveData<String> = MediatorLiveData<String>().combineLatest2Default(
            WalletRepository.userEquityLiveData,
            WalletRepository.creditLiveData
        ) { equityData, credit ->
            formatAmount(equityData, credit)
        }
        val bonusText: LiveData<String> = WalletRepository.creditLiveData.map { formatBonus(it) }
        val expireText: LiveData<String> = WalletRepository.creditLiveData.map { formatExpire(it) }

        init {
            // The fetch runs on the IO dispatcher inside viewModelScope, so it is cancelled when
            // the view model is cleared.
            viewModelScope.launch(ioDispatcher) {
                WalletRepository.fetchBillingCredit()
            }
        }

        private fun getAccountName(data: UserEquityData): String {
            return data.accountName
        }

        private fun formatAmount(equityData: UserEquityData?, credit: CreditData?): String {
            return formatCredits(credit?.totalAmount)
        }

        private fun formatBonus(credit: CreditData): String {
            return formatCredits(credit.bonusAmount)
        }

        private fun formatExpire(credit: CreditData): String {
            return formatCredits(credit.expireAmount)
        }

    }
}
