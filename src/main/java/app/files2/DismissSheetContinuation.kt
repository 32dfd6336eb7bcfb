package app.files2

import app.dialog.BindingBottomSheetFragment
import app.media.MediaListFragment as VideoFragment
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

internal fun DismissSheetContinuation(sheet: BindingBottomSheetFragment<*>, frag: VideoFragment) {
    // Dismissal needs the sheet both added and visible; loadNativeAd and clearSelection run
    // either way.
    if (sheet.isVisible && sheet.isAdded) {
        try {
            sheet.dismiss()
        } catch (e: Exception) {
            // ignore
        }

    }
    (frag.activity as ImagesAndVideoActivity).loadNativeAd()
    frag.clearSelection()
}
