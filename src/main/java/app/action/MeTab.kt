/*
 * Defines the "me" tab, which requires login. Its page is created by the LoginService obtained
 * through ClaymoreServiceLoader, while its icons and title come from HomeResources.
 */
package app.action

import androidx.fragment.app.Fragment
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.home.impl.HomeResources
import com.pelneren.moss.common.util.ResourceUtils
import login.LoginService

class MeTab : TabModel() {
    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun tabKey(): String {
        return "me"
    }

    override fun createFragment(): Fragment {
        // Returns a fresh fragment on each call; HostedTabView keeps only the first one.
        return ClaymoreServiceLoader.loadFirst(LoginService::class.java).createFragment()
    }

    override fun selectedIconResId(): Int {
        return HomeResources.IconRes.ME_SELECTED_ICON;
    }

    override fun iconResId(): Int {
        return HomeResources.IconRes.ME_ICON
    }

    override fun titleText(): String {
        return ResourceUtils.getString(HomeResources.StringRes.ME_TITLE)
    }

}
