package app.reflect.jvm

import fi.c_2
import fi.i_2
import fi.j_2
import fi.o_2
import app.reflect.jvm.e_2
import reflect.callbridge.o1_2
import java.lang.reflect.AccessibleObject

/**
 * Returns `true` if each existing JVM element behind this callable (backing field, accessor methods,
 * function method, default-arguments caller or constructor) is accessible.
 *
 * @throws UnsupportedOperationException for an unknown kind of callable.
 */
public fun c_2<*>.isAccessible(): Boolean =
    when (this) {
        is j_2<*> -> (e_2.e(this)?.isAccessible ?: true) &&
                (e_2.f(this)?.isAccessible ?: true) &&
                (e_2.h(this)?.isAccessible ?: true)
        is o_2<*> -> (e_2.e(this)?.isAccessible ?: true) &&
                (e_2.f(this)?.isAccessible ?: true)
        is o_2.c_2<*> -> (e_2.e(this.M())?.isAccessible ?: true) &&
                (e_2.g(this as i_2<*>)?.isAccessible ?: true)
        is j_2.a_2<*> -> (e_2.e(this.M())?.isAccessible ?: true) &&
                (e_2.g(this as i_2<*>)?.isAccessible ?: true)
        is i_2<*> -> (e_2.g(this)?.isAccessible ?: true) &&
                ((o1_2.b(this)?.G0()?.b() as? AccessibleObject)?.isAccessible ?: true) &&
                (e_2.c(this)?.isAccessible ?: true)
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
            e_2.e(this)?.isAccessible = value
            e_2.f(this)?.isAccessible = value
            e_2.h(this)?.isAccessible = value
        }
        is o_2<*> -> {
            // Same as the branch above, without the h element.
            e_2.e(this)?.isAccessible = value
            e_2.f(this)?.isAccessible = value
        }
        is o_2.c_2<*> -> {
            // The first element is looked up on M(), not on this callable.
            e_2.e(this.M())?.isAccessible = value
            e_2.g(this as i_2<*>)?.isAccessible = value
        }
        is j_2.a_2<*> -> {
            e_2.e(this.M())?.isAccessible = value
            e_2.g(this as i_2<*>)?.isAccessible = value
        }
        is i_2<*> -> {
            e_2.g(this)?.isAccessible = value
            (o1_2.b(this)?.G0()?.b() as? AccessibleObject)?.isAccessible = true
            e_2.c(this)?.isAccessible = value
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this ($javaClass)")
    }
}
