/*
 * Holds the binding's inflate function as a plain value taking an inflater, an optional parent and
 * an attach flag.
 */
package app.archive2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.VideoPlayerBinding as FragmentVideoPlayerBinding

val VideoPlayerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoPlayerBinding =
    FragmentVideoPlayerBinding::inflate
