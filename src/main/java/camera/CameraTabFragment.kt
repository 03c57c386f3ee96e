/*
 * Hosts a tabbed camera panel whose view pager shows the pages of a TabPagerAdapter, with a tab
 * strip kept in step with the pager. The adapter is built lazily on first use in onViewCreated,
 * and the pager must have it before the tab mediator reads its items to label each tab. When an
 * ancestor CreatorViewModel exists, its selection type drives which page is shown, and a listener
 * restyles tab text as selection changes.
 */
package camera

import android.os.Bundle
import android.view.View
import app.creator.binding.TabPagerBindingBase
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.ui.tabs.TabLayout
import com.pelneren.moss.common.ui.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.resolveColor
import com.pelneren.moss.common.util.setupPager
import app.viewmodel.ancestorViewModelsOrNull
import app.creator.CreatorViewModel
import app.ui.display.applyH5BodyMediumMedium
import app.ui.display.applyH5BodyMediumRegular
import indicator.TabIndicatorDrawable
import app.motion.TabPagerAdapter
import app.motion.TabType
import app.paging.BaseFragment
import app.ui.display.dpToPxRounded
import androidx.viewbinding.ViewBinding

class CameraTabFragment : BaseFragment() {
    override val layoutRes: Int = CreatorRes.LayoutRes.creator_bottom_panel_camera_fragment

    /**
     * Lazy, so the adapter is first created inside onViewCreated; configureTab later reads its
     * items by tab position.
     */
    val adapter by lazy { createAdapter(this) }
    /**
     * Null when no ancestor provides a CreatorViewModel, in which case the pager never follows the
     * selection type.
     */
    private val creatorViewModel by ancestorViewModelsOrNull<CreatorViewModel>()

    companion object {
        fun newInstance() = CameraTabFragment()

        private fun onPanelClick(view: View) {
            // Consumes clicks on the panel root.
        }

        // Positions past the end of the adapter's items give null, and the tab is then left as it
        // is.
        private fun configureTab(fragment: CameraTabFragment, tab: TabLayout.Tab, position: Int) {
            val item = fragment.adapter.items.getOrNull(position)
            if (item != null) {
                tab.A(item.title)
                tab.y(item.kind.name)
            }
        }

        // Page index is taken from the enum ordinal, so TEMPLATE only reaches its page if the
        // adapter lists pages in TabType order; false switches pages without a scroll animation. A
        // null type throws.
        private fun handleTabTypeChanged(fragment: CameraTabFragment, type: TabType?) {
            when (type) {
                TabType.TEMPLATE -> fragment.binding.viewPager.setCurrentItem(TabType.TEMPLATE.ordinal, false)
                TabType.FREE -> fragment.binding.viewPager.setCurrentItem(TabType.FREE.ordinal, false)
                else -> throw NoWhenBranchMatchedException()
            }

        }

        private fun createAdapter(fragment: CameraTabFragment) = TabPagerAdapter(
            fragment
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        binding.viewPager.run {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            adapter = this@CameraTabFragment.adapter
            setupPager()

        }

        // Setting a listener makes the root clickable, so taps on the panel are taken here.
        binding.root.setOnClickListener { onPanelClick(it) }

        binding.tabLayout.run {
            // 设置Tab指示器的高度
            val indicatorHeight = 2F.dpToPxRounded()
            // The same height is reused below as the indicator drawable's thickness.
            setSelectedTabIndicatorHeight(indicatorHeight)
            setSelectedTabIndicator(
                TabIndicatorDrawable.create()
                    .colors(
                        intArrayOf(
                            resolveColor(CreatorRes.ColorRes.tab_indicator_gradient_start),
                            resolveColor(CreatorRes.ColorRes.tab_indicator_gradient_center_start),
                            resolveColor(CreatorRes.ColorRes.tab_indicator_gradient_center_end),
                            resolveColor(CreatorRes.ColorRes.tab_indicator_gradient_end)
                        )
                    )
                    .positions(
                        floatArrayOf(
                            0F,
                            0.3381F,
                            0.6943F,
                            1F
                        )
                    )
                    .thickness(indicatorHeight)
                    .length(100F.dpToPxRounded())
                    .orientation(TabIndicatorDrawable.Direction.LEFT_RIGHT)
                    .margin(4F.dpToPxRounded(), 4F.dpToPxRounded())
                    .build()
            )
            e(TabSelectionListener())
        }

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager, { tab, position -> configureTab(this, tab, position) }
        ).a()

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        creatorViewModel?.selectionType?.observe(viewLifecycleOwner) { type ->
            handleTabTypeChanged(this, type)
        }

    }

    /**
     * The cast holds because bindView always returns a TabPagerBindingBase.
     */
    override val binding: TabPagerBindingBase
        get() = super.binding as TabPagerBindingBase

    override fun bindView(view: View): ViewBinding =
        TabPagerBindingBase.bind(view).apply {
            // Lets the binding observe LiveData for the life of the view, and invalidateAll makes
            // it bind every expression on the next frame.
            setLifecycleOwner(viewLifecycleOwner)
            invalidateAll()
        }


    /**
     * One callback sets the tab text to the medium style, another to the regular style, and the
     * third does nothing.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun a(tab: TabLayout.Tab?) {

            tab?.i?.b?.applyH5BodyMediumMedium(true)
        }

        override fun c(tab: TabLayout.Tab?) =
            tab?.i?.b?.applyH5BodyMediumRegular(true) ?: Unit

        override fun b(tab: TabLayout.Tab?) = Unit

    }
}
