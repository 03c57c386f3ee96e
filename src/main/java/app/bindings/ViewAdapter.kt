@file:JvmName("ViewAdapterKt")

package app.bindings

import android.view.View

// The adapters as some binding classes reach them, through the facade ViewAdapterKt: the same
// click and inset adapters as ViewBindingAdapterKt.

@JvmName("setOnClick")
fun viewAdapterSetOnClick(view: View, callback: BindingCallback?) = view.setOnClickListener(callback)

/** Pads the view by the status bar's height when [enable] is set. */
@JvmName("applyInsets")
fun viewAdapterApplyInsets(view: View, enable: Boolean) = setupWindowTopInset(view, enable)
