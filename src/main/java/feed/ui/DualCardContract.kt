/*
 * Adapter for a single membership tip header. Each holder sets itself as the binding's viewModel,
 * so layout click handlers call openMembership or showMembershipDialog directly. Both look up a
 * WalletPageHost through ClaymoreServiceLoader: one opens the subscription page, the other tracks
 * an event and passes a fragment manager to the host.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.common.util.findFragmentForView
import feed.binding.DualImageBinding
import app.event.Event
import app.list.ListAdapter
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder
import app.subscribe.WalletPageHost

class DualCardContract : BaseMultiTypeAdapter<DualCardContract.TipItem, DualCardContract.DualCardActionHandler>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): DualCardActionHandler {
        val binding = DualImageBinding.inflate(inflater, parent, false)
        return DualCardActionHandler(binding)
    }

    class TipItem : ListAdapter.Header {

        /**
         * A fixed constant, so every TipItem instance reports the same id.
         */
        override val id: Long get() {
            return -650191985L
        }

        /**
         * 是否开启开通会员提示
         */
        val visible = MutableLiveData(false)
    }

    class DualCardActionHandler(val binding: DualImageBinding) : BaseViewHolder<DualCardContract.TipItem>(binding.root) {

        init {
            binding.setViewModel(this)
        }

        // ########## 回调响应 ##########

        fun openMembership() {
            // The service is looked up again on every click and is not cached.
            ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).launchSubscribePage(itemView.context)
        }

        fun showMembershipDialog() {
            // The event is tracked even if no fragment manager is found below.
            Event("get_membership_top_btn_click", mapOf("state" to 2)).trackView(itemView)
            // If the view has no enclosing fragment, nothing is bound, and because the safe call
            // skips its argument, loadFirst is not even called.
            itemView.findFragmentForView()?.childFragmentManager?.let(ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java)::bindFragmentManager)
        }
    }
}
