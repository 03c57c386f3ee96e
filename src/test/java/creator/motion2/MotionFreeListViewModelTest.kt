package creator.motion2

import app.braritor.FreeSelection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Free camera motions: the static shot stands alone, any other pick replaces it and it replaces them. */
@RunWith(RobolectricTestRunner::class)
class MotionFreeListViewModelTest {
    private val static = FreeSelection("static", "static", "Static shot")
    private val truck = FreeSelection("truck", "truckleft", "Truck left")

    @Test
    fun theStaticShotAndOtherMotionsNeverCoexist() {
        val model = MotionFreeListViewModel()
        model.updateBeans(listOf(static))
        // Picking another motion replaces the static shot.
        model.updateBeans(listOf(truck))
        // Keys join the first two fields with a dash: ("truck", "truckleft") gives
        // "truck-truckleft".
        assertEquals(setOf("truck-truckleft"), model.selectedBeans.value!!.keys)
        // The static shot in turn drops every other pick.
        model.updateBeans(listOf(static))
        assertEquals(setOf("static-static"), model.selectedBeans.value!!.keys)
    }
}
