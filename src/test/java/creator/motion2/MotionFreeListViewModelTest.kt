/*
 * Tests MotionFreeListViewModel's selection rule and MotionFreeBinder.VH's binding. updateBeans
 * changes selectedBeans so that the static shot and other motions never stay selected together.
 * The holder is bound directly with CardItemState values built in the test, and the tests check
 * its text color and that a rebind clears the icon.
 */
package creator.motion2

import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.braritor.FreeSelection
import app.braritor.MotionItem
import app.braritor.VideoBean
import app.creator.binding.CardItemBinding
import app.motion.MotionFreeBinder
import com.pelneren.moss.business.creator.impl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Free camera motions: the static shot stands alone, any other pick replaces it and it replaces them. */
@RunWith(RobolectricTestRunner::class)
class MotionFreeListViewModelTest {
    /**
     * Selected keys join the first two values with a dash, so ("static", "static") gives
     * "static-static".
     */
    private val static = FreeSelection("static", "static", "Static shot")
    private val truck = FreeSelection("truck", "truckleft", "Truck left")

    @Test
    fun theStaticShotAndOtherMotionsNeverCoexist() {
        val model = MotionFreeListViewModel()
        model.updateBeans(listOf(static))
        // Picking truck after static drops static and leaves only "truck-truckleft".
        model.updateBeans(listOf(truck))
        assertEquals(setOf("truck-truckleft"), model.selectedBeans.value!!.keys)
        // Picking static again drops truck.
        model.updateBeans(listOf(static))
        assertEquals(setOf("static-static"), model.selectedBeans.value!!.keys)
    }

    @Test
    fun aCardWithoutSelectionShowsItsTextsInTheNormalColor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = MotionFreeListViewModel()
        model.updateBeans(listOf(truck))
        // The FrameLayout only supplies layout params; false keeps the card out of it.
        val holder = MotionFreeBinder.VH(CardItemBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false), model) {}
        holder.bindData(MotionFreeBinder.CardItemState(MotionItem("Truck", listOf(truck))))
        // The second bind passes an explicit null as the third value. After it, the title must
        // still use the normal text color.
        holder.bindData(MotionFreeBinder.CardItemState(MotionItem("Truck", listOf(truck), null)))
        assertEquals(activity.getColor(R.color.motion_item_text_normal), holder.binding.titleText.currentTextColor)
    }

    @Test
    fun aRecycledCardWhoseTemplateHasNoImageKeepsNoneOfThePreviousCard() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An 8×8 PNG that the card loads as its image.
        val png = File(activity.cacheDir, "truck.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The list is set as the activity's content, so the card added to it is attached to a
        // window.
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = MotionFreeBinder.VH(CardItemBinding.inflate(LayoutInflater.from(activity), list, false), MotionFreeListViewModel()) {}
        list.addView(holder.itemView)
        holder.bindData(MotionFreeBinder.CardItemState(MotionItem("Truck", listOf(truck.copy(mediaInfo = VideoBean(webpUrl = png.path))))))
        // Polls up to 500 times, idling the looper and sleeping 10 ms each round (about 5 s in
        // all), until the image has loaded.
        for (i in 1..500) if (holder.binding.iconImage.drawable == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNotNull(holder.binding.iconImage.drawable)
        // The holder is recycled for a card whose template has no image.
        holder.bindData(MotionFreeBinder.CardItemState(MotionItem("Static", listOf(static))))
        // The new bind must clear the old image rather than keep it.
        assertNull(holder.binding.iconImage.drawable)
    }
}
