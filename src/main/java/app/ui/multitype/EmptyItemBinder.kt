/*
 * Adapter for an empty-state row that centers its text block in the visible part of the item. It
 * fills the title and description only when they are not blank. Binding posts this layout work to
 * the main handler, so it runs after onBindItem returns. A click on the description view, wired
 * only when onClick is set, runs the callback.
 */
package app.ui.multitype

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.list.ListAdapter.Footer
import app.util.mainHandler
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.applyTopMargin
import com.pelneren.moss.common.util.isNotNullOrBlank
import kotlin.math.max

open class EmptyItemBinder(@LayoutRes val layoutId:Int = ThemeRes.layout.H,private val onClick:(() -> Unit)? = null) :
    BaseMultiTypeAdapter<EmptyItemBinder.EmptyItemModel, EmptyItemBinder.EmptyViewHolder>()
{
    class EmptyViewHolder(view: View):BaseViewHolder<EmptyItemModel>(view)

    /**
     * EmptyItemModel is not a data class, so its id is the per-instance hashCode unless a subclass
     * overrides it.
     */
    open class EmptyItemModel(var title:String? = null,var description:String? = null) : Footer {
        override val id: Long
            get() = hashCode().toLong()
    }
    private fun bindTexts(viewHolder: EmptyViewHolder, textParent:View, emptyItemModel: EmptyItemModel)
    {
        // Any exception from measuring or binding is caught and dropped, so the item keeps
        // whatever text the layout already had.
        try {
            // 让内容在可见区域内垂直居中
            val rect = Rect();
            viewHolder.itemView.getLocalVisibleRect(rect)
            // measure(0,0) passes UNSPECIFIED specs, so measuredHeight is the content's natural
            // height.
            textParent.measure(0,0)
            // For example, a visible height of 800 with content of 200 gives a top margin of 300.
            // Content of 900 gives -50, which max clamps to 0.
            val refreshViewMeasuredHeight = (rect.height() - textParent.measuredHeight) / 2
            textParent.applyTopMargin(
                max(0, refreshViewMeasuredHeight)
            )
            //大标题
            emptyItemModel.title?.takeIf { it.isNotNullOrBlank() }?.let { title ->
                viewHolder.itemView.findViewById<TextView>(ThemeRes.id.a2)?.text = title
            }
            //小标题
            emptyItemModel.description?.takeIf { it.isNotNullOrBlank() }?.let { description ->
                viewHolder.itemView.findViewById<TextView>(ThemeRes.id.Y1)?.text = description
            }
        } catch (e:Exception)
        {

        }
    }

    private fun onEmptyClick(v:View) {
        onClick?.invoke()
    }

    override fun onBindItem(holder: EmptyViewHolder, item: EmptyItemModel) {
        val refreshView = holder.itemView.findViewById<View>(ThemeRes.id.f2)
        // Deferring to a later main-thread message gives the item a chance to be laid out before
        // its visible rect is read.
        mainHandler.post {
            bindTexts(holder, refreshView, item)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        val itemView = inflater.inflate(layoutId, parent, false)
        onClick?.let {
            itemView.findViewById<View>(ThemeRes.id.Y1)?.let {
                it.setOnClickListener(::onEmptyClick)
            }
        }
        return EmptyViewHolder(itemView)
    }
}
