/*
 * Bridges a Kotlin function to an androidx Observer, forwarding each onChanged value to it.
 */
package user.profile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashing go by the wrapped function, so two wrappers around the same
        // function count as one observer in lookups that use equals.
        val isEquals = other is Observer<*> && other is FunctionAdapter
        return isEquals && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
