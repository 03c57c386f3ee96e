/*
 * Defines a predicate that decides whether a simple function of a given class is kept. AcceptAll
 * keeps every function, and ExcludeAnnotated drops any function that carries the
 * platform-dependent annotation.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as i0_2
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt as d_2

interface FunctionFilter {
    /**
     * Returning true keeps the function and returning false drops it.
     */
    fun accept(classDescriptor: e_2, functionDescriptor: i0_2): Boolean

    object AcceptAll : FunctionFilter {
        override fun accept(classDescriptor: e_2, functionDescriptor: i0_2): Boolean {
            return true
        }
    }

    /**
     * Rejects functions annotated with d_2's platform-dependent annotation name.
     */
    object ExcludeAnnotated : FunctionFilter {
        override fun accept(classDescriptor: e_2, functionDescriptor: i0_2): Boolean {
            // Only the function's own annotations are checked, and the class descriptor argument
            // is ignored.
            return !functionDescriptor.annotations.hasAnnotation(d_2.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME())
        }
    }
}
