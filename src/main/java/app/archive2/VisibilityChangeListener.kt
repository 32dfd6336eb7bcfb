package app.archive2

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs the action on the first layout, then only when visibility differs from the value stored in
 * the tag.
 */
class VisibilityChangeListener(
    val view: View,
    val action: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val newVisibility = view.visibility
        // The tag keeps the last seen visibility, so the action runs only on changes.
        val lastVisibility = view.tag as Int?

        if (lastVisibility == null || lastVisibility != newVisibility) {
            // The view's tag is taken over by this listener; any non-Int tag makes the cast above
            // throw.
            view.tag = view.visibility
            action(view)
        }
    }
}
