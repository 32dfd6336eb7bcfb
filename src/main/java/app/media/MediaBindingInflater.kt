/*
 * Lets the media fragment binding's inflate be passed around as a plain three-argument function,
 * forwarding the inflater, optional parent and attach flag unchanged.
 */
package app.media

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MediaFragmentBinding as FragmentMediaBinding

class MediaBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean,
    ): FragmentMediaBinding = FragmentMediaBinding.inflate(inflater, container, attach)
}
