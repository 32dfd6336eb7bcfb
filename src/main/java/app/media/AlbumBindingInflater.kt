/*
 * Adapts the generated AlbumFragmentBinding.inflate call to a three-argument function value,
 * passing the inflater, parent and attach flag straight through.
 */
package app.media

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AlbumFragmentBinding as FragmentAlbumBinding

internal object AlbumBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAlbumBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): FragmentAlbumBinding = FragmentAlbumBinding.inflate(p0, p1, p2)
}
