/*
 * Function0 that always returns the fragment it was constructed with.
 */
package user.profile

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
