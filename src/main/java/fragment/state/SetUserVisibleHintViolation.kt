/*
 * Violation that keeps the requested visible-hint value and includes it in its message.
 */
package fragment.state

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(
    fragment: Fragment,
    val userVisibleHint: Boolean
) : FragmentViolation(
    fragment,
    "Attempting to set user visible hint to " + userVisibleHint + " for fragment " + fragment,
)
