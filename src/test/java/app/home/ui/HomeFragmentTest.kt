package app.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import feed.asset.AssetContainerFragment
import feed.home.HomeFeedFragment
import inspiration.HomeInspirationFragment
import login2.LoginDialog
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppDriver

/** Home's tab bar shows each tab's page and hides the one before; a tab behind sign-in (and the feed's subscribe bar) asks a signed-out user to sign in. */
class HomeFragmentTest : ServerBackedApp() {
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
        // The feed's subscribe bar asks for a sign-in too (its LoginCheck is attached).
        driver.act("Discover")
        assertTrue("Sign in" in driver.visibleTexts())
        driver.act("Close")
        driver.act("Assets")
        assertEquals(listOf(HomeFeedFragment::class.java, LoginDialog::class.java), shown())
        driver.act("Close")

        signInAsGuest()
        driver.act("Pro")
        assertEquals(listOf(HomeInspirationFragment::class.java), shown())
        driver.act("Assets")
        assertEquals(listOf(AssetContainerFragment::class.java), shown())
        driver.act("Home")
        assertEquals(listOf(HomeFeedFragment::class.java), shown())
    }
}
