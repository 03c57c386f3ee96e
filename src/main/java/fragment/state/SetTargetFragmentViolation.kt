/*
 * Violation that keeps the target fragment and request code, with a message naming both fragments.
 */
package fragment.state

import androidx.fragment.app.Fragment

class SetTargetFragmentViolation(
    fragment: Fragment,
    val targetFragment: Fragment,
    val requestCode: Int
) : FragmentAwareViolation(
    fragment,
    "Attempting to set target fragment " + targetFragment + " with request code " +
            requestCode + " for fragment " + fragment
)
