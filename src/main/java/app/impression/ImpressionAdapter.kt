/*
 * Ties list rows to impression tracking. Binding stores the item on its holder. Attaching
 * registers a view checker and adds the item to the manager. Recycling detaches the checker and
 * removes the item again.
 */
package app.impression

import android.view.View
import androidx.annotation.CallSuper
import app.model.Bindable
import app.ui.multitype.BaseMultiTypeAdapter
import app.ui.multitype.BaseViewHolder

abstract class ImpressionAdapter<T, V : ImpressionAdapter.ImpressionHolder<T>>(
    val impressionManager: ImpressionManager
) : BaseMultiTypeAdapter<T, V>() where T : Bindable, T : ImpressionItem {

    override fun onViewRecycled(holder: V) {
        val itemView = holder.itemView
        ImpressionChecker.detachView(itemView)
        holder.item?.let {
            impressionManager.removeItem(it)
        }
    }

    @CallSuper
    override fun onBindItem(holder: V, item: T) {
        // Must run before the view is attached, because onViewAttached skips tracking when
        // holder.item is null; subclasses must call super.
        holder.item = item
        holder.bindData(item)
    }

    override fun onViewAttached(holder: V) {
        val view = holder.itemView
        holder.item?.let {
            ImpressionChecker.attach(view, it, impressionManager)
            impressionManager.addItem(it)
        }
    }

    open class ImpressionHolder<T>(view: View) : BaseViewHolder<T>(view) {
        var item: ImpressionItem? = null
    }
}
