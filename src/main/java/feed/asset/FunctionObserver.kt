package feed.asset

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * @return The function of this [FunctionAdapter] instance.
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * @return `true` if [other] is an [Observer] and a [FunctionAdapter],
     * and also its [functionDelegate] is equal to this instance's.
     */
    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so two wrappers around the same lambda count as
        // the same observer and removeObserver can find one by the other.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * @return Hash of the [functionDelegate].
     */
    override fun hashCode(): Int {
        // Kept consistent with equals, which compares only functionDelegate.
        return getFunctionDelegate().hashCode()
    }
}
