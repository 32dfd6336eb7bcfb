package app.collectors

import app.media.MediaPickerFragment2 as ImageFragment
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import app.dialog.BindingBottomSheetFragment

/**
 * Selection is reset before the dialog is touched. Both branches dismiss identically, and an
 * exception from dismiss is caught.
 */
private suspend fun ImageFragment.hideProgressCoroutine(progressDialog: BindingBottomSheetFragment<*>) {
    resetSelection()

    if (progressDialog.isVisible && progressDialog.isAdded) {
        try {
            progressDialog.dismiss()
            pi.b_2.a.c("TEST_TAG")
            pi.a_2.a()
        } catch (e: Exception) {
            pi.b_2.a.c("TEST_TAG")
            e.message
            pi.a_2.a()
        }
    } else {
        try {
            progressDialog.dismiss()
            pi.b_2.a.c("TEST_TAG")
            pi.a_2.a()
        } catch (e: Exception) {
            pi.b_2.a.c("TEST_TAG")
            e.message
            pi.a_2.a()
        }
    }
    (activity as ImagesAndVideoActivity).loadAds(false)
}
