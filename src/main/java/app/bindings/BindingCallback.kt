package app.bindings

import android.view.View

/**
 * Click callback that the binding classes keep in their callback fields and hand to the click
 * binding adapters. Each implementation carries the source id that the binding's
 * `_internalCallbackOnClick` switches on.
 */
interface BindingCallback : View.OnClickListener {

    /** The binding side of a callback: receives the source id and the clicked view. */
    interface Listener {
        /**
         * sourceId names the callback that fired, so one listener can tell apart several clicked
         * views of its binding.
         */
        fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View)
    }
}
