package ui.callback

import android.view.View
import app.bindings.BindingCallback

/**
 * The click callback a binding creates for one clickable view: a click reaches [listener] with the
 * [sourceId] the binding gave this callback, so one binding tells its views apart.
 */
class ClickListenerImpl(private val listener: OnClickListener, private val sourceId: Int) : BindingCallback {

    /** The binding side: gets the source id and the clicked view. */
    interface OnClickListener {
        /**
         * sourceId tells which view of the binding was clicked, since one listener serves several
         * views.
         */
        fun onClick(sourceId: Int, view: View)
    }

    /**
     * The clicked view is passed on as it is.
     */
    override fun onClick(view: View) = listener.onClick(sourceId, view)
}
