/*
 * Fills each recent-file row from its FileModel on bind; rows are diffed through ItemComparator.
 * The icon is the file's stored APK bitmap when it has one, else a drawable from the MIME checks.
 * The tap code runs those same checks in the same order, so the fallback icon and the code agree
 * on the file's kind. Both listeners are set again on every bind and read the holder's position
 * when the click happens, not when the row was bound.
 */
package adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.files.formatTimestamp
import app.files.formatFileSize
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.RecentItemBinding
import diff.ItemComparator
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The home screen's recent files. A tap hands [onItemClick] the file with the code of its kind
 * (-5 audio, -4 image, -3 video, -2 apk, else the row's position); the arrow hands [onMoreClick]
 * the position and the file.
 */
class RecentListAdapter(private val onItemClick: ResultCallback, private val onMoreClick: ResultCallback) :
    ListAdapter<FileModel, RecentListAdapter.Holder>(ItemComparator<FileModel>(7)) {

    class Holder(val binding: RecentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RecentItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            (folderName as TextView).text = item.filename
            (folerDate as TextView).text = item.date.formatTimestamp()
            folderItems.text = item.size.formatFileSize()
            val icon: Bitmap? = item.apkIcon
            // A stored APK bitmap wins; only without one does the MIME-based drawable apply.
            if (icon != null) folderImage.setImageBitmap(icon) else folderImage.setImageResource(iconOf(item))
            root.setOnClickListener { onItemClick.onResult(codeOf(item, holder.bindingAdapterPosition), item) }
            arrowForward.setOnClickListener { onMoreClick.onResult(holder.bindingAdapterPosition, item) }
        }
    }

    /**
     * An extension the platform map does not know gives an empty string, which matches no prefix
     * below, so the file falls through to the apk check or the default.
     */
    private fun mimeOf(item: FileModel): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.file.extension.lowercase()) ?: ""

    private fun codeOf(item: FileModel, position: Int): Int {
        val mime = mimeOf(item)
        // MIME prefixes are tested before the apk extension. For "Song.MP3", the lowercased "mp3"
        // maps to "audio/mpeg" and gives -5; "notes.txt" maps to "text/plain" and so returns the
        // row position.
        return when {
            mime.startsWith("image/") -> -4
            mime.startsWith("video/") -> -3
            mime.startsWith("audio/") -> -5
            item.file.extension.equals("apk", true) -> -2
            else -> position
        }
    }

    private fun iconOf(item: FileModel): Int {
        val mime = mimeOf(item)
        return when {
            mime.startsWith("image/") -> R.drawable.ic_gallery
            mime.startsWith("video/") -> R.drawable.ic_video
            mime.startsWith("audio/") -> R.drawable.ic_music
            item.file.extension.equals("apk", true) -> R.drawable.ic_app
            else -> R.drawable.ic_documents
        }
    }
}
