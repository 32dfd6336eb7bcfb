/*
 * Click handler that opens a bottom sheet for the selected files. Mode 0 opens the rename sheet,
 * and only for exactly one file. Any other mode opens the delete sheet for a non-empty list. Both
 * paths inflate the sheet's binding by reflection, put it in a BindingBottomSheetFragment with the
 * custom theme and show it. They then pass the files to AppUtils.bindDialogContent with a
 * CallbackAdapter that wraps onResult, tagged 14 for rename and 15 for delete.
 */
package app.files

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.archive.CallbackAdapter
import app.dialog.BindingBottomSheetFragment
import app.media.util.AppUtils
import app.ui.binding.DeleteBottomSheetBinding
import app.ui.binding.RenameBottomSheetBinding
import java.io.File
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The elements of files are untyped and are passed unchanged to bindDialogContent. A null onResult
 * is likewise wrapped as is.
 */
class BottomSheetClickHandler(
    private val files: List<Any?>,
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val onResult: CallbackAdapter?,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            // The isNotEmpty check is implied by size == 1, so an empty list or a list of several
            // files makes the click do nothing.
            0 -> {
                // Rename Logic
                if (files.isNotEmpty() && files.size == 1) {
                    // The binding's static inflate method is looked up by name
                    val sheetBinding = RenameBottomSheetBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context)) as RenameBottomSheetBinding
                    val bottomSheet = BindingBottomSheetFragment<RenameBottomSheetBinding>()
                    bottomSheet.binding = sheetBinding
                    bottomSheet.cancelable = true
                    bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                    // Every sheet is shown under the same tag, so a tag lookup in fragmentManager
                    // cannot tell rename from delete.
                    bottomSheet.show(fragmentManager, "CustomBottomSheet")
                    // bindDialogContent runs after show(), which only schedules the fragment
                    // transaction.
                    AppUtils.bindDialogContent(context, files, bottomSheet, CallbackAdapter(14, onResult))
                }
            }
            else -> {
                // Delete Logic
                if (files.isNotEmpty()) {
                    // The binding's static inflate method is looked up by name
                    val sheetBinding = DeleteBottomSheetBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context)) as DeleteBottomSheetBinding
                    val bottomSheet = BindingBottomSheetFragment<DeleteBottomSheetBinding>()
                    bottomSheet.binding = sheetBinding
                    bottomSheet.cancelable = true
                    bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                    bottomSheet.show(fragmentManager, "CustomBottomSheet")
                    AppUtils.bindDialogContent(context, files, bottomSheet, CallbackAdapter(15, onResult))
                }
            }
        }
    }
}
