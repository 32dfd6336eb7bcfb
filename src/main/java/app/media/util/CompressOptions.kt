/*
 * Builds a progress sheet that cannot be cancelled, shows it, and then hands the items, the
 * options and that sheet to collectFilesRoutine in the fragment's lifecycle scope.
 */
package app.media.util

import androidx.lifecycle.lifecycleScope
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import app.ui.binding.CompressLoadingBottomSheetBinding
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import home2.collectFilesRoutine
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** Compresses the items with the chosen options under the progress sheet, which the results close. */
fun HomeFragment.showCompressOptions(items: List<Any>, options: CompressFileData?) {
    val sheet = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>().apply {
        binding = CompressLoadingBottomSheetBinding.inflate(this@showCompressOptions.layoutInflater)
        cancelable = false
        setTheme(R.style.CustomBottomSheetDialogTheme)
    }
    // The sheet is shown before the launch, so the routine receives a sheet that is already on
    // screen.
    sheet.show(parentFragmentManager, "ExtractingBottomSheetFragment")
    // With null options the coroutine returns before collectFilesRoutine runs.
    lifecycleScope.launch { collectFilesRoutine(this@showCompressOptions, items, options ?: return@launch, sheet) }
}
