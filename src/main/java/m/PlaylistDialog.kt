/*
 * Builds a fresh bottom sheet listing files on each show call, with the item at position
 * highlighted; callers set files and position before calling show.
 */
package m

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.files.FileCategory
import app.filelist.PlaylistAdapter
import app.media.model.MediaItem
import app.storage.callback.ResultCallback
import app.ui.binding.PlaylistBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The video player's playlist: the videos of [files] in a bottom sheet, [position] marked; a tap
 * hands the picked position to the callback and closes the sheet.
 */
class PlaylistDialog {
    var position: Int = -1
    var files: List<MediaItem> = emptyList()

    fun show(activity: FragmentActivity, category: FileCategory, fragmentManager: FragmentManager, onPicked: (Any) -> Unit) {
        val binding = PlaylistBottomSheetBinding.inflate(LayoutInflater.from(activity))
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        // Mode 0 for audio and 1 for every other category; a picked row passes its index to
        // onPicked and then dismisses the sheet.
        val adapter = PlaylistAdapter(ResultCallback { index, _ -> onPicked(index); dialog.dismiss() }, if (category == FileCategory.AUDIO) 0 else 1)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.adapter = adapter
        adapter.submitList(files)
        adapter.selectPosition(position)
        // The header shows the total number of files, so 12 videos give "12".
        binding.tvCount.text = files.size.toString()
        binding.ivCross.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
