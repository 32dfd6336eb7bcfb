/*
 * Signals that a fragment was being placed into an unsuitable container. The first constructor
 * keeps both the fragment and the container view for inspection.
 */
package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerException : FragmentException {
    @JvmField
    var container: ViewGroup? = null

    /**
     * kind 1 gives the message about a container that is not a FragmentContainerView, and every
     * other value gives the <fragment> tag message.
     */
    constructor(
        fragment: Fragment,
        container: ViewGroup,
        kind: Int,
    ) : super(
        fragment,
        if (kind != 1) {
            "Attempting to use <fragment> tag to add fragment $fragment to container $container"
        } else {
            "Attempting to add fragment $fragment to container $container which is" +
                " not a FragmentContainerView"
        },
    ) {
        this.container = container
    }

    /**
     * This form takes a ready-made message and leaves container null.
     */
    constructor(
        fragment: Fragment,
        message: String,
    ) : super(fragment, message)
}
