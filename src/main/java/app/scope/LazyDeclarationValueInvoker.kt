/*
 * Packs a call to createLazyDeclarationValue into a no-argument function; each invoke repeats the
 * call with the same scope, field and reference.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as ClassifierDeclaration
import kotlin.jvm.internal.Ref as l0_2

open class LazyDeclarationValueInvoker(
    val scope: LazyClassScope,
    val declaration: ClassifierDeclaration,
    val argument: l0_2.ObjectRef<*>
) : () -> Any? {
    override fun invoke(): Any? = scope.createLazyDeclarationValue(declaration, argument)
}
