/*
 * A function object from LayoutInflater to the binding, usable wherever an inflate lambda is
 * expected.
 */
package app.perview

import android.view.LayoutInflater
import app.ui.binding.ActivityItemPerViewBinding

/** Inflates the file viewer's binding for ItemPerViewActivity. */
object ActivityItemPerViewBindingInflater : (LayoutInflater) -> ActivityItemPerViewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityItemPerViewBinding = ActivityItemPerViewBinding.inflate(inflater)
}
