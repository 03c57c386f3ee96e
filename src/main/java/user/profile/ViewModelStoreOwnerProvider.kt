/*
 * Calls the wrapped provider and casts the result; a result that is not a ViewModelStoreOwner
 * throws ClassCastException.
 */
package user.profile

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
