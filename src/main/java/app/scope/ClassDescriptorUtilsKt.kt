package app.scope

import descriptors.ClassDescriptor

/**
 * True only when e() returns null.
 */
fun ClassDescriptor.hasNoPrimaryConstructor(): Boolean {
    return e() == null
}
