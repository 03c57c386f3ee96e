package com.pelneren.moss.common.ui.tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator as MaterialTabLayoutMediator

/**
 * Keeps a [TabLayout] in step with a [ViewPager2] (Material's TabLayoutMediator): on [attach]
 * (also named [a]) it creates one tab per page, lets [strategy] label each, and follows the
 * adapter's changes and the selected page.
 */
class TabLayoutMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean,
    smoothScroll: Boolean,
    strategy: TabConfigurationStrategy,
) {
    /** Labels the tab at a position. */
    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    /**
     * Auto refresh and smooth scroll both default to on.
     */
    constructor(tabLayout: TabLayout, viewPager: ViewPager2, strategy: TabConfigurationStrategy) :
        this(tabLayout, viewPager, true, true, strategy)

    /**
     * Smooth scroll defaults to on.
     */
    constructor(tabLayout: TabLayout, viewPager: ViewPager2, autoRefresh: Boolean, strategy: TabConfigurationStrategy) :
        this(tabLayout, viewPager, autoRefresh, true, strategy)

    /**
     * Nothing happens until attach; a tab of another type is left unlabelled.
     */
    private val mediator = MaterialTabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothScroll) { tab, position ->
        // TabLayout creates only its own Tab type.
        (tab as? TabLayout.Tab)?.let { strategy.onConfigureTab(it, position) }
    }

    /**
     * Material's mediator throws if it is already attached or the pager has no adapter yet.
     */
    fun attach() = mediator.attach()

    /** [attach]. */
    fun a() = attach()

    /**
     * Stops following the pager and adapter; attach may be called again afterwards.
     */
    fun detach() = mediator.detach()

    val isAttached: Boolean
        get() = mediator.isAttached
}
