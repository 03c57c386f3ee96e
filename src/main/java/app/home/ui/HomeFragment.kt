/*
 * Builds one clickable tab view per entry in tabs and adds it to the bar with equal weight.
 * selectTab swaps pages in the frame by hiding the previous page and then showing or adding the
 * new one. selectedIndex starts at -1, so the first selectTab(0) has nothing to hide. An
 * onHomeAction that arrives before the view exists waits in pendingAction and runs at the end of
 * onViewCreated.
 */
package app.home.ui

import account2.AccountManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.action.AssetsTab
import app.action.HomeTab
import app.action.HostedTabView
import app.action.MeTab
import app.action.SubscribeTab
import app.action.TabContract
import app.action.createTabView
import app.home.action.HomeAction
import app.home.action.HomeActionAware
import app.paging.BaseFragment
import app.sequence.ClaymoreServiceLoader
import app.ui.context.PageState
import com.pelneren.moss.business.home.impl.HomeResources
import fragment.ParamsHolder
import home.binding.LinearFrameBinding
import login.FragmentHost
import login.LoginCheck
import login.LoginParams
import login.LoginService
import page.PageInfo
import page.ParentPage

/**
 * The home screen: a bar of tabs (home feed, inspiration, assets, me) and the page of the selected
 * tab in the frame above it. Each tab's page is made once and then shown or hidden.
 */
class HomeFragment : BaseFragment(), FragmentHost by LoginCheck(), PageState<PageInfo> by ParamsHolder<PageInfo>() {

    override val layoutRes: Int = HomeResources.LayoutRes.homeFragment

    private val tabs: List<TabContract.TabItem> = listOf(HomeTab(), SubscribeTab(), AssetsTab(), MeTab())
    private val tabViews = mutableListOf<TabContract.TabView>()
    private var selectedIndex = -1
    private var pendingAction: HomeAction? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onAttachFragment(this)
        attachToFragment()
        val binding = LinearFrameBinding.bind(view)
        // Clearing keeps a recreated view from adding new tab views after the old ones, which
        // would shift every index.
        tabViews.clear()
        tabs.forEachIndexed { index, item ->
            val tabView = item.createTabView()
            val itemView = tabView.createView(layoutInflater, binding.linearLayout)
            binding.linearLayout.addView(itemView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabView.bind(item)
            tabView.attachHost(this)
            itemView.setOnClickListener {
                // A tab behind sign-in (isLoginRequired) asks a signed-out user to sign in first.
                if (item.isLoginRequired() && !AccountManager.checkLogin()) {
                    // The tab is selected only when the sign-in result is true; otherwise the
                    // current tab stays.
                    ClaymoreServiceLoader.loadFirst(LoginService::class.java).launchLogin(childFragmentManager, LoginParams<Parcelable>(loginEventModel = ParentPage(item.tabKey()))) { if (it) selectTab(index) }
                } else {
                    selectTab(index)
                }
            }
            tabViews += tabView
        }
        // The first tab is selected before any pending action runs, so the action's own selectTab
        // can hide it.
        selectTab(0)
        pendingAction?.let { onHomeAction(it) }
    }

    /** Opens the tab the action names (by tabKey) and hands the action to its page. */
    fun onHomeAction(action: HomeAction) {
        if (view == null) {
            pendingAction = action
            return
        }
        pendingAction = null
        // Finds the tab by key; a key that matches no tab drops the action, since pendingAction is
        // already cleared.
        val index = tabs.indexOfFirst { it.tabKey() == action.tab }
        if (index == -1) return
        selectTab(index)
        (pageOf(index) as? HomeActionAware)?.scrollToHomeAction(action)
    }

    /**
     * Null for an index out of range, such as -1, or for a tab view that hosts no page.
     */
    private fun pageOf(index: Int): Fragment? = (tabViews.getOrNull(index) as? HostedTabView)?.getFragment()

    private fun selectTab(index: Int) {
        val page = pageOf(index)
        if (page != null) {
            val transaction = childFragmentManager.beginTransaction()
            // The old page is hidden only when a different tab is chosen; choosing the same tab
            // leaves it shown.
            pageOf(selectedIndex)?.takeIf { selectedIndex != index && it.isAdded }?.let { transaction.hide(it) }
            // A page is added once, under its tab key; later selections only show it.
            if (page.isAdded) transaction.show(page) else transaction.add(HomeResources.IdRes.frameInLinearLayout, page, tabs[index].tabKey())
            // Commits at once, even after the state has been saved.
            transaction.commitNowAllowingStateLoss()
        }
        // Only the new and old tab views are told; going from 0 to 2 gives tab 0 false and tab 2
        // true.
        tabViews.forEachIndexed { i, tabView -> if (i == index || i == selectedIndex) tabView.onSelectedChanged(i == index) }
        selectedIndex = index
    }
}
