package app.scope

import declarations.ClassifierDeclaration
import kotlin.jvm.internal.l0_2

/**
 * Resolves the value again through scope on every call. Nothing is cached here.
 */
open class DeclarationValueInvoker(
    val scope: LazyClassScope,
    val declaration: ClassifierDeclaration,
    val argument: l0_2.h_2<*>,
) : () -> Any? {
    override fun invoke(): Any? = scope.resolveDeclarationValue(declaration, argument)
}
