/*
 * Function object that inflates ActivityBinding from a LayoutInflater, for use wherever a binding
 * factory of that type is expected.
 */
package app.compress.tasks

import android.view.LayoutInflater
import app.ui.binding.ActivityBinding

object StorageBindingInflater : (LayoutInflater) -> ActivityBinding {

    override fun invoke(p0: LayoutInflater): ActivityBinding {
        val inflater = p0
        return ActivityBinding.inflate(inflater)
    }
}
