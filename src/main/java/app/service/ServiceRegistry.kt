package app.service

import kotlin.reflect.KClass

/**
 * A ServiceHost backed by a map from type to service; what it lacks is looked up in its parent.
 */
class ServiceRegistry(override val parent: ServiceHost? = null) : ServiceHost {

    private val services = HashMap<Class<*>, Any?>()

    override fun <T> register(c: Class<T>, service: T) {
        // Keyed by exact class; a second register for the same class replaces the first.
        services[c] = service
    }

    override fun <T : Any> register(kc: KClass<T>, service: T) {
        register(kc.java, service)
    }

    override fun <T : Any> get(kc: KClass<T>): T? = get(kc.java)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(c: Class<T>): T? {
        // containsKey rather than a null check, so a service registered as null shadows the
        // parent's.
        return if (services.containsKey(c)) services[c] as T? else parent?.get(c)
    }
}
