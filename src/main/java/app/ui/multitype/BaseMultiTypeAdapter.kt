/*
 * Base adapter for Bindable items that is also a ServiceHost. Registration and lookup go to a
 * private ServiceRegistry, and item ids come from each item's id. Binding gives each holder this
 * adapter as its parent container before calling bindData, so holders can resolve services the
 * adapter registered.
 */
package app.ui.multitype

import app.model.Bindable
import app.service.ServiceHost
import app.service.ServiceRegistry
import kotlin.reflect.KClass
import ui.recycler.BaseRecyclerAdapter

abstract class BaseMultiTypeAdapter<T : Bindable, V : BaseViewHolder<T>> : BaseRecyclerAdapter<T, V>(),
    ServiceHost {
    private val services = ServiceRegistry()

    override fun <T> register(c: Class<T>, service: T) {
        services.register(c, service)
    }

    override fun <T : Any> register(kc: KClass<T>, service: T) {
        services.register(kc, service)
    }

    override fun <T : Any> get(kc: KClass<T>): T? {
        return services.get(kc)
    }

    override fun <T> get(c: Class<T>): T? {
        return services.get(c)
    }

    override val parent: ServiceHost?
        get() = services.parent

    override fun getItemId(item: T): Long {
        return item.id
    }

    override fun onBindItem(holder: V, item: T) {
        holder.parentContainer = this
        holder.bindData(item)
    }

    /**
     * Clears the holder's data once RecyclerView recycles its view.
     */
    override fun onViewRecycled(holder: V) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
