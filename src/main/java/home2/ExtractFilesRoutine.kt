package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.callbacks.ActionCollector
import java.io.File

/**
 * Deletes the listed files (items that are not Files are skipped); HomeFragment gets the results.
 */
suspend fun extractFilesRoutine(fragment: HomeFragment, files: List<*>) {
    fragment.storageViewModel.deleteFiles(files.filterIsInstance<File>()).collect(ActionCollector(fragment, 5))
}
