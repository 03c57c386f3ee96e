package packageView

import descriptors.ClassDescriptor
import refinement.KotlinTypeRefiner
import substitution.TypeSubstitution
import types.KotlinType

/**
 * Both extensions only pass this class on to TypeResolver, adding no logic of their own.
 */
fun ClassDescriptor.getSubstitutedDefaultType(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
    return TypeResolver.getSubstitutedType(this, typeSubstitution, kotlinTypeRefiner)
}

fun ClassDescriptor.getRefinedDefaultType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
    return TypeResolver.getRefinedType(this, kotlinTypeRefiner)
}
