package app.scope

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

/**
 * kotlin-reflect's lazy scope of a Java class's members, with the two steps that give a constant
 * field its compile-time value, which [DeclarationValueInvoker] and [LazyDeclarationValueInvoker]
 * run for the property that the reference holds.
 */
abstract class LazyClassScope(context: LazyJavaResolverContext) : LazyJavaScope(context, null) {

    /** The constant that the field's initializer evaluates to, or null when it has none. */
    fun resolveDeclarationValue(declaration: JavaField, argument: Ref.ObjectRef<*>): Any? =
        c.components.javaPropertyInitializerEvaluator.getInitializerConstant(declaration, argument.element as PropertyDescriptor)

    /** A value that resolves the field's initializer constant when first read. */
    fun createLazyDeclarationValue(declaration: JavaField, argument: Ref.ObjectRef<*>): Any? =
        c.storageManager.createNullableLazyValue(DeclarationValueInvoker(this, declaration, argument))
}
