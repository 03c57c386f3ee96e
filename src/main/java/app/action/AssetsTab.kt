/*
 * Defines the "assets" bottom tab. It is shown only to logged-in users, takes its page from the
 * AssetsFragment obtained through ClaymoreServiceLoader, and resolves its icons and title through
 * HomeResources.
 */
package app.action

import androidx.fragment.app.Fragment
import assets.AssetsFragment
import app.sequence.ClaymoreServiceLoader
import com.pelneren.moss.business.home.impl.HomeResources
import com.pelneren.moss.common.util.ResourceUtils

class AssetsTab : TabModel() {
    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun tabKey(): String {
        return "assets"
    }

    override fun createFragment(): Fragment {
        // Each call builds a new feed fragment; HostedTabView calls this once and caches the
        // result.
        return ClaymoreServiceLoader.loadFirst(AssetsFragment::class.java).createFeedFragment()
    }

    override fun selectedIconResId(): Int {
        return HomeResources.IconRes.ASSETS_SELECTED_ICON;
    }

    override fun iconResId(): Int {
        return HomeResources.IconRes.ASSETS_ICON
    }

    override fun titleText(): String {
        return ResourceUtils.getString(HomeResources.StringRes.ASSETS_TITLE)
    }

    companion object {
        const val MINE_PAGE_PATH = "mine.html"
    }

}
