/*
 * Shows a bottom sheet listing the conflicting existingFiles and lets the user resolve them one at
 * a time before confirming. onCreate inflates the layout and binds its three required views. It
 * then fills duplicateFiles with the items of allFiles whose path matches no existing file, and
 * gives existingFiles to the adapter. Each pick runs DuplicateFilesLambda, which edits
 * existingFiles and duplicateFiles on this sheet. The confirm button stays disabled until
 * existingFiles is empty. The companion maps each supported file type to the name and path used
 * for these comparisons.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.filelist.DuplicateItemAdapter
import app.function.OneArgFunction
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.model.FileModel
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseSheetDialog
import app.ui.binding.MediaItemLayoutBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import file.MDocumentFile
import java.io.File
import ui.click.ClickDispatcher
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class DuplicateFilesBottomSheet(
    activity: FragmentActivity,
    val allFiles: List<Any>,
    existingFiles: ArrayList<Any>,
    val selectionListener: OneArgFunction,
) : BaseSheetDialog(activity, R.style.BottomSheetDialog) {

    val activity: Activity = activity
    val existingFiles: MutableList<Any> = existingFiles
    var binding: MediaItemLayoutBinding? = null
    val duplicateFiles = ArrayList<Any>()
    var adapter: DuplicateItemAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = activity.layoutInflater.inflate(R.layout.duplicate_files_bottom_sheet, null, false)
        // missingId always holds the id being looked up, so the exception below names the first
        // view absent from the layout.
        var missingId = R.id.btnConform
        val btnConform = ViewBindings.findChildViewById(root, R.id.btnConform) as MaterialButton?
        if (btnConform != null) {
            val layout = root as ConstraintLayout
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.textView3
                val textView3 = ViewBindings.findChildViewById(root, R.id.textView3) as TextView?
                if (textView3 != null) {
                    binding = MediaItemLayoutBinding(layout, btnConform, layout, recyclerView, textView3)
                    setContentView(layout)
                    // Example: if allFiles holds /a/x.zip and /a/y.zip and existingFiles holds
                    // /a/x.zip, only y.zip is added. Items are compared by path, so items of
                    // different types with the same path count as equal.
                    duplicateFiles.addAll(allFiles.filter { item -> !existingFiles.any { getDisplayPath(it) == getDisplayPath(item) } })
                    (binding?.imageView as MaterialButton?)?.setOnClickListener(ClickDispatcher(this, 9))

                    adapter = DuplicateItemAdapter(context).apply {
                        // The adapter shows existingFiles; DuplicateFilesLambda later removes
                        // entries from existingFiles and then calls notifyDataSetChanged.
                        submitList(existingFiles)
                        // Inside apply this assigns the adapter's listener, not the sheet's
                        // selectionListener constructor property.
                        selectionListener = DuplicateFilesLambda(this@DuplicateFilesBottomSheet, 0)
                    }

                    (binding?.tvFolderName as RecyclerView?)?.adapter = adapter
                    (binding?.imageView as MaterialButton?)?.isEnabled = existingFiles.isEmpty()
                    return
                }
            }
        }
        // Reached when any of the three views is missing; the message names that view's resource.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Returns a name-to-path pair for each supported type and null for anything else,
         * including null. For a java.io.File at /sdcard/a.zip the pair is a.zip and /sdcard/a.zip.
         */
        private fun parse(position: Any?) = when (position) {
            is MDocumentFile -> position.file.run { name to path }
            is File -> position.run { name to path }
            is MediaItem -> position.run { displayName to path }
            is ImageMetaData -> position.run { displayName to path }
            is ImageFolder -> position.run { folderName to folderPath }
            is FileModel -> position.run { filename to path }
            else -> null
        }

        /**
         * Both accessors throw IllegalArgumentException for null or unsupported input, so every
         * item in allFiles and existingFiles must be one of the parsed types.
         */
        @JvmStatic
        fun getDisplayName(position: Any?): String =
            parse(position)?.first ?: throw IllegalArgumentException("Unsupported type")

        @JvmStatic
        fun getDisplayPath(position: Any?): String =
            parse(position)?.second ?: throw IllegalArgumentException("Unsupported type")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, code reaching binding through a safe call finds null and skips its view
        // updates.
        binding = null
    }
}
