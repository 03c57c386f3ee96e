// The default-arguments caller is reachable only through kotlin-reflect's internal asKCallableImpl.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.reflect.jvm

import kotlin.reflect.KCallable as c_2
import kotlin.reflect.KFunction as i_2
import kotlin.reflect.KMutableProperty as j_2
import kotlin.reflect.KProperty as o_2
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter
import kotlin.reflect.jvm.internal.asKCallableImpl
import java.lang.reflect.AccessibleObject

/**
 * Returns `true` if each existing JVM element behind this callable (backing field, accessor methods,
 * function method, default-arguments caller or constructor) is accessible.
 *
 * @throws UnsupportedOperationException for an unknown kind of callable.
 */
public fun c_2<*>.isAccessible(): Boolean =
    when (this) {
        is j_2<*> -> (this.javaField?.isAccessible ?: true) &&
                (this.javaGetter?.isAccessible ?: true) &&
                (this.javaSetter?.isAccessible ?: true)
        is o_2<*> -> (this.javaField?.isAccessible ?: true) &&
                (this.javaGetter?.isAccessible ?: true)
        is o_2.Getter<*> -> (this.property.javaField?.isAccessible ?: true) &&
                ((this as i_2<*>).javaMethod?.isAccessible ?: true)
        is j_2.Setter<*> -> (this.property.javaField?.isAccessible ?: true) &&
                ((this as i_2<*>).javaMethod?.isAccessible ?: true)
        is i_2<*> -> (this.javaMethod?.isAccessible ?: true) &&
                ((this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible ?: true) &&
                (this.javaConstructor?.isAccessible ?: true)
        else -> throw UnsupportedOperationException("Unknown callable: $this ($javaClass)")
    }

/**
 * Sets the accessible flag of each existing JVM element behind this callable to [value].
 * The default-arguments caller of a function is always made accessible.
 *
 * @throws UnsupportedOperationException for an unknown kind of callable.
 */
public fun c_2<*>.setAccessibleFlag(value: Boolean) {
    // when takes the first matching branch, so the order of these checks decides which elements
    // are set for a callable that matches several.
    when (this) {
        is j_2<*> -> {
            // Each ?. skips an element that is absent, so only existing elements change.
            this.javaField?.isAccessible = value
            this.javaGetter?.isAccessible = value
            this.javaSetter?.isAccessible = value
        }
        is o_2<*> -> {
            // Same as the branch above, without the h element.
            this.javaField?.isAccessible = value
            this.javaGetter?.isAccessible = value
        }
        is o_2.Getter<*> -> {
            // The first element is looked up on the property, not on this callable.
            this.property.javaField?.isAccessible = value
            (this as i_2<*>).javaMethod?.isAccessible = value
        }
        is j_2.Setter<*> -> {
            this.property.javaField?.isAccessible = value
            (this as i_2<*>).javaMethod?.isAccessible = value
        }
        is i_2<*> -> {
            this.javaMethod?.isAccessible = value
            (this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible = true
            this.javaConstructor?.isAccessible = value
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this ($javaClass)")
    }
}
