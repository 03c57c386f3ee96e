package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * True only when the class has no primary constructor.
 */
fun ClassDescriptor.hasNoPrimaryConstructor(): Boolean {
    return unsubstitutedPrimaryConstructor == null
}
