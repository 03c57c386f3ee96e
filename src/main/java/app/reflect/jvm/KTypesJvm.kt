package app.reflect.jvm

import kotlin.reflect.KClass as d_2
import kotlin.reflect.KClassifier as g_2
import kotlin.reflect.KType as s_2
import kotlin.reflect.KTypeParameter as t_2
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as c1_2
import kotlin.SinceKotlin

/**
 * Returns the class which best represents the JVM erasure of this classifier.
 *
 * A class is returned as it is. For a type parameter, this is the erasure of its first upper bound
 * that is neither an interface nor an annotation class, else of its first upper bound, or [Any] if
 * it has no upper bounds.
 *
 * @throws c1_2 if this classifier is neither a class nor a type parameter
 */
@Suppress("DEPRECATION")
@get:JvmName("getErasure")
public val g_2.erasure: d_2<*>
    get() =
        when (this) {
            is d_2<*>    -> this
            is t_2 -> {
                val upperBounds = this.upperBounds

                // For bounds Runnable and Thread this picks Thread. With only interface bounds it
                // falls back to the first bound.
                val upperBound = upperBounds.firstOrNull {
                    // A bound whose classifier isn't a class gives null here, so this test never
                    // picks it.
                    val classDescriptor = it.classifier as? d_2<*>
                    classDescriptor != null && !classDescriptor.java.isInterface &&
                            !classDescriptor.java.isAnnotation
                } ?: upperBounds.firstOrNull()

                // A bound that is itself a type parameter recurses through erasureOfType. No
                // bounds at all gives Any.
                upperBound?.erasureOfType ?: Any::class
            }
            else            -> throw c1_2("Cannot calculate JVM erasure for type: $this")
        }

/**
 * Returns the erasure of this type's classifier.
 *
 * @throws c1_2 if the type has no classifier or its erasure cannot be calculated
 */
@SinceKotlin("1.1")
@Suppress("DEPRECATION")
public val s_2.erasureOfType: d_2<*>
    get() = classifier?.erasure
            ?: throw c1_2("Cannot calculate JVM erasure for type: $this")
