/*
 * Shows a list of duplicate-file rows, where each item may be one of several file or media types.
 * onCreateViewHolder inflates one row layout and checks each of its views before wrapping them in
 * a binding. onBindViewHolder then picks a name and path by the item's runtime type. For FileModel
 * and File items it also calls the static loadThumbnail, which picks an icon from the lowercased
 * file name, then from the directory flag, and falls back to a generic icon.
 */
package app.filelist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.function.TwoArgFunction
import app.files.getFileExtension
import app.files.setDocumentIcon
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.util.ViewUtils
import app.model.FileModel
import app.ui.binding.DuplicateItemBinding
import file.MDocumentFile
import java.io.File
import app.media.model.MediaItem
import ui.click.FileListAdapter
import androidx.viewbinding.ViewBindings
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The adapter's context is the one that every row's thumbnail loading uses, because
 * onBindViewHolder reads it back through the holder's parent.
 */
class DuplicateItemAdapter(
    val context: Context,
) : FileListAdapter<Any>(FileDiffCallback()) {

    var selectionListener: TwoArgFunction? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as RemoveViewHolder
        val currentItem = getItem(position)

        // The branches are tested in order on the item's runtime type, and only FileModel and File
        // rows get a thumbnail; the other types set only the two text views, so their image view
        // keeps whatever the recycled holder last showed.
        when {

            currentItem is FileModel -> {

                holderItem.binding.fileNameTv.text = currentItem.filename
                holderItem.binding.dateTv.text = currentItem.path
                val coroutineContext = holderItem.parent.context
                // The holder's parent is the adapter that created it, so coroutineContext is that
                // adapter's Context rather than the RecyclerView's.
                loadThumbnail(holderItem.parent, coroutineContext, holderItem.binding.thumbNailIv, currentItem)

            }

            currentItem is File -> {

                holderItem.binding.fileNameTv.text = currentItem.name
                holderItem.binding.dateTv.text = currentItem.path
                val coroutineContext = holderItem.parent.context
                loadThumbnail(holderItem.parent, coroutineContext, holderItem.binding.thumbNailIv, currentItem)
            }

            currentItem is MDocumentFile -> {

                holderItem.binding.fileNameTv.text = currentItem.file.name
                holderItem.binding.dateTv.text = currentItem.file.path
            }

            currentItem is ImageMetaData -> {

                holderItem.binding.fileNameTv.text = currentItem.displayName
                holderItem.binding.dateTv.text = currentItem.path
            }

            currentItem is MediaItem -> {
                holderItem.binding.fileNameTv.text = currentItem.displayName
                holderItem.binding.dateTv.text = currentItem.path
            }

            currentItem is ImageFolder -> {
                holderItem.binding.fileNameTv.text = currentItem.folderName
                holderItem.binding.dateTv.text = currentItem.folderPath
            }


            else -> throw IllegalArgumentException("Unsupported type")

        }
    }


    /**
     * The layout is inflated with attachToParent false, because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.duplicate_item, parent, false)
        // Views are looked up one by one; the first missing one is reported by its resource name
        var missingId = R.id.dateTv
        val dateTv = ViewBindings.findChildViewById(view, R.id.dateTv) as TextView?
        if (dateTv != null) {
            missingId = R.id.fileNameTv
            val fileNameTv = ViewBindings.findChildViewById(view, R.id.fileNameTv) as TextView?
            if (fileNameTv != null) {
                missingId = R.id.guideline2
                val guideline2 = ViewBindings.findChildViewById(view, R.id.guideline2) as Guideline?
                if (guideline2 != null) {
                    missingId = R.id.guideline3
                    val guideline3 = ViewBindings.findChildViewById(view, R.id.guideline3) as Guideline?
                    if (guideline3 != null) {
                        missingId = R.id.ivRemove
                        val ivRemove = ViewBindings.findChildViewById(view, R.id.ivRemove) as AppCompatImageView?
                        if (ivRemove != null) {
                            missingId = R.id.thumbNailIv
                            val thumbNailIv =
                                ViewBindings.findChildViewById(view, R.id.thumbNailIv) as AppCompatImageView?
                            if (thumbNailIv != null) {
                                // All six views were found at this point, and the root must be a
                                // ConstraintLayout or this cast throws ClassCastException.
                                val binding = DuplicateItemBinding(
                                    view as ConstraintLayout, dateTv, fileNameTv, guideline2, guideline3,
                                    ivRemove, thumbNailIv
                                )
                                return RemoveViewHolder(this, binding)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds the ID of
        // that failed view; for example, if ivRemove is absent the message names ivRemove.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {


        @JvmStatic
        fun loadThumbnail(parent: DuplicateItemAdapter, context: Context,
                                  imageView: AppCompatImageView, file: Any?) {
            // Since "".ifEmpty always returns its lambda's result, filename is simply the item's
            // name in lowercase; for example, "Photo.JPG" becomes "photo.jpg".
            val filename: String = when (file) {
                is FileModel -> "".ifEmpty { file.file.name }.lowercase()
                is File -> "".ifEmpty { file.name }.lowercase()
                else -> throw IllegalArgumentException("Unsupported type")
            }
            val deletePath: String = when (file) {
                is FileModel -> file.path
                is File -> file.getPath()
                else -> ""
            }
            // The directory flag is consulted only after every extension branch has failed, so a
            // folder named "backup.zip" still gets the archive icon.
            val isFolder: Boolean = when (file) {
                is FileModel -> file.file.isDirectory()
                is File -> file.isDirectory
                else -> false
            }
            when {
                // Images are shown from their path, so a name such as "photo.jpg" loads the file
                // itself into the view instead of a fixed icon.
                filename.endsWith(".jpg", true) ||
                        filename.endsWith(".jpeg", true) ||
                        filename.endsWith(".png", true) ||
                        filename.endsWith(".heic", true) ||
                        filename.endsWith(".gif", true) -> ViewUtils.setIconUri(context,imageView, deletePath)

                // Video names are handled the same way as images, with the file path passed to
                // setIconUri.
                filename.endsWith(".mp4", true) ||
                        filename.endsWith(".avi", true) ||
                        filename.endsWith(".mov", true) ||
                        filename.endsWith(".m4v", true) ->
                    ViewUtils.setIconUri(context, imageView, deletePath)


                // Document names get an icon chosen by setDocumentIcon from the extension of the
                // lowercased name.
                filename.endsWith(".pdf", true) ||
                        filename.endsWith(".doc", true) ||
                        filename.endsWith(".docx", true) ||
                        filename.endsWith(".ppt", true) ||
                        filename.endsWith("xls", true) ||
                        filename.endsWith("xlsx", true) ||
                        filename.endsWith(".txt", true) ||
                        filename.endsWith("csv", true) ||
                        filename.endsWith("vcf", true) ||
                        filename.endsWith(".pptx", true)  ->  setDocumentIcon(
                    getFileExtension(filename), context,imageView
                )

                // Audio files all share a single drawable, whatever their format.
                filename.endsWith(".mp3", true) ||
                        filename.endsWith(".wav", true) ||
                        filename.endsWith(".aac", true) ||
                        filename.endsWith(".ogg", true) ||
                        filename.endsWith(".m4a", true) -> ViewUtils.setIconByDrawableRes(context,imageView,
                    R.drawable.ic_test_music)

                filename.endsWith(".zip", true) ||
                        filename.endsWith(".rar", true) ||
                        filename.endsWith(".7z", true) ||
                        filename.endsWith(".tar", true) -> {
                    // The extension is compared against four literal strings, and when none of
                    // them matches, drawable stays null and setImageDrawable(null) clears the
                    // view.
                    val extension = getFileExtension(filename)
                    val tcontext = imageView.getContext()
                    var drawable: Drawable? = null
                    when (extension) {
                        "7z" -> if (tcontext != null) {
                            drawable = tcontext.resources.getDrawable(R.drawable.seven_zee, null)
                        }

                        "zip" -> if (tcontext != null) {
                            drawable = tcontext.resources.getDrawable(R.drawable.zip_icon, null)
                        }

                        "rar" -> if (tcontext != null) {
                            drawable = tcontext.resources.getDrawable(R.drawable.rar_icon, null)
                        }

                        "tar" -> if (tcontext != null) {
                            drawable = tcontext.resources.getDrawable(R.drawable.tar_icon, null)
                        }

                    }
                    imageView.setImageDrawable(drawable)
                }

                // Only a FileModel can carry a decoded apkIcon, so a plain File ending in .apk
                // always gets the generic app drawable.
                filename.endsWith(".apk", true) -> {
                    var icon: Bitmap? = null
                    if (file is FileModel) icon = file.apkIcon
                    if (icon == null) ViewUtils.setIconByDrawableRes(context,imageView,R.drawable.ic_app)
                    else ViewUtils.setIconByBitmap(context,imageView, icon)
                }

                filename.endsWith(".txt", true) -> ViewUtils.setIconByDrawableRes(context,imageView,R.drawable.ic_text_icon)

                // Directories whose names end in none of the extensions above get the folder icon;
                // every other name falls through to the unknown-file icon.
                isFolder -> ViewUtils.setIconByDrawableRes(context,imageView,R.drawable.ic_folder)

                else -> ViewUtils.setIconByDrawableRes(context,imageView,R.drawable.unknown_file_icon)
            }
        }



    }


}
