package ultron.setting

/**
 * Supplies a setting's default value.
 */
interface Supplier<T> {
    /**
     * The value returned must be of the setting's declared type T.
     */
    fun get(): T
}
