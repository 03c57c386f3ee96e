package app.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import feed.asset.AssetContainerFragment
import feed.home.HomeFeedFragment
import inspiration.HomeInspirationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import start.AppStartRunner

/** Home's tab bar shows each tab's page and hides the one before. */
@RunWith(AppStartRunner::class)
class HomeFragmentTest {
    private val driver = AppDriver(settleMs = 1000, out = {})

    private fun shown(): List<Class<*>> {
        val home = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return home.childFragmentManager.fragments.filter(Fragment::isVisible).map { it.javaClass }
    }

    @Test
    fun eachTabShowsItsPage() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        assertEquals(listOf(HomeFeedFragment::class.java), shown())
        driver.act("Pro")
        assertEquals(listOf(HomeInspirationFragment::class.java), shown())
        driver.act("Assets")
        assertEquals(listOf(AssetContainerFragment::class.java), shown())
        driver.act("Home")
        assertEquals(listOf(HomeFeedFragment::class.java), shown())
    }
}
