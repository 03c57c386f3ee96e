/*
 * Adapts a MultiType item delegate to one custom View type. Creation runs onCreateViewHolder,
 * createItemView, then newView. Binding runs onBindViewHolder, bindHolderView, then bindView. The
 * created view is kept in ItemViewHolder.boundView, and subclasses may override the open hooks
 * when they need the parent or the holder.
 */
package ui.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * 简单的 RecyclerView.Adapter
 */
abstract class SimpleRecyclerAdapter<T, V : View> : ItemViewDelegate<T, SimpleRecyclerAdapter.ItemViewHolder<V>>() {

    /**
     * 子类静态创建 view，实现此方法，一般直接调用 newView() 即可
     */
    open fun createItemView(context: Context, parent: ViewGroup): V {
        return newView(context)
    }

    /**
     * 创建 View
     */
    abstract fun newView(context: Context): V

    /**
     * 绘制 View
     */
    abstract fun bindView(v: V, t: T)

    /**
     * 子类绘制 view 时实现此方法，一般直接调用 bindView() 即可
     */
    open fun bindHolderView(holder: ItemViewHolder<V>, v: V, t: T) {
        bindView(v, t)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ItemViewHolder<V> {
        return ItemViewHolder(createItemView(context, parent))
    }

    override fun onBindViewHolder(holder: ItemViewHolder<V>, t: T) {
        // Passes the holder's stored view, already typed V, so bindView needs no cast of itemView.
        bindHolderView(holder, holder.boundView, t)
    }

    /**
     * item view 在 adapter 中的位置
     */
    val View.adapterPosition: Int
        get() = recyclerLayoutParams(this).viewAdapterPosition

    /**
     * item view 在布局中的位置
     */
    val View.layoutPosition: Int
        get() = recyclerLayoutParams(this).viewLayoutPosition

    private fun recyclerLayoutParams(view: View): RecyclerView.LayoutParams {
        // Only works for views laid out by a RecyclerView; any other or missing layout params make
        // this cast throw.
        return view.layoutParams as RecyclerView.LayoutParams
    }

    class ItemViewHolder<V : View>(val boundView: V) : RecyclerView.ViewHolder(boundView)
}
