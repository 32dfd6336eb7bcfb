/*
 * Reports an attempt to read or change a fragment's retain-instance setting.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class RetainInstanceException : FragmentStateException {
    /**
     * kind 1 builds the "set" message and any other value builds the "get" message. The superclass
     * always receives 0 here.
     */
    constructor(fragment: Fragment, kind: Int) : super(
        0,
        fragment,
        if (kind != 1) {
            "Attempting to get retain instance for fragment $fragment"
        } else {
            "Attempting " +
                "to set retain instance for fragment $fragment"
        },
    )

    /**
     * Passes a caller-supplied kind and message straight through.
     */
    constructor(
        kind: Int,
        fragment: Fragment,
        message: String,
    ) : super(kind, fragment, message)
}
