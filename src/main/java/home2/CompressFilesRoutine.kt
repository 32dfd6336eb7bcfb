package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import java.io.File
import app.callbacks.ActionCollector

/**
 * Renames the file to the name, with no validation here; HomeFragment gets the results.
 */
suspend fun compressFilesRoutine(fragment: HomeFragment, file: File, name: String) { fragment.storageViewModel.renameFile(file, name).collect(ActionCollector(fragment, 5)) }
