package app.scope

import declarations.FunctionDeclaration
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.ValueParameterDescriptor
import names.Identifier
import resolution.ScopeContext
import types.KotlinTypeRef

internal abstract class AbstractLazyClassScope(
    context: ScopeContext
) : LazyClassScope(context) {
    /**
     * Always null here; subclasses override this to supply a value.
     */
    override fun P(): ConstructorDescriptor? = null

    /**
     * Keeps the given types and parameters as they are. The result has no inferred supertype, is
     * never abstract and declares no exceptions.
     */
    override fun Z(
        method: FunctionDeclaration,
        methodTypeParameters: List<TypeParameterDescriptor>,
        returnType: KotlinTypeRef,
        valueParameters: List<ValueParameterDescriptor>,
    ): LazyClassScope.MethodResult = LazyClassScope.MethodResult(
        returnType = returnType,
        inferredSuperType = null,
        valueParameters = valueParameters,
        methodTypeParameters = methodTypeParameters,
        abstract = false,
        exceptionTypes = emptyList(),
    )

    /**
     * Adds nothing to result.
     */
    override fun D(name: Identifier, result: MutableCollection<ClassDescriptor>) {
    }
}
