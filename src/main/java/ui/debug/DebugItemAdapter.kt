/*
 * Base MultiType binder that gives each row a stable RecyclerView id taken from its Bindable id.
 */
package ui.debug

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import app.model.Bindable

abstract class DebugItemAdapter<T, V : RecyclerView.ViewHolder>: ItemViewBinder<T, V>()
    where T: Any, T: Bindable
{

    override fun getItemId(item: T): Long {
        return item.id
    }
}
