package home2

import app.archive2.CompressFileData
import app.archive2.FileViewModel
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.dialog.BindingBottomSheetFragment

/**
 * storageViewModel is the FileViewModel that compresses. Suspends until the
 * compress flow completes.
 */
suspend fun collectFilesRoutine(
    fragment: HomeFragment,
    files: List<*>,
    filter: CompressFileData,
    sheet: BindingBottomSheetFragment<*>,
) {
    fragment.storageViewModel
        .compressFiles(files, filter)
        .collect(HomeStateCollector(fragment, sheet))
}
