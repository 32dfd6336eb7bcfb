/*
 * Builds and shows a bottom sheet with details about the selected items. showDetailsDialog
 * inflates the binding, shows the fragment, and chooses which rows are visible. It then shows a
 * progress bar and starts CollectFilesJob in the fragment's lifecycleScope. That job and
 * ExtractFilesJob read and write this instance's selectedItems and files fields. The companion
 * helpers fill the single-file rows and flatten folders into their files.
 */
package app.extract

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.dialog.BindingBottomSheetFragment
import app.files.formatDate
import app.files.formatFileSize
import app.files.setClickListener
import app.media.util.ViewUtils.setVisible
import app.model.FileModel
import app.ui.binding.DetailsBottomSheetBinding
import app.media.model.AudioEntry
import androidx.lifecycle.lifecycleScope
import app.gallery.ImageFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FileDetailsDialog {
  private var job: Job? = null
  var context: Context? = null
  /**
   * Must be set, through the three-argument constructor or directly, before showDetailsDialog
   * reads it; files is filled later by CollectFilesJob.
   */
  lateinit var selectedItems: List<Any>
  lateinit var files: List<File>
  lateinit var fragmentManager: FragmentManager

  constructor()

  /** The form the action handlers call: the items and the fragment manager that shows the sheet. */
  constructor(context: Context, selectedItems: List<Any>, fragmentManager: FragmentManager) {
    this.context = context
    this.selectedItems = selectedItems
    this.fragmentManager = fragmentManager
  }

  fun showDetailsDialog() {
    val fragment = BindingBottomSheetFragment<DetailsBottomSheetBinding>()
    // The binding is inflated reflectively through its static inflate method
    val binding = DetailsBottomSheetBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java)
      .invoke(null, LayoutInflater.from(context)) as DetailsBottomSheetBinding
    fragment.setBinding(binding, true, R.style.CustomBottomSheetDialogTheme)
    fragment.show(fragmentManager, "CustomBottomSheet")

    // Cancel any existing job before launching a new one
    job?.cancel()

    // Several items or any folder show the item count instead of single file details
    val shouldShowFiles = selectedItems.size > 1 || selectedItems.any {
      // Example: one FileModel that is a directory makes this true, so the sheet reads "1 item"
      // and hides name, path and date even if bindFileInfo fills them later.
      if (it is FileModel) it.file.isDirectory
      else it is AudioEntry || it is ImageFolder
    }
    if (shouldShowFiles) {
      val containText = "${selectedItems.size} ${context?.getString(R.string.item)}"
      binding.tvContain.text = containText
      setVisible(binding.tvTitleContain, true)
      setVisible(binding.tvContain, true)
      setVisible(binding.tvTitleFileName, false)
      setVisible(binding.tvFileName, false)
      setVisible(binding.tvTitlePath, false)
      setVisible(binding.tvPath, false)
      setVisible(binding.tvTitleDate, false)
      setVisible(binding.tvDate, false)
    } else {
      setVisible(binding.tvTitleContain, false)
      setVisible(binding.tvContain, false)
    }

    binding.buttonOkay.setClickListener { fragment.dismiss() }

    // The size row stays hidden behind the progress bar until bindFileInfo or ShowSizeJob swaps
    // them.
    setVisible(binding.tvSize, false)
    setVisible(binding.progressBar, true)

    // Because the work runs in the fragment's lifecycleScope, it is cancelled when the sheet's
    // lifecycle is destroyed.
    job =
      fragment.lifecycleScope
        .launch(Dispatchers.IO) { CollectFilesJob(this@FileDetailsDialog, binding, fragment).run() }
  }

  companion object {
    fun bindFileInfo(
      holder: FileDetailsDialog,
      binding: DetailsBottomSheetBinding,
      file: File
    ) {
      setVisible(binding.progressBar, false)
      setVisible(binding.tvSize, true)
      binding.tvFileName.text = file.name
      binding.tvPath.text = file.path
      binding.tvDate.text = file.lastModified().formatDate()
      binding.tvSize.text = file.length().formatFileSize()
    }

    fun listFilesRecursive(file: File): List<File> {
      // A directory yields only its nested files, never itself, and one whose listing returns null
      // yields none; for example, a folder holding a.txt and sub/b.txt gives a.txt and b.txt.
      return if (file.isDirectory) file.listFiles()?.flatMap { listFilesRecursive(it) } ?: emptyList()
      else listOf(file)
    }
  }
}
