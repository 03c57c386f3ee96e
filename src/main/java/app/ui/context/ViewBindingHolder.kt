/*
 * Holds a ViewBinding for the lifetime of one view lifecycle owner. setupView stores the binding
 * and clears it when that owner is destroyed, and isHandled, runWhenReady and getDialog all read
 * this one field.
 */
package app.ui.context

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.util.runOnceOnDestroy

class ViewBindingHolder : PageContext {
    var binding: ViewBinding? = null

    override fun setupView(binder: ViewBinder, binding: ViewBinding, viewLifecycleOwner: LifecycleOwner) {
        this@ViewBindingHolder.binding = binding
        // Clearing the field on destroy makes isHandled false again, so later runWhenReady calls
        // do nothing.
        viewLifecycleOwner.runOnceOnDestroy { this@ViewBindingHolder.binding = null }
    }

    @CallSuper
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun observeLifecycle(owner: LifecycleOwner) {
        super.observeLifecycle(owner)
    }

    override fun isHandled(): Boolean {
        return binding != null
    }

    override fun runWhenReady(action: () -> Unit) {
        // The action is dropped, not queued, when there is no binding.
        if (isHandled()) {
            action.invoke()
        }
    }

    override fun getDialog(): ViewBinding? {
        return binding
    }
}
