/*
 * Inflates layouts from different modules through DataBindingUtil inside a set-up Robolectric
 * activity and checks the binding class each one produces. The face-detect dialog binding is then
 * checked two ways: its root view must lead back to the same binding, and only some BR ids are
 * accepted by its setVariable.
 */
package androidx.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.creator.binding.CreatorFaceDetectFailDialogBindingImpl
import app.ui.binding.PanelLayoutBindingImpl
import app.ui.facedetect.FaceDetectFailDialog
import com.pelneren.moss.R
import home.binding.DetailItemBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's mapper joins the modules' mappers: each layout gets its binding, and every BR class gives the same ids. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun eachLayoutGetsItsModulesBinding() {
        // The inflater takes its context from a set-up activity.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        fun inflate(layout: Int) = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
        assertTrue(inflate(R.layout.panel_layout) is PanelLayoutBindingImpl)
        assertTrue(inflate(R.layout.home_tab_item) is DetailItemBinding)
        val sheet = inflate(R.layout.creator_face_detect_fail_dialog)
        assertTrue(sheet is CreatorFaceDetectFailDialogBindingImpl)
        // getBinding on the root returns the very binding that inflate made, so the view stays
        // tied to it.
        assertSame(sheet, DataBindingUtil.getBinding(sheet.root))
        // setVariable returns true only for a variable the binding declares: model from
        // generated.BR is one, viewModel from binding.BR is not.
        assertTrue(sheet.setVariable(generated.BR.model, FaceDetectFailDialog()))
        assertFalse(sheet.setVariable(binding.BR.viewModel, null))
    }
}
