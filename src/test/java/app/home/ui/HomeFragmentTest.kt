package app.home.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.create.CreateInitParam
import app.create.CreateType
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.feed.impl.R
import feed.asset.AssetContainerFragment
import feed.home.HomeFeedFragment
import feed.video.FeedBannerItemBinder
import inspiration.HomeInspirationFragment
import login2.LoginDialog
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/**
 * Home's tab bar shows each tab's page and hides the one before; a tab behind sign-in (and the feed's subscribe bar) asks a
 * signed-out user to sign in. Home is the sign-in host that creation asks: signed in, Reuse, the credits count, an entry card
 * and the banner's link open the creation page. A video card's cover lies over its video view.
 */
class HomeFragmentTest : ServerBackedApp() {
    private val driver = AppDriver(settleMs = 1000, out = {})

    private fun shown(): List<Class<*>> {
        val home = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Hidden tabs stay added but not visible, so only the page on show is listed.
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
        // Closes the sign-in prompt before the next step.
        driver.act("Close")
        // So does Reuse on a template, through home as the creation's sign-in host.
        driver.act("Agent")
        driver.act("Reuse")
        assertTrue("Sign in" in driver.visibleTexts())
        driver.act("Close")
        driver.act("Assets")
        // Signed out, the feed stays on show and the sign-in dialog opens over it as a child of
        // home.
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

    @Test
    fun aVideoCardsCoverLiesOverItsVideoView() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        // The card's binding hides its cover only while the video plays: the cover is drawn over the video view.
        val cover = driver.find("id/feed_video_cover") as ImageView
        val card = cover.parent as ViewGroup
        // A later child is drawn on top, so the cover must come after the player container.
        assertTrue(card.indexOfChild(cover) > card.indexOfChild(card.findViewById(R.id.player_container)))
    }

    @Test
    fun aTabTapRightAfterATabSwitchReachesItsTabOnADrawnScreen() {
        driver.open(driver.launcherIntent()!!)
        driver.settle()
        driver.act("Agree")
        driver.act("Video")
        // Drawn once (as the start command's screenshots do), the pressed tab asks for frames.
        driver.screenshot("tabs")
        driver.act("Agent")
        // On failure, the message lists the texts that were visible.
        assertTrue(driver.visibleTexts().toString(), "Reuse" in driver.visibleTexts())
    }

    /** The creation page the last step opened (closed again) and what it was asked to create. */
    private fun createPageOpened(): CreateInitParam {
        // Either the creation page is already on top or its start is still pending.
        await { driver.top is VideoCreateActivity || shadowOf(driver.app).peekNextStartedActivity() != null }
        driver.settle()
        val page = driver.top as VideoCreateActivity
        // Closed again, so the next step starts from home.
        page.finish()
        driver.settle()
        return page.intent.getParcelableExtra(VideoCreateActivity.KEY_CREATE_PARAM)!!
    }

    @Test
    fun signedInReuseAndTheCreditsCountOpenCreation() {
        startSignedIn(driver)
        driver.act("Agent")
        // The Agent tab's first card is the server's first agent template, with its name and use count; Reuse opens that template.
        val template = server.state.templates.values.first()
        // The card shows the template's name and its use count, for example "12 uses".
        assertTrue(driver.visibleTexts().containsAll(listOf(template.name, "${template.useNum} uses")))
        driver.act("Reuse")
        val param = createPageOpened()
        // Both the creation type and the template id must match.
        assertEquals(CreateType.AGENT_TEMPLATE to template.id, param.type to param.agentTemplateID)
        // The credits count opens image creation (its code's A2I).
        driver.act("100")
        assertEquals(CreateType.A2I, createPageOpened().type)
    }

    @Test
    fun signedInAnEntryCardAndTheBannerOpenCreation() {
        startSignedIn(driver)
        driver.act("Text to video")
        assertEquals(CreateType.T2V, createPageOpened().type)
        driver.act("Image to video")
        assertEquals(CreateType.I2V, createPageOpened().type)

        // The banner takes a tap (a touch, as its gesture detector reads it) and opens the server's link, create?page=t2v.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // A ViewPager2's first child is its RecyclerView, which holds the banner pages.
        val banner = views(driver.top!!.window.decorView).filterIsInstance<ViewPager2>().first { it.adapter is FeedBannerItemBinder.BannerAdapter }.getChildAt(0)
        val now = SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart, with no movement, which the gesture detector
        // reads as a tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        driver.settle()
        // The link opens text-to-video creation.
        assertEquals(CreateType.T2V, createPageOpened().type)
    }
}
