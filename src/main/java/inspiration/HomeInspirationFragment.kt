/*
 * Shows the discover page: its key is the fixed page name, and each refresh logs a page_view event
 * carrying that key. Once the view exists, it pads the top by the status bar height and puts a
 * child fragment into fragmentContainer, taken from the first WalletPageHost that
 * ClaymoreServiceLoader loads. Page state is delegated to a ParamsHolder.
 */
package inspiration

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.event.Event
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import app.ui.context.PageState
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.util.setTopPadding as applyStatusBarPadding
import com.pelneren.moss.common.util.getStatusBarHeight as statusBarHeight
import fragment.ParamsHolder
import home.binding.TextFrameBinding
import page.PageInfo

class HomeInspirationFragment : BaseFragment(), PageState<PageInfo> by ParamsHolder() {

    override val pageName = "discover_page"

    override fun onRefresh() {
        Event("page_view", mapOf("page" to getKey())).trackWithoutPage()
    }

    override fun bindView(view: View): ViewBinding = TextFrameBinding.bind(view)

    override val layoutRes: Int get() = R.layout.home_inspiration_fragment

    override fun getKey() = pageName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().let { ctx ->
            view.applyStatusBarPadding(statusBarHeight(ctx))
        }
        // Uses replace rather than add, so when the view is recreated the new child takes the
        // place of the old one instead of stacking on it.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).createFragment())
            .commit()
        onAttachFragment(this)
    }
}
