package ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * The binder of one item type of a multi-type list (a MultiType ItemViewBinder): subclasses make
 * the holder in [createViewHolder] and fill it in [onBindItem] (or [onBindItemWithPayloads] for a
 * partial update); [attachView] / [detachView] follow a holder on and off the screen.
 */
abstract class BaseRecyclerAdapter<T, V : RecyclerView.ViewHolder> : ItemViewBinder<T, V>() {

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): V

    /**
     * The default does nothing, so a binder that doesn't override it leaves the holder unfilled.
     */
    open fun onBindItem(holder: V, item: T) {}

    /** A bind with payloads; without payloads it is a full [onBindItem]. */
    open fun onBindItemWithPayloads(holder: V, item: T, payloads: List<Any>) = onBindItem(holder, item)

    open fun attachView(holder: V) {}

    open fun detachView(holder: V) {}

    /** The same moment as [attachView], for binders that use this name. */
    open fun onViewAttached(holder: V) {}

    /**
     * Final, so subclasses go through createViewHolder and onBindItem and can't bypass them.
     */
    final override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): V =
        createViewHolder(inflater, parent)

    final override fun onBindViewHolder(holder: V, item: T) = onBindItem(holder, item)

    final override fun onBindViewHolder(holder: V, item: T, payloads: List<Any>) {
        // Empty payloads mean a full rebind. Only a non-empty list reaches onBindItemWithPayloads.
        if (payloads.isEmpty()) onBindItem(holder, item) else onBindItemWithPayloads(holder, item, payloads)
    }

    /**
     * The superclass runs first, then attachView, then onViewAttached.
     */
    override fun onViewAttachedToWindow(holder: V) {
        super.onViewAttachedToWindow(holder)
        attachView(holder)
        onViewAttached(holder)
    }

    /**
     * There is no detach twin of onViewAttached. detachView is the only hook here.
     */
    override fun onViewDetachedFromWindow(holder: V) {
        super.onViewDetachedFromWindow(holder)
        detachView(holder)
    }
}
