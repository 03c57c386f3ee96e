/*
 * Adapter for one counter row inflated from layoutId. On every bind it writes count, formatted by
 * formatCount, into the h6 TextView, if the layout has one.
 */
package app.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.model.Bindable
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.formatCount

class CounterItemBinder(@LayoutRes val layoutId:Int = ThemeRes.layout.O,
                        val count:Int = ThemeRes.integer.of
) :
    BaseMultiTypeAdapter<CounterItemBinder.CounterItem, CounterItemBinder.CounterViewHolder>()
{
    class CounterViewHolder(view: View):BaseViewHolder<CounterItem>(view)
    class CounterItem : Bindable{
        /**
         * This is a fixed constant, so every CounterItem reports the same id.
         */
        override val id: Long
            get() = -1308680492L * -1L
    }
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CounterViewHolder {
        val itemView = inflater.inflate(layoutId, parent, false)
        return CounterViewHolder(itemView)
    }

    /**
     * The item is not read: the text depends only on the adapter's count. This override does not
     * call bindData or set parentContainer from the base class.
     */
    override fun onBindItem(holder: CounterViewHolder, item: CounterItem) {
        holder.itemView.findViewById<TextView>(ThemeRes.id.h6)?.text =
            formatCount(count)
    }
}
