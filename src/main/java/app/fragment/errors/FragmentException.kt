/*
 * Base for these fragment errors: it holds the fragment involved and hands the message to
 * RuntimeException.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentException(
    @JvmField val fragment: Fragment,
    message: String,
) : RuntimeException(message)
