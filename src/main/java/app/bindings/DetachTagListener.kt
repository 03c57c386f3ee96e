/*
 * Once attachedView leaves its window, this listener unregisters itself from it and clears the
 * fade tag on tagView; attaching does nothing.
 */
package app.bindings

import android.view.View
import com.pelneren.moss.common.util.ThemeRes

class DetachTagListener(
    private val attachedView: View,
    private val tagView: View,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        tagView.setTag(ThemeRes.Ids.fadeInOrOutTag, null)
    }
}
