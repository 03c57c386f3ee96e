/*
 * Starts HomeActivity under Robolectric, finds each tab's DetailItemBinding in the view tree, and
 * drives the tabs through their view models and clicks. After each change the main looper is
 * drained, so the bound LiveData values have reached the views before the assertions read
 * visibility and text.
 */
package app.action

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import home.binding.DetailItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Home's bottom tabs as app.action's tab models bound to their views: which tab is selected, and a tab's badge. */
class HomeTabsTest : network.ServerBackedApp() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Searches depth-first in child order, so tabs come out in layout order; a view bound to
     * DetailItemBinding is taken whole and its children are not searched.
     */
    private fun tabs(v: View): List<DetailItemBinding> =
        (DataBindingUtil.getBinding<ViewDataBinding>(v) as? DetailItemBinding)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tabs(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theSelectedTabFollowsTapsAndABadgeShowsOnAnUnselectedTab() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val tabs = tabs(activity.window.decorView)
        val models = tabs.map { it.viewModel!! }
        assertEquals(listOf("home", "inspiration", "assets", "me"), models.map { it.tabKey() })
        // Only the first tab, home, starts selected.
        assertEquals(listOf(true, false, false, false), models.map { it.selectedState.value })

        // A badge of 3 on the unselected me tab shows its count as text.
        models[3].badgeCount.value = 3
        idle()
        assertTrue(tabs[3].valueView.isShown)
        assertEquals("3", tabs[3].valueView.text.toString())

        signInAsGuest()
        tabs[3].root.performClick()
        idle()
        assertEquals(listOf(false, false, false, true), models.map { it.selectedState.value })
        // Once me is selected its badge view is hidden, although badgeCount was left at 3.
        assertFalse(tabs[3].valueView.isShown)
    }
}
