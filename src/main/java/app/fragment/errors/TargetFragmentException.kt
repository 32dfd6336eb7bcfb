/*
 * Reports access to a fragment's target. kind 1 produces the target-fragment message and any other
 * value produces the target-request-code message, while the superclass always receives 1.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class TargetFragmentException(fragment: Fragment, kind: Int) : FragmentStateException(
    1,
    fragment,
    if (kind != 1) {
        "Attempting to get target request code from fragment $fragment"
    } else {
        "Attempting to get target fragment from fragment $fragment"
    },
)
