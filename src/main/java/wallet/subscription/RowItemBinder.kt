package wallet.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.Bindable
import ui.recycler.BaseRecyclerAdapter

/**
 * Holder of one row of the subscription lists: its view binding is made once per holder by the
 * binder's onBind (e.g. `binding = SingleTextBinding.bind(itemView)`) and read when the row is
 * bound.
 */
class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Reading this before onBind has set it throws. A binder made without onBind leaves it unset.
     */
    lateinit var binding: ViewBinding
}

/**
 * The item binder the subscription pages register for their simple rows: it inflates
 * [resLayoutId], runs [onBind] once on each new holder (to make its binding) and [onBindPayloads]
 * on every bind of an item (with an empty payload list on a full bind). Row ids are the items' ids,
 * for adapters with stable ids.
 */
open class RowItemBinder<T : Bindable>(
    val resLayoutId: Int,
    private val onBind: (RowViewHolder.() -> Unit)? = null,
    private val onBindPayloads: (RowViewHolder.(item: T, payloads: List<Any>) -> Unit)? = null
) : BaseRecyclerAdapter<T, RowViewHolder>() {

    /**
     * With stable ids, the item ids must be unique within one list.
     */
    override fun getItemId(item: T): Long = item.id

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RowViewHolder {
        // The RecyclerView attaches the row itself, so the view is inflated without attaching it
        // to the parent.
        val holder = RowViewHolder(inflater.inflate(resLayoutId, parent, false))
        // This runs once per holder, before any item is bound, so onBindPayloads can read the
        // binding.
        onBind?.invoke(holder)
        return holder
    }

    override fun onBindItem(holder: RowViewHolder, item: T) {
        // A full bind passes an empty list, so onBindPayloads should treat empty payloads as
        // "redraw everything".
        onBindPayloads?.invoke(holder, item, emptyList())
    }

    override fun onBindItemWithPayloads(holder: RowViewHolder, item: T, payloads: List<Any>) {
        onBindPayloads?.invoke(holder, item, payloads)
    }
}
