package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.media.util.ViewUtils

/**
 * Delegates to ViewUtils.extractFiles. The element type of the list is not checked here.
 */
suspend fun extractFilesRoutine(fragment: HomeFragment, files: List<*>) {
    ViewUtils.extractFiles(fragment, files)
}
