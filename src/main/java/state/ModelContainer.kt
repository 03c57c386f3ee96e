package state

/**
 * Holds the models and state holders of one screen, by type and by key, so StatePool can push
 * changed models into them.
 */
interface ModelContainer {
    fun put(value: Any)

    /**
     * null when nothing is stored under the type.
     */
    fun <T> getByType(key: Class<T>): T?

    fun <T> getByKey(key: String): T?

    fun <T> putByType(key: Class<T>, model: T)

    fun putByKey(key: String, value: Any)

    /**
     * Returns the removed model, or null when none was stored under that type.
     */
    fun <T> removeByType(key: Class<T>): T?

    fun <T> remove(key: String): T?

    fun getAll(): List<Any?>
}
