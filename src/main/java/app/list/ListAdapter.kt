/*
 * Builds the shown list as headers, then data, then footers, each time items is assigned. While
 * rows are bound, it calls loadMore once on entering the last rows and loadBefore once on entering
 * the first rows, and re-arms each only after binding leaves that zone.
 */
package app.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.model.Bindable
import com.drakeet.multitype.MultiTypeAdapter

open class ListAdapter(
    private val bottomThreshold: Int = -2,
    private val loadMore: (() -> Unit)? = null,
    private val topThreshold: Int = 2,
    private val loadBefore: (() -> Unit)? = null
) : MultiTypeAdapter() {

    val headers = mutableListOf<Header>()
    val footers = mutableListOf<Footer>()
    private val idleMarker = Int.MAX_VALUE

    private var combinedItems: List<Any> = mutableListOf()
    private var bottomState = idleMarker
    private var topState = idleMarker

    override var items: List<Any>
        get() = combinedItems

        set(value) {
        // Header and Footer objects in the passed list are dropped, so none show twice.
        combinedItems = mutableListOf<Any>().apply {
            addAll(headers)
            addAll(value.filter { it !is Header && it !is Footer })
            addAll(footers)
        }
    }

    fun getFooterCount(): Int {
        return footers.size
    }

    fun getHeaderCount(): Int {
        return headers.size
    }

    val dataCount: Int
        get() = items.filter {
            it !is Header && it !is Footer
        }.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        // With the default -2 and itemCount 20, binding position 18 or 19 calls loadMore once, and
        // it is blocked until a position below 18 is bound.
        if (!(position < (itemCount + bottomThreshold) || bottomState != idleMarker)) {
            bottomState = position
            loadMore?.invoke()
        }
        if (position < (itemCount + bottomThreshold)) {
            bottomState = idleMarker
        }
        // With the default 2, binding positions 0 to 2 calls loadBefore once, and binding position
        // 3 or later re-arms it.
        if (!(position > topThreshold || topState != idleMarker)) {
            topState = position
            loadBefore?.invoke()
        }
        if (position > topThreshold) {
            topState = idleMarker
        }
    }
    interface Header : Bindable
    interface Footer : Bindable
}
