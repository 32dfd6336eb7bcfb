package app.compress.tasks

import androidx.lifecycle.lifecycleScope
import app.files.FileCategory
import com.google.android.gms.internal.play_billing.j0_2
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pi.a_2
import pi.b_2
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

suspend fun AudioCompressAndAPKFilesActivity.compressStart() {
    if (searchVisible) {
        hideSearch(this)
    }
    // A failed dismissal is caught, so the category handling below still runs.
    bottomSheet?.let {
        if (it.isVisible &&
            it.isAdded
        ) {
            try {
                it.dismiss()
                b_2.a.c("TEST_TAG")
                a_2.a()
            } catch (e: Exception) {
                b_2.a.c("TEST_TAG")
                e.message
                a_2.a()
            }
        } else {
            try {
                it.dismiss()
                b_2.a.c("TEST_TAG")
                a_2.a()
            } catch (e: Exception) {
                b_2.a.c("TEST_TAG")
                e.message
                a_2.a()
            }
        }
    }
    when (type) {
        FileCategory.COMPRESS -> {
            exitSelectionMode()

            loadingLayer.show(getString(R.string.please_wait))

            j0_2.l(700L)
            // Runs in lifecycleScope on the IO dispatcher, so it does not block this function and
            // is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                collectState()
            }
            j0_2.l(200L)
            type = FileCategory.COMPRESS
            // Hidden regardless of whether the launched collection has finished.
            loadingLayer.hide()
            showInterstitialThen(from = true, isAdShow = false)
        }

        else -> {
            // Other categories skip the loading layer and request the interstitial with isAdShow
            // true.
            exitSelectionMode()
            showInterstitialThen(from = true, isAdShow = true)
        }
    }
}
