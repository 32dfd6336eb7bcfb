/*
 * Tells a list differ when two entries of mixed kinds are the same item, and whether a matched
 * pair still shows the same thing. Content is compared by path, or by folder path for image
 * folders, and any other kind always counts as changed.
 */
package app.filelist

import androidx.recyclerview.widget.DiffUtil
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.model.FileModel
import file.MDocumentFile
import java.io.File

class FileDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity is plain equals, so two separate objects for one path count as different items
     * unless their own equals says otherwise.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil only asks this about pairs that areItemsTheSame has already matched, so newItem is
     * expected to be of oldItem's kind for each cast below.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // items of a known kind match when their paths match
        return if (oldItem is FileModel) {
            oldItem.path.equals((newItem as FileModel).path)
        } else if (oldItem is File) {
            oldItem.path.equals((newItem as File).path)
        } else if (oldItem is MDocumentFile) {
            oldItem.file.path.equals((newItem as MDocumentFile).file.path)
        } else if (oldItem is ImageMetaData) {
            oldItem.path.equals((newItem as ImageMetaData).path)
        } else if (oldItem is MediaItem) {
            oldItem.path.equals((newItem as MediaItem).path)
        } else if (oldItem is ImageFolder) {
            oldItem.folderPath.equals((newItem as ImageFolder).folderPath)
        } else {
            false
        }
    }
}
