/*
 * Adapter driven entirely by callbacks. onBind runs once when a BindingViewHolder is created, not
 * once per item, and onBindPayloads does the per-item binding. Attach and detach forward to their
 * own callbacks, and any callback left null is skipped.
 */
package app.ui.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.model.Bindable
import ui.recycler.BaseRecyclerAdapter

open class SimpleItemBinder<T : Bindable, R : ViewBinding>(
    val layoutRes: Int,
    private val onBind: ((viewHolder: BindingViewHolder<T, R>) -> Unit)? = null,
    private val onBindPayloads: ((viewHolder: BindingViewHolder<T, R>, item: T, payloads: List<Any>) -> Unit)? = null,
    private val onViewAttached: ((viewHolder: BindingViewHolder<T, R>) -> Unit)? = null,
    private val onViewDetached: ((viewHolder: BindingViewHolder<T, R>) -> Unit)? = null
) : BaseRecyclerAdapter<T, BindingViewHolder<T, R>>() {
    /**
     * This method is final, so subclasses cannot change how ids come from Bindable.id.
     */
    final override fun getItemId(item: T): Long {
        return item.id
    }

    /**
     * Does nothing, so all per-item work must come from onBindPayloads.
     */
    final override fun onBindItem(holder: BindingViewHolder<T, R>, item: T) {
    }

    final override fun onBindItemWithPayloads(
        holder: BindingViewHolder<T, R>,
        item: T,
        payloads: List<Any>
    ) {
        onBindPayloads?.invoke(holder, item, payloads)
    }

    final override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<T, R> {
        val itemView = inflater.inflate(layoutRes, parent, false)
        // The holder's lateinit data and binding are not set here, so a callback must assign them
        // before anything reads them.
        val viewHolder = BindingViewHolder<T, R>(itemView)
        onBind?.invoke(viewHolder)
        return viewHolder
    }

    override fun attachView(holder: BindingViewHolder<T, R>) {
        onViewAttached?.invoke(holder)
    }

    override fun detachView(holder: BindingViewHolder<T, R>) {
        onViewDetached?.invoke(holder)
    }
}
