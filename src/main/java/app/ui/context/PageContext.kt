/*
 * Declares the hooks a page helper implements: dialog lookup, view setup from a binding and
 * handled status, with empty defaults for view creation, lifecycle observation and deferred
 * actions.
 */
package app.ui.context

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

interface PageContext {
    fun getDialog(): ViewBinding?

    fun setupView(binder: ViewBinder, binding: ViewBinding, viewLifecycleOwner: LifecycleOwner)

    @CallSuper
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    fun observeLifecycle(owner: LifecycleOwner) {

    }

    fun runWhenReady(action: () -> Unit) {

    }

    fun isHandled(): Boolean
}
