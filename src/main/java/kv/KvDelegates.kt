/*
 * Chooses a property delegate from a reified type, so the class is taken at the call site. create
 * sends Boolean, String, Int, Long, Float and Double to PrimitiveKvDelegate and rejects every
 * other type. parcelable stores any Parcelable type as JSON through JsonKvDelegate.
 */
package kv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty

interface KvDelegates {

    companion object Factory {
        inline fun <reified T : Any> create(repo: MMKV, key: String, value: T? = null): ReadWriteProperty<Any?, T> {
            // Matching is on the exact KClass, so T = Int takes the Int branch, while a type such
            // as Short reaches error() and throws IllegalStateException when the delegate is made.
            // The final unchecked cast restores the caller's T.
            return when (T::class) {
                // Because T is Boolean in this branch, value as? Boolean only changes the static
                // type; a null default stays null.
                Boolean::class -> PrimitiveKvDelegate(
                    clazz = Boolean::class,
                    repo = repo,
                    key = key,
                    value = value as? Boolean
                )
                String::class -> PrimitiveKvDelegate(
                    clazz = String::class,
                    repo = repo,
                    key = key,
                    value = value as? String
                )
                Int::class -> PrimitiveKvDelegate(
                    clazz = Int::class,
                    repo = repo,
                    key = key,
                    value = value as? Int
                )
                Long::class -> PrimitiveKvDelegate(
                    clazz = Long::class,
                    repo = repo,
                    key = key,
                    value = value as? Long
                )
                Float::class -> PrimitiveKvDelegate(
                    clazz = Float::class,
                    repo = repo,
                    key = key,
                    value = value as? Float
                )
                Double::class -> PrimitiveKvDelegate(
                    clazz = Double::class,
                    repo = repo,
                    key = key,
                    value = value as? Double
                )
                else -> error("Type:${T::class.simpleName} not supported by MMKV")
            } as ReadWriteProperty<Any?, T>
        }

        /**
         * The delegate is nullable, so an absent or unreadable key with no default reads as null,
         * unlike create, whose delegates fall back to zero values.
         */
        inline fun <reified T : Parcelable> parcelable(
            repo: MMKV, key: String,
            parcelable: T? = null,
        ): ReadWriteProperty<Any?, T?> {
            return JsonKvDelegate(
                clz = T::class,
                repo = repo,
                key = key,
                value = parcelable
            )
        }
    }
}
