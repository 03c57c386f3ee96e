/*
 * View holder with lateinit data and binding; reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.ui.multitype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<T : Any, V : ViewBinding>(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var data: T
    lateinit var binding: V
}
