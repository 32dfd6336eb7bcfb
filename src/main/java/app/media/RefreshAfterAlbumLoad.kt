/*
 * Runs directly in the caller's coroutine, unlike launchMediaRefresh. It clears the picker's
 * selection, closes the bottom sheet with the same analytics logging, then calls
 * handleAction(true) on the hosting activity.
 */
package app.media

import androidx.fragment.app.FragmentActivity
import app.dialog.BindingBottomSheetFragment
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsLogger

internal suspend fun refreshAfterAlbumLoad(fragment: MediaPickerFragment,
        bottomSheetDialogFragment: BindingBottomSheetFragment<*>) {
    fragment.clearSelection()
    val isVisible: Boolean = bottomSheetDialogFragment.isVisible
    // The visible-and-added check leads to identical steps in either branch; a throwing dismiss is
    // caught and the event is still logged once.
    if (isVisible && bottomSheetDialogFragment.isAdded) {
        try {
            bottomSheetDialogFragment.dismiss()
            AnalyticsLogger.logEvent("TEST_TAG")
            AnalyticsHelper.trackScreen()
        } catch (e: java.lang.Exception) {
            AnalyticsLogger.logEvent("TEST_TAG")
            e.message
            AnalyticsHelper.trackScreen()
        }
    } else {
        try {
            bottomSheetDialogFragment.dismiss()
            AnalyticsLogger.logEvent("TEST_TAG")
            AnalyticsHelper.trackScreen()
        } catch (e: java.lang.Exception) {
            AnalyticsLogger.logEvent("TEST_TAG")
            e.message
            AnalyticsHelper.trackScreen()
        }
    }
    // A null host, or one that is not an ImagesAndVideoActivity, makes the cast throw to the
    // caller.
    val activity: FragmentActivity? = fragment.getActivity()
    (activity as ImagesAndVideoActivity).handleAction(true)
}
