/*
 * Defines the "home" bottom tab, the only tab here that needs no login. Like AssetsTab, it gets
 * its page from the AssetsFragment service, but through a different factory method.
 */
package app.action

import androidx.fragment.app.Fragment
import assets.AssetsFragment
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.home.impl.HomeResources
import com.pelneren.moss.common.util.ResourceUtils

class HomeTab : TabModel() {
    override fun isLoginRequired(): Boolean {
        return false
    }

    override fun tabKey(): String {
        return "home"
    }

    override fun createFragment(): Fragment {
        // Calls createTabFragment (the home feed), not createFeedFragment, so this tab gets a page
        // different from AssetsTab.
        return ClaymoreServiceLoader.loadFirst(AssetsFragment::class.java).createTabFragment()
    }

    override fun selectedIconResId(): Int {
        // The selected and unselected icons are separate resources; TabModel turns each id into a
        // Drawable when asked.
        return HomeResources.IconRes.HOME_SELECTED_ICON;
    }

    override fun iconResId(): Int {
        return HomeResources.IconRes.HOME_ICON
    }

    override fun titleText(): String {
        return ResourceUtils.getString(HomeResources.StringRes.HOME_TITLE)
    }

}
