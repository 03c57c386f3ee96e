package app.scope

import declarations.ClassifierDeclaration
import kotlin.jvm.internal.l0_2

/**
 * Each call asks scope for a new lazy value. Nothing is cached here.
 */
open class LazyDeclarationValueInvoker(
    val scope: LazyClassScope,
    val declaration: ClassifierDeclaration,
    val argument: l0_2.h_2<*>
) : () -> Any? {
    override fun invoke(): Any? = scope.createLazyDeclarationValue(declaration, argument)
}
