/*
 * Shows the loading layer with the please_wait string, the same message compressStart uses.
 */
package app.compress.tasks

import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

fun AudioCompressAndAPKFilesActivity.showPleaseWait() {
    loadingLayer.show(getString(R.string.please_wait))
}
