package ui.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DialogExitBinding

/** Function reference to DialogExitBinding.inflate. */
object DialogExitInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogExitBinding {
    /** Inflates the exit dialog binding with the given inflater, parent and attach flag. */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): DialogExitBinding {
        // Only the parent may be null. A null or mistyped inflater or flag throws
        // ClassCastException or NullPointerException.
        return DialogExitBinding.inflate(p0 as LayoutInflater, p1 as ViewGroup?, p2 as Boolean)
    }
}
