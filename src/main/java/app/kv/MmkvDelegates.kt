/*
 * Builds property delegates that back Kotlin properties with values stored in an MMKV instance
 * under a given key. The factories pick a delegate by the requested type: a JSON-encoded object,
 * one of six primitive-like types, or a string set. Any other type throws IllegalStateException
 * when the factory is called. Each returned delegate reads its key once when it is created and
 * caches the result, so later reads do not touch storage.
 */
package app.kv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty

interface MmkvDelegates  {
    companion object KvPropertyCompanion {
        /**
         * T is reified so its KClass can be handed to the object delegate for JSON decoding;
         * default is returned while the stored string is missing, empty or fails to parse.
         */
        inline fun <reified T: Any> createObjectProperty(repo: MMKV, key: String, default: T? = null): ReadWriteProperty<Any, T?> {
            return MmkvObjectProperty<T>(T::class, repo, key, default)
        }

        inline fun <reified T: Any> createPrimitiveProperty(repo: MMKV, key: String, default: T? = null): ReadWriteProperty<Any, T> {
            // A default of the wrong type becomes null through the safe cast and falls back to the
            // zero value for T; for example, createPrimitiveProperty<Int>(repo, "k", "x") reads
            // with default 0. The final cast is unchecked and only joins the branch types.
            return when (T::class) {
                Boolean::class -> {
                    MmkvPrimitiveProperty<Boolean>(Boolean::class, repo, key, default as? Boolean)
                }
                String::class -> {
                    MmkvPrimitiveProperty<String>(String::class, repo, key, default as? String)
                }
                Int::class -> {
                    MmkvPrimitiveProperty<Int>(Int::class, repo, key, default as? Int)
                }
                Long::class -> {
                    MmkvPrimitiveProperty<Long>(Long::class, repo, key, default as? Long)
                }
                Float::class -> {
                    MmkvPrimitiveProperty<Float>(Float::class, repo, key, default as? Float)
                }
                Double::class -> {
                    MmkvPrimitiveProperty(Double::class, repo, key, default as? Double)
                }
                else -> {
                    throw IllegalStateException("Type:${T::class.simpleName} not supported by MMKV")
                }
            } as ReadWriteProperty<Any, T>
        }

        fun createStringSetProperty(repo: MMKV, key: String): ReadWriteProperty<Any, Set<String>>  {
            return MmkvStringSetProperty(repo, key)
        }

        /**
         * Non-string types match only their Java primitive class, so passing a boxed class such as
         * java.lang.Integer::class.java reaches the else branch and throws.
         */
        fun <T : Any> createPropertyByClass(repo: MMKV, key: String, clazz: Class<T>, defaultValue: T) : ReadWriteProperty<Any, T> {
            return when (clazz) {
                Boolean::class.javaPrimitiveType -> {
                    MmkvPrimitiveProperty<Boolean>(Boolean::class, repo, key, defaultValue as? Boolean)
                }
                String::class.java -> {
                    MmkvPrimitiveProperty<String>(String::class, repo, key, defaultValue as? String)
                }
                Int::class.javaPrimitiveType -> {
                    MmkvPrimitiveProperty<Int>(Int::class, repo, key, defaultValue as? Int)
                }
                Long::class.javaPrimitiveType -> {
                    MmkvPrimitiveProperty<Long>(Long::class, repo, key, defaultValue as? Long)
                }
                Float::class.javaPrimitiveType -> {
                    MmkvPrimitiveProperty<Float>(Float::class, repo, key, defaultValue as? Float)
                }
                Double::class.javaPrimitiveType -> {
                    MmkvPrimitiveProperty(Double::class, repo, key, defaultValue as? Double)
                }
                else -> {
                    throw IllegalStateException("Type: ${clazz.simpleName} not supported by MMKV")
                }
            } as ReadWriteProperty<Any, T>
        }
    }
}
