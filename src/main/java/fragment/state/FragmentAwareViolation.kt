/*
 * Abstract FragmentViolation layer that adds no members of its own.
 */
package fragment.state

import androidx.fragment.app.Fragment

abstract class FragmentAwareViolation(
    fragment: Fragment,
    message: String? = null
) : FragmentViolation(fragment, message)
