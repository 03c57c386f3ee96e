/*
 * Base view holder that keeps the bound item and the host its adapter set. It resolves a service
 * from that host first, then from ClaymoreServiceLoader, and returns null if neither has one.
 */
package app.ui.multitype

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.sequence.ClaymoreServiceLoader
import app.service.ServiceHost
import kotlin.reflect.KClass

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var data: T? = null
    var parentContainer: ServiceHost? = null

    @CallSuper
    open fun bindData(data: T) {
        this.data = data
    }

    fun <T : Any> resolve(kc: KClass<T>): T? {
        return parentContainer?.get(kc) ?: ClaymoreServiceLoader.loadFirstOrNull(
            kc.java
        )
    }

    @CallSuper
    open fun unbind() {
        data = null
    }
}
