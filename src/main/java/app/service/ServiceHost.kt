package app.service

import kotlin.reflect.KClass

/**
 * Holds services by type for the objects under it (an adapter for its view holders); a lookup
 * that finds nothing here may go on to the parent host.
 */
interface ServiceHost {
    fun <T> register(c: Class<T>, service: T)

    fun <T : Any> register(kc: KClass<T>, service: T)

    /**
     * Null when no service is found for the type.
     */
    fun <T : Any> get(kc: KClass<T>): T?

    fun <T> get(c: Class<T>): T?

    val parent: ServiceHost?
}
