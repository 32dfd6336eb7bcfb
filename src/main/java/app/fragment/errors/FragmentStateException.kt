/*
 * Intermediate base for errors about fragment state, extended by RetainInstanceException and
 * TargetFragmentException.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    kind: Int,
    fragment: Fragment,
    message: String,
) : FragmentException(fragment, message)
