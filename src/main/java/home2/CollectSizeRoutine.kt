/*
 * Extracts the given file with the filter options through the fragment's storageViewModel,
 * suspending while an ActionCollector receives each emitted result.
 */
package home2

import app.archive2.ExtractFileData
import app.archive2.FileViewModel
import app.callbacks.ActionCollector
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import java.io.File

suspend fun collectSizeRoutine(
    fragment: HomeFragment,
    file: File,
    filter: ExtractFileData,
) {
    fragment.storageViewModel
        .extractFile(file, filter)
        .collect(ActionCollector(fragment, 5))
}
