/*
 * Defines lookups of functions, properties and classifiers by name within a scope, plus the set of
 * names each kind has, and a shared empty scope that answers every lookup with nothing.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor as ClassifierDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as FunctionDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyDeclaration
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier

interface MemberScope {
    fun getFunctionNames(): Set<Identifier>

    fun getFunctions(name: Identifier): Collection<FunctionDeclaration>

    fun getVariableNames(): Set<Identifier>

    fun getClassifierNames(): Set<Identifier>

    fun getClassifier(name: Identifier): ClassifierDeclaration?

    fun getVariables(name: Identifier): PropertyDeclaration?

    object EmptyMemberScope : MemberScope {
        override fun getFunctionNames(): Set<Identifier> = emptySet()

        override fun getClassifierNames(): Set<Identifier> = emptySet()

        override fun getVariableNames(): Set<Identifier> = emptySet()

        // Both single-result lookups return null here, the absent case for getClassifier and
        // getVariables, since getVariables returns one property rather than a collection.
        override fun getClassifier(name: Identifier): ClassifierDeclaration? = null

        override fun getVariables(name: Identifier): PropertyDeclaration? = null

        override fun getFunctions(name: Identifier): List<FunctionDeclaration> = emptyList()
    }
}
