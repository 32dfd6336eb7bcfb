package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** One video page of the player (fragment_video_player): the player view and the buttons over it. */
class VideoPlayerBinding(private val rootView: View) : ViewBinding {
    val playerView: PlayerView = rootView.findViewById(R.id.playerView)
    val videoView: View = rootView.findViewById(R.id.videoView)
    val toplaybutton: ImageView = rootView.findViewById(R.id.toplaybutton)
    val ivMute: ImageView = rootView.findViewById(R.id.ivMute)
    val ivrotate: ImageView = rootView.findViewById(R.id.ivrotate)
    val ivUnlock: ImageView = rootView.findViewById(R.id.ivUnlock)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            VideoPlayerBinding(inflater.inflate(R.layout.fragment_video_player, parent, attach))
    }
}
