/*
 * Extensions that open a dialog as a full-window overlay. The window is stretched and stripped of
 * padding, a dim view fades in and dismisses the dialog on tap, and the content view plays a fade,
 * slide or zoom animation from ThemeRes. The BaseDialogFragment forms go through setupDimView and
 * dismiss on a dim tap only when cancelableDialog is set. The Dialog forms repeat those steps
 * inline and always dismiss on a dim tap.
 */
package app.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.util.setEdgeToEdgeFlags
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.fadeIn

// Helper extensions for DialogFragment
fun BaseDialogFragment.setupDimView(dimView: View) {
    // Window setup is skipped while the fragment has no dialog, but the dim view still fades in.
    dialog?.let { resetDialogWindow(it) }
    if (cancelableDialog) {
        dimView.setOnClickListener { dismiss() }
    }
    dimView.fadeIn(33L)
}

fun BaseDialogFragment.showDialogWithFade(dimView: View, contentView: View) {
    setupDimView(dimView)
    // A clickable content view consumes its own taps, so touches on it do not fall through to the
    // dim view's dismiss listener.
    contentView.isClickable = true
    contentView.startAnimation(AnimationUtils.loadAnimation(context, ThemeRes.Anim.fadeIn))
}

fun BaseDialogFragment.showDialogWithSlide(dimBackgroundView: View, contentView: View) {
    setupDimView(dimBackgroundView)
    contentView.isClickable = true
    contentView.startAnimation(AnimationUtils.loadAnimation(context, ThemeRes.Anim.slideIn))
}

fun BaseDialogFragment.showDialogWithZoom(dimView: View, contentView: View) {
    setupDimView(dimView)
    contentView.isClickable = true
    contentView.startAnimation(AnimationUtils.loadAnimation(context, ThemeRes.Anim.zoomIn))
}

private fun resetDialogWindow(dialog: Dialog) {
    // A dialog without a window is left unchanged.
    dialog.window?.let { window ->
        window.decorView.setPadding(0, 0, 0, 0)
        // A full-size window lets the dim view cover the whole screen instead of the default
        // dialog width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setEdgeToEdgeFlags(window.context.theme)
    }
}

fun Dialog.setupDialogFade(dimView: View, contentView: View) {
    resetDialogWindow(this)
    dimView.fadeIn(33L)
    dimView.setOnClickListener { dismiss() }
    contentView.isClickable = true
    contentView.startAnimation(AnimationUtils.loadAnimation(context, ThemeRes.Anim.fadeIn))
}

fun Dialog.setupDialogSlide(dimView: View, contentView: View) {
    resetDialogWindow(this)
    dimView.fadeIn(33L)
    dimView.setOnClickListener { dismiss() }
    contentView.isClickable = true
    contentView.startAnimation(AnimationUtils.loadAnimation(context, ThemeRes.Anim.slideIn))
}

fun Dialog.setupDialogZoom(dimView: View, contentView: View) {
    resetDialogWindow(this)
    dimView.fadeIn(33L)
    dimView.setOnClickListener { dismiss() }
    contentView.isClickable = true
    contentView.startAnimation(AnimationUtils.loadAnimation(context, ThemeRes.Anim.zoomIn))
}

/** The same as fragment.showDialogWithZoom(dimView, contentView), for callers that pass the fragment. */
@JvmName("showDialogWithZoomOf")
fun showDialogWithZoom(fragment: BaseDialogFragment, dimView: View, contentView: View) =
    fragment.showDialogWithZoom(dimView, contentView)
