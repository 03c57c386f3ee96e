/*
 * Supplies a base Java class scope that resolves member signatures with no extra work: a method's
 * signature is built straight from the types and parameters it is given, members get no dispatch
 * receiver, and no properties are added beyond those declared.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod as FunctionDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ScopeContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType as KotlinTypeRef

internal abstract class AbstractLazyClassScope(
    context: ScopeContext
) : LazyClassScope(context) {
    /**
     * Returning null means members found through this scope are not bound to an instance receiver.
     */
    override fun getDispatchReceiverParameter(): ReceiverParameterDescriptor? = null

    /**
     * Keeps the given types and parameters as they are. The result has no receiver type, no stable
     * parameter names and no errors.
     */
    override fun resolveMethodSignature(
        method: FunctionDeclaration,
        methodTypeParameters: List<TypeParameterDescriptor>,
        returnType: KotlinTypeRef,
        valueParameters: List<ValueParameterDescriptor>,
    ): LazyJavaScope.MethodSignatureData = LazyJavaScope.MethodSignatureData(
        returnType,
        null,
        valueParameters,
        methodTypeParameters,
        false,
        emptyList(),
    )

    /**
     * Left empty, so a lookup by name yields only declared properties and result stays as passed
     * in.
     */
    override fun computeNonDeclaredProperties(name: Identifier, result: MutableCollection<PropertyDescriptor>) {
    }
}
