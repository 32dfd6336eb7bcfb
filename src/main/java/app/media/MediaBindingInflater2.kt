/*
 * Wraps the media fragment binding's static inflate as a three-argument function object. It passes
 * the inflater, the optional parent and the attach flag through unchanged.
 */
package app.media

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MediaFragmentBinding as FragmentMediaBinding

object MediaBindingInflater2 : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMediaBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentMediaBinding {
        return FragmentMediaBinding.inflate(p1, p2, p3)
    }
}
