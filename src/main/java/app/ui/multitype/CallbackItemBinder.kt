/*
 * Adapter for one footer-style selection row whose click runs an optional callback. Each holder
 * binds ItemSelectionBinding to its view and hands itself to the layout as the item action. Its
 * ViewState carries LiveData for visibility, initially true, and for load status, initially Idle.
 */
package app.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.list.ListAdapter.Footer
import app.list.ListState as LoadState
import app.list.Idle
import app.ui.binding.ItemSelectionBinding
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.getItemInset

class CallbackItemBinder(val onClick:(() -> Unit)? = null) :
    BaseMultiTypeAdapter<CallbackItemBinder.ViewState, CallbackItemBinder.CallbackViewHolder>()
{
    class CallbackViewHolder(view:View,val onClick: (() -> Unit)?): BaseViewHolder<ViewState>(view)
    {
        val binder = ItemSelectionBinding.bind(itemView)

        init {
            binder.itemInset = getItemInset(itemView)
            // Through itemAction the layout can call invokeClick, which does nothing when onClick
            // is null.
            binder.itemAction = this
        }

        fun invokeClick()
        {
            onClick?.invoke()
        }
    }

    class ViewState : Footer{
        var visible: MutableLiveData<Boolean> = MutableLiveData(true)
        var status: MutableLiveData<LoadState> = MutableLiveData(Idle)

        /**
         * ViewState is not a data class, so hashCode is per instance and each ViewState gets its
         * own id.
         */
        override val id: Long
            get() = hashCode().toLong()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CallbackViewHolder {
        val itemView = inflater.inflate(ThemeRes.layout.N, parent, false)
        return CallbackViewHolder(itemView, onClick)
    }

    override fun onBindItem(holder: CallbackViewHolder, item: ViewState) {
        holder.binder.setItemState(item)
    }
}
