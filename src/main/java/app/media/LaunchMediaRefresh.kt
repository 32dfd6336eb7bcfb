/*
 * Launches a job on the main dispatcher that deselects all items, closes the bottom sheet, logs an
 * analytics event with a screen track, and then has the hosting activity load a native ad. The
 * caller gets the Job back.
 */
package app.media

import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsLogger
import app.dialog.BindingBottomSheetFragment
import app.reflect.ActivityScopes
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun launchMediaRefresh(fragment: MediaFragment,
        bottomSheetDialogFragment: BindingBottomSheetFragment<*>): Job {
    // Returns the job at once; the body runs later on the main dispatcher, not in the caller.
    return ActivityScopes.scopeFor(Dispatchers.Main).launch {
        fragment.deselectAll()
        val isVisible: Boolean = bottomSheetDialogFragment.isVisible
        // Both branches run the same steps, so visibility and attachment do not change what
        // happens.
        if (isVisible && bottomSheetDialogFragment.isAdded) {
            // If dismiss throws, the catch still logs the event and tracks the screen once, so
            // analytics fire either way.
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
        // The host must be an ImagesAndVideoActivity; a null or different activity makes the cast
        // throw inside the job.
        val activity: FragmentActivity? = fragment.getActivity()
        (activity as ImagesAndVideoActivity).loadNativeAd()
    }
}
