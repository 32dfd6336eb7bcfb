package ui.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DialogExitBinding
import app.function.ThreeArgFunction
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to DialogExitBinding.inflate. */
object DialogExitInflater : FunctionReferenceImpl(3, DialogExitBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/syneza/zipextractor/databinding/DialogExitBinding;", 0), ThreeArgFunction {
    /** Inflates the exit dialog binding with the given inflater, parent and attach flag. */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): DialogExitBinding {
        // Only the parent may be null. A null or mistyped inflater or flag throws
        // ClassCastException or NullPointerException.
        return DialogExitBinding.inflate(p0 as LayoutInflater, p1 as ViewGroup?, p2 as Boolean)
    }
}
