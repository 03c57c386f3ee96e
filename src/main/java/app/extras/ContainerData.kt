/*
 * Reads and writes Intent and Bundle extras through TypedKey, whose Class picks the Bundle getter
 * or setter: the eight primitive classes, String, then any Parcelable or Serializable type, and
 * anything else throws IllegalArgumentException. Intent helpers delegate to the Bundle helpers,
 * and writing null removes the key instead of storing it. A single Parcelable can also be stored
 * and read under the fixed containerDataKey. For Parcelable and Serializable keys, the bundle's
 * class loader is set to the key type's loader before reading or writing, so the stored class can
 * be resolved.
 */
package app.extras

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 使用typed extras
 */
const val containerDataKey = "_\$CONTAINER_DATA_BUNDLE"

fun <T> Intent.hasExtra(param: TypedKey<T>): Boolean {
    // True only when extras exist and contain the key; containsKey also counts a key stored with a
    // null value.
    return extras?.hasValue(param) == true
}

fun <T> Bundle.hasValue(param: TypedKey<T>): Boolean {
    return containsKey(param.key)
}

/**
 * Removal defaults to on here but off for the Bundle variant, and the result is null when the
 * intent has no extras.
 */
fun <T> Intent.getExtra(param: TypedKey<T>, remove: Boolean = true): T? {
    return extras?.getExtraFromBundle(param, remove)
}

fun <T> Bundle.getExtraFromBundle(param: TypedKey<T>, remove: Boolean = false): T? {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    val value: T? = when (param.type) {
        java.lang.Boolean.TYPE -> getBoolean(param.key)
        java.lang.Character.TYPE -> getChar(param.key)
        java.lang.Byte.TYPE -> getByte(param.key)
        java.lang.Short.TYPE -> getShort(param.key)
        java.lang.Integer.TYPE -> getInt(param.key)
        java.lang.Long.TYPE -> getLong(param.key)
        java.lang.Float.TYPE -> getFloat(param.key)
        java.lang.Double.TYPE -> getDouble(param.key)
        String::class.java -> getString(param.key)
        else -> {
            if (Parcelable::class.java.isAssignableFrom(param.type)) {
                classLoader = param.type.classLoader
                getParcelable<Parcelable>(param.key)
            } else if (Serializable::class.java.isAssignableFrom(param.type)) {
                classLoader = param.type.classLoader
                getSerializable(param.key)
            } else {
                throw IllegalArgumentException("type not supported: ${param.type}")
            }
        }
    } as T?

    if (value != null && remove) {
        remove(param.key)
    }

    return value
}

fun <T : Parcelable> Intent.getContainerData(): T? {
    return extras?.getParcelableFromBundle()
}

fun <T : Parcelable> Bundle.getParcelableFromBundle(): T? {
    return getParcelable<T>(containerDataKey)
}

/**
 * The value goes through a temporary Bundle merged by putExtras, which reuses the typed Bundle
 * dispatch.
 */
fun <T> Intent.putExtra(param: TypedKey<T>, value: T?) {
    if (value == null) {
        removeExtraParam(param)
        return
    }
    val bundle = Bundle()
    bundle.putExtraToBundle(param, value)
    setExtrasClassLoader(param.type.classLoader)
    this.putExtras(bundle)
}

fun <T> Bundle.putExtraToBundle(param: TypedKey<T>, value: T?) {
    if (value == null) {
        removeBundleExtra(param)
        return
    }

    when (param.type) {
        // A value whose runtime type doesn't match the key's class fails the as? cast and throws
        // RuntimeException carrying the value's text, e.g. a Long stored under an Int key.
        java.lang.Boolean.TYPE -> putBoolean(param.key, value as? Boolean ?: throw RuntimeException(value.toString()))
        java.lang.Character.TYPE -> putChar(param.key, value as? Char ?: throw RuntimeException(value.toString()))
        java.lang.Byte.TYPE -> putByte(param.key, value as? Byte ?: throw RuntimeException(value.toString()))
        java.lang.Short.TYPE -> putShort(param.key, value as? Short ?: throw RuntimeException(value.toString()))
        java.lang.Integer.TYPE -> putInt(param.key, value as? Int ?: throw RuntimeException(value.toString()))
        java.lang.Long.TYPE -> putLong(param.key, value as? Long ?: throw RuntimeException(value.toString()))
        java.lang.Float.TYPE -> putFloat(param.key, value as? Float ?: throw RuntimeException(value.toString()))
        java.lang.Double.TYPE -> putDouble(param.key, value as? Double ?: throw RuntimeException(value.toString()))
        String::class.java -> putString(param.key, value as? String ?: throw RuntimeException(value.toString()))
        else -> {
            if (Parcelable::class.java.isAssignableFrom(param.type)) {
                classLoader = param.type.classLoader
                putParcelable(param.key, (value as? Parcelable) ?: throw RuntimeException(value.toString()))
            } else if (Serializable::class.java.isAssignableFrom(param.type)) {
                classLoader = param.type.classLoader
                putSerializable(param.key, (value as? Serializable) ?: throw RuntimeException(value.toString()))
            } else {
                throw IllegalArgumentException("type not supported: ${param.type}")
            }
        }
    }
}

fun Intent.putContainerData(data: Parcelable) {
    // Resolves to the platform putExtra(String, Parcelable); getContainerData reads the same key
    // back.
    putExtra(containerDataKey, data)
}
fun Bundle.putContainerDataToBundle(data: Parcelable) {
    putParcelable(containerDataKey, data)
}

fun <T> Intent.removeExtraParam(param: TypedKey<T>) {
    this.removeExtra(param.key)
}
fun <T> Bundle.removeBundleExtra(param: TypedKey<T>) {
    this.remove(param.key)
}

/**
 * Same lookup as getExtraFromBundle, but declared to return T rather than T?.
 */
fun <T> Bundle.getBundleValue(param: TypedKey<T>, remove: Boolean = false): T {
    val value: T = when (param.type) {
        java.lang.Boolean.TYPE -> getBoolean(param.key)
        java.lang.Character.TYPE -> getChar(param.key)
        java.lang.Byte.TYPE -> getByte(param.key)
        java.lang.Short.TYPE -> getShort(param.key)
        java.lang.Integer.TYPE -> getInt(param.key)
        java.lang.Long.TYPE -> getLong(param.key)
        java.lang.Float.TYPE -> getFloat(param.key)
        java.lang.Double.TYPE -> getDouble(param.key)
        String::class.java -> getString(param.key)
        else -> {
            if (Parcelable::class.java.isAssignableFrom(param.type)) {
                classLoader = param.type.classLoader
                getParcelable<Parcelable>(param.key)
            } else if (Serializable::class.java.isAssignableFrom(param.type)) {
                classLoader = param.type.classLoader
                getSerializable(param.key)
            } else {
                throw IllegalArgumentException("type not supported: ${param.type}")
            }
        }
    } as T

    if (value != null && remove) {
        remove(param.key)
    }

    return value
}
