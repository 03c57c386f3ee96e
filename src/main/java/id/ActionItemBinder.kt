package id

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.detail.binding.DetailItemBaseBinding
import app.detail.item.DetailItemModel
import com.drakeet.multitype.ItemViewBinder
import kotlin.reflect.KClass

/**
 * Rows of the more dialog (DetailVideoMoreDialog): one action each, bound through
 * detail_more_action_item; a tap goes to the ActionClick listener added with addListener.
 */
class ActionItemBinder : ItemViewBinder<ActionItemBinder.ActionItem, ActionItemBinder.ViewHolder>() {

    /**
     * One listener per type: adding a second listener of the same type replaces the first.
     */
    private val listeners = mutableMapOf<KClass<*>, Any>()

    /**
     * Rows only look up ActionClick::class, so a listener added under any other type gets no taps.
     */
    fun <T : Any> addListener(type: KClass<T>, listener: T) {
        listeners[type] = listener
    }

    /**
     * The item is also the row's UI state: title, icon and selected are read from it.
     */
    class ActionItem(
        val type: ActionType,
        private val text: String,
        private val icon: Drawable,
        private val selected: Boolean = false,
        /** The row's width in px, set once the dialog knows how many rows share the screen. */
        override var width: Int = 0
    ) : DetailItemModel.DetailUiState {

        enum class ActionType { FAVORITE, ADD_TO_FOLDER, REMOVE_FROM_FOLDER, DELETE, FEEDBACK }

        override fun getTitle(): String = text

        override fun getIcon(): Drawable = icon

        override fun isSelected(): Boolean = selected

    }

    fun interface ActionClick {
        fun onItemClick(item: ActionItem)
    }

    class ViewHolder(val binding: DetailItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(DetailItemBaseBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ActionItem) {
        holder.binding.setUiState(item)
        /**
         * The listener is looked up at tap time, so one added after binding still gets the tap.
         * Without an ActionClick the tap does nothing.
         */
        holder.binding.setActions { (listeners[ActionClick::class] as? ActionClick)?.onItemClick(item) }
        /**
         * Applies the bindings now, so a reused row shows this item instead of the previous one
         * until the next frame.
         */
        holder.binding.executePendingBindings()
    }
}
