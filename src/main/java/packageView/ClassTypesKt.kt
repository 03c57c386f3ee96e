package packageView

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptorKt as TypeResolver
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as KotlinType

/**
 * Both extensions only pass this class on to TypeResolver, adding no logic of their own; the
 * result is the class's member scope.
 */
fun ClassDescriptor.getSubstitutedDefaultType(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
    return TypeResolver.getRefinedMemberScopeIfPossible(this, typeSubstitution, kotlinTypeRefiner)
}

fun ClassDescriptor.getRefinedDefaultType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
    return TypeResolver.getRefinedUnsubstitutedMemberScopeIfPossible(this, kotlinTypeRefiner)
}
