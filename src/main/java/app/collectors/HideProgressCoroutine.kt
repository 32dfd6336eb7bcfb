/*
 * Clears the fragment's selection and dismisses the progress sheet, logging either success or the
 * exception message under TEST_TAG. It then asks the host activity, which must be an
 * ImagesAndVideoActivity or the cast throws, to load a native ad.
 */
package app.collectors

import app.media.MediaPickerFragment2 as ImageFragment
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import app.dialog.BindingBottomSheetFragment
import timber.log.Timber

internal suspend fun ImageFragment.hideProgressCoroutine(progressDialog: BindingBottomSheetFragment<*>) {
    resetSelection()

    if (progressDialog.isVisible && progressDialog.isAdded) {
        // Exceptions from dismiss are caught and logged, so the ad load below still runs.
        try {
            progressDialog.dismiss()
            Timber.tag("TEST_TAG")
            Timber.d("Progress sheet dismissed")
        } catch (e: Exception) {
            Timber.tag("TEST_TAG")
            Timber.d(e.message)
        }
    } else {
        try {
            progressDialog.dismiss()
            Timber.tag("TEST_TAG")
            Timber.d("Progress sheet dismissed")
        } catch (e: Exception) {
            Timber.tag("TEST_TAG")
            Timber.d(e.message)
        }
    }
    (activity as ImagesAndVideoActivity).loadNativeAd()
}
