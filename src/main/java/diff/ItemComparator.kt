package diff

import androidx.recyclerview.widget.DiffUtil
import archive.ArchiveEntry
import file.MDocumentFile
import app.model.FileModel
import app.model.UsbFileModelClass
import app.folder.FolderItem
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.media.model.AudioEntry
import model.LanguageModel

class ItemComparator<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * Kind 2 relies on hashCode, so two different models with equal hashes count as one item; kind
     * 7 and others compare file names only.
     */
    fun sameEntry(oldItem: FileModel, newItem: FileModel) =
        when (kind) {
            2 -> oldItem.hashCode() == newItem.hashCode()
            else -> oldItem.file.name == newItem.file.name
        }

    /**
     * Each kind fixes the item type; a list holding another type throws ClassCastException here.
     * Any kind from 10 up, or below 0, is treated as AudioEntry.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) =
        when (kind) {
            0 -> (oldItem as ArchiveEntry).name == (newItem as ArchiveEntry).name
            1 -> (oldItem as LanguageModel) == (newItem as LanguageModel)
            2 -> sameEntry(oldItem as FileModel, newItem as FileModel)
            3 -> (oldItem as MDocumentFile) == (newItem as MDocumentFile)
            4 -> (oldItem as FolderItem) == (newItem as FolderItem)
            5 -> (oldItem as ImageFolder) == (newItem as ImageFolder)
            6 -> (oldItem as ImageMetaData).uri == (newItem as ImageMetaData).uri
            7 -> sameEntry(oldItem as FileModel, newItem as FileModel)
            8 -> (oldItem as UsbFileModelClass).file == (newItem as UsbFileModelClass).file
            9 -> (oldItem as MediaItem).uri == (newItem as MediaItem).uri
            else -> (oldItem as AudioEntry) == (newItem as AudioEntry)
        }

    /**
     * Kinds 1 and 4 compare one field, so changes to other fields are not seen as content changes;
     * every other kind uses equals.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) =
        when (kind) {
            1 -> (oldItem as LanguageModel).code == (newItem as LanguageModel).code
            4 -> (oldItem as FolderItem).path == (newItem as FolderItem).path
            else -> oldItem == newItem
        }
}
