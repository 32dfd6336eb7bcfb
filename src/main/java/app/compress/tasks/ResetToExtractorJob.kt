/*
 * Hides the wait layer, sets the category back to EXTRACTOR, and calls handleFileAction(false,
 * true) only while the window's root view is shown.
 */
package app.compress.tasks

import app.files.FileCategory
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

fun AudioCompressAndAPKFilesActivity.resetToExtractor() {
    loadingLayer.hide()
    type = FileCategory.EXTRACTOR

    if (window.decorView.rootView.isShown) {
        handleFileAction(
            false,
            true,
        )
    }
}
