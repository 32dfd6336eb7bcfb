/*
 * Every tap builds a new sheet and adapter from the playlist as it is at that moment, and marks
 * the playing index. While the sheet is open, the shared MediaQueries.selectionCallback moves that
 * mark. The callback is cleared when the sheet is dismissed, and also by ReleaseCoroutine when the
 * player is released.
 */
package app.audioplayer

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.filelist.PlaylistAdapter
import app.files.MediaQueries
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.PlaylistBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity
import kotlin.jvm.internal.Ref
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The playlist sheet: the songs of the player's playlist (kept in [shown]), the playing one
 * marked while it changes; a tap plays the picked song.
 */
class PlaylistClickHandler(private val shown: Ref.ObjectRef<List<FileModel>>, private val activity: AudioPlayerActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // The snapshot is taken again on each open, so the sheet lists and counts the current
        // playlist.
        shown.element = activity.playlist
        val binding = PlaylistBottomSheetBinding.inflate(LayoutInflater.from(activity))
        val sheet = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
        sheet.setContentView(binding.root)
        val adapter = PlaylistAdapter(ResultCallback { index, _ ->
            activity.player?.seekTo(index, 0L)
            activity.player?.play()
        }, 0)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.adapter = adapter
        adapter.submitList(shown.element)
        adapter.selectPosition(activity.currentIndex)
        binding.tvCount.text = shown.element.size.toString()
        // Only one sheet's adapter is followed at a time, since opening another sheet replaces
        // this global callback.
        MediaQueries.selectionCallback = { adapter.selectPosition(it) }
        sheet.setOnDismissListener { MediaQueries.selectionCallback = null }
        binding.ivCross.setOnClickListener { sheet.dismiss() }
        sheet.show()
    }
}
