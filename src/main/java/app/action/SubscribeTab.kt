/*
 * Defines the tab keyed "inspiration", which uses the subscribe icon and title resources. It
 * requires login and builds HomeInspirationFragment directly instead of loading it through
 * ClaymoreServiceLoader.
 */
package app.action

import androidx.fragment.app.Fragment
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import com.pelneren.moss.business.home.impl.HomeResources
import com.pelneren.moss.common.util.ResourceUtils
import inspiration.HomeInspirationFragment

class SubscribeTab : TabModel() {
    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun tabKey(): String {
        return "inspiration"
    }

    override fun createFragment(): Fragment {
        // Constructed directly, so each call yields a new instance; HostedTabView caches the
        // first.
        return HomeInspirationFragment()
    }

    override fun selectedIconResId(): Int {
        return HomeResources.IconRes.SUBSCRIBE_SELECTED_ICON;
    }

    override fun iconResId(): Int {
        return HomeResources.IconRes.SUBSCRIBE_ICON
    }

    override fun titleText(): String {
        return ResourceUtils.getString(HomeResources.StringRes.SUBSCRIBE_TITLE)
    }

}
