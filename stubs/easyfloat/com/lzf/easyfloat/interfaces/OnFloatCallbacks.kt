// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry here serves: only the
// members the app calls. Written from the app's calls.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

/** What happens to a float window: created, shown, hidden, dismissed, touched and dragged. */
interface OnFloatCallbacks {
    fun createdResult(isCreated: Boolean, msg: String?, view: View?)
    fun show(view: View)
    fun hide(view: View)
    fun dismiss()
    fun touchEvent(view: View, event: MotionEvent)
    fun drag(view: View, event: MotionEvent)
    fun dragEnd(view: View)
}
