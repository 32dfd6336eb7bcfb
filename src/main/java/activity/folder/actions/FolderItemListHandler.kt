/*
 * Adapts a one-argument function to the album screen's compress flow. The argument is cast to a
 * list of files, each file is rebuilt from its path, and the list goes to processFiles with
 * isImages true for mode 0 and false otherwise. processFiles forwards straight to compressFiles,
 * which does nothing when compressData is null. Otherwise it shows a loading bottom sheet and
 * starts collectItemsCoroutine on the IO dispatcher.
 */
package activity.folder.actions

import app.archive2.CompressFileData
import app.function.OneArgFunction
import app.media.util.ViewUtils
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.collectors.collectItemsCoroutine
import app.dialog.BindingBottomSheetFragment
import app.ui.binding.CompressLoadingBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import java.io.File

class FolderItemListHandler(
    private val activity: FolderItemActivity,
    private val compressData: CompressFileData?,
    private val mode: Int
) : OneArgFunction {

    /**
     * A null or non-list argument throws at this cast, and elements are not checked until map
     * reads them; the value returned is the Unit from handleFiles.
     */
    override fun invoke(files: Any?): Any? {
        return handleFiles(files as List<File>)
    }

    private fun handleFiles(files: List<File>) {
        val copiedFiles = files
        when (mode) {
            0 -> {
                ViewUtils.processFiles(
                    activity,
                    copiedFiles.map { File(it.path) }.toList(),
                    compressData,
                    true
                )
            }

            else -> {
                ViewUtils.processFiles(
                    activity,
                    copiedFiles.map { File(it.path) }.toList(),
                    compressData,
                    false
                )
            }
        }
    }
}

/**
 * Compresses the album screen's files: the loading sheet shows while the screen's view model works, and the
 * result goes to that sheet. isImages tells the result which of the screen's lists it came from.
 */
fun ViewUtils.compressFiles(activity: FolderItemActivity, files: List<File>, compressData: CompressFileData?, isImages: Boolean) {
    // Null options end the call before any sheet is created or shown.
    val options = compressData ?: return
    val sheet = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>()
    sheet.setBinding(CompressLoadingBottomSheetBinding.inflate(LayoutInflater.from(activity)), false, R.style.CustomBottomSheetDialogTheme)
    sheet.show(activity.supportFragmentManager, "CustomBottomSheet")
    // The work runs on Dispatchers.IO inside lifecycleScope, so it is cancelled when the
    // activity's lifecycle ends.
    activity.lifecycleScope.launch(Dispatchers.IO) { activity.collectItemsCoroutine(files, options, sheet, isImages) }
}

/** The album screen's compress once the duplicate names are settled. */
fun ViewUtils.processFiles(activity: FolderItemActivity, files: List<File>, compressData: CompressFileData?, isImages: Boolean) =
    compressFiles(activity, files, compressData, isImages)
