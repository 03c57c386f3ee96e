/*
 * Pairs a Bundle key with the Class that selects its storage.
 */
package app.extras

class TypedKey<T>(
    val key: String,
    val type: Class<T>,
)
