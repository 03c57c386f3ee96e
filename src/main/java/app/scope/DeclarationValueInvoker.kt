/*
 * Packs a call to resolveDeclarationValue into a no-argument function, so the scope, field and
 * reference can be evaluated later.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as ClassifierDeclaration
import kotlin.jvm.internal.Ref as l0_2

open class DeclarationValueInvoker(
    val scope: LazyClassScope,
    val declaration: ClassifierDeclaration,
    val argument: l0_2.ObjectRef<*>,
) : () -> Any? {
    override fun invoke(): Any? = scope.resolveDeclarationValue(declaration, argument)
}
