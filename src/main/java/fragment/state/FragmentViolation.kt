/*
 * Unchecked exception base that keeps the fragment and an optional message.
 */
package fragment.state

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, message: String? = null) :
    RuntimeException(message)
