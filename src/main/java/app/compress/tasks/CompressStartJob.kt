/*
 * Prepares the activity to start compressing: it closes search and any bottom sheet, then branches
 * on the current category. For COMPRESS it shows the wait layer, starts collectState on an IO
 * coroutine and later hides the layer before calling handleFileAction(true, false); other
 * categories go straight to handleFileAction(true, true).
 */
package app.compress.tasks

import androidx.lifecycle.lifecycleScope
import app.files.FileCategory
import kotlinx.coroutines.delay
import util.hideSearch
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

suspend fun AudioCompressAndAPKFilesActivity.compressStart() {
    if (searchVisible) {
        hideSearch(this)
    }
    // Both branches dismiss the sheet and catch any exception, so a sheet that is no longer
    // attached does not stop the steps after it.
    bottomSheet?.let {
        if (it.isVisible &&
            it.isAdded
        ) {
            try {
                it.dismiss()
                Timber.tag("TEST_TAG")
                Timber.d("sheet dismissed")
            } catch (e: Exception) {
                Timber.tag("TEST_TAG")
                e.message
                Timber.d("sheet dismissed")
            }
        } else {
            try {
                it.dismiss()
                Timber.tag("TEST_TAG")
                Timber.d("sheet dismissed")
            } catch (e: Exception) {
                Timber.tag("TEST_TAG")
                e.message
                Timber.d("sheet dismissed")
            }
        }
    }
    when (type) {
        FileCategory.COMPRESS -> {
            exitAppByStatus()

            loadingLayer.show(getString(R.string.please_wait))

            delay(700L)
            // Launched rather than awaited, so collection keeps running after this function
            // returns; the 200 ms delay only gives it a head start.
            lifecycleScope.launch(Dispatchers.IO) {
                collectState()
            }
            delay(200L)
            type = FileCategory.COMPRESS
            loadingLayer.hide()
            handleFileAction(true, false)
        }

        else -> {
            exitAppByStatus()
            handleFileAction(true, true)
        }
    }
}
