/*
 * Declares a lookup contract that takes a class descriptor and returns its
 * ClassConstructorDescriptor values, its property types as KotlinType, the simple functions that
 * match a name, and its nested class names. EmptyClassMemberProvider meets the contract while
 * adding no members at all.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.name.Name as f_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as U_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as i0_2

interface ClassMemberProvider {

    fun getFunctions(classDescriptor: e_2): Collection<d_2>

    fun getProperties(classDescriptor: e_2): Collection<U_2>

    fun getFunctionsByName(name: f_2, classDescriptor: e_2): Collection<i0_2>

    fun getNestedClassNames(classDescriptor: e_2): Collection<f_2>

    /**
     * Answers every query with an empty list, whatever descriptor or name it is given, so callers
     * get no members from this object.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {
        override fun getFunctions(classDescriptor: e_2): Collection<d_2> {
            return emptyList()
        }

        override fun getProperties(classDescriptor: e_2): Collection<U_2> {
            return emptyList()
        }

        override fun getFunctionsByName(name: f_2, classDescriptor: e_2): Collection<i0_2> {
            return emptyList()
        }

        override fun getNestedClassNames(classDescriptor: e_2): Collection<f_2> {
            return emptyList()
        }
    }
}
