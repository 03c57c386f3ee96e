package creator.select

import android.os.Looper
import app.create.CreateInitParam
import app.create.CreateType
import app.creator.selectbinder.SelectCreateTypeBinder
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.creator.impl.select.SelectCreateTypeActivity
import network.ServerBackedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Choosing what to create: the type list opens the creation page for the chosen type. */
class SelectCreateTypeFragmentTest : ServerBackedApp() {
    @Test
    fun choosingATypeOpensTheCreationPageForIt() {
        signInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SelectCreateTypeActivity::class.java).setup().get()
        // Gives the type list a second to load and bind its cards.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SelectCreateTypeFragment>().single().binding!!.recyclerView
        // Only bound children are searched, so the I2V card must be laid out on screen.
        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as SelectCreateTypeBinder.SelectCreateTypeViewHolder }
            .first { it.binding.dataHandler?.createType == CreateType.I2V }
        (holder.binding as app.creator.binding.CreatorCardBinding).constraintRoot.performClick()
        // The page looks for a kept draft first (off the main thread), then opens the creation page.
        await { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the started intent that peek only looked at.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VideoCreateActivity::class.java.name, started.component?.className)
        // The creation page receives the chosen type in its init param.
        assertEquals(CreateType.I2V, started.getParcelableExtra<CreateInitParam>(VideoCreateActivity.KEY_CREATE_PARAM)?.type)
    }

    @Test
    fun aRecreatedViewListsEachTypeOnce() {
        signInAsGuest()
        val activity = Robolectric.buildActivity(SelectCreateTypeActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(java.time.Duration.ofSeconds(1))
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SelectCreateTypeFragment>().single()
        // Detaching and attaching again destroys and re-creates the view, as coming back from the back stack does.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        looper.idleFor(java.time.Duration.ofSeconds(1))
        // Four types: binding the re-created view must not append the list a second time.
        assertEquals(4, page.adapter.itemCount)
    }
}
