/*
 * Closes the sheet after a successful compress, then passes HomeActivity to
 * ViewUtils.runWithCallbacks with a HomeAdAction lambda and an ActionHandler lambda, both built
 * with true, then calls refreshData(false).
 */
package home2

import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.dialog.BindingBottomSheetFragment
import app.documents.ActionHandler
import home.HomeAdAction
import logging.AnalyticsHelper
import logging.AnalyticsLogger
import app.media.util.ViewUtils

fun showHomeDialogRoutine(sheet: BindingBottomSheetFragment<*>, fragment: HomeFragment) {
    // Both branches behave the same way. Each calls dismiss, catches any Exception, and makes the
    // same tag and log calls, so a failed dismiss never stops the steps below.
    if (sheet.isVisible && sheet.isAdded) {
        try {
            sheet.dismiss()
            AnalyticsHelper.tag("TEST_TAG")
            AnalyticsLogger.log()
        } catch (e: Exception) {
            AnalyticsHelper.tag("TEST_TAG")
            e.message
            AnalyticsLogger.log()
        }
    } else {
        try {
            sheet.dismiss()
            AnalyticsHelper.tag("TEST_TAG")
            AnalyticsLogger.log()
        } catch (e: Exception) {
            AnalyticsHelper.tag("TEST_TAG")
            e.message
            AnalyticsLogger.log()
        }
    }
    // Throws if the fragment has no activity or is hosted by another activity type.
    val activity = fragment.activity as HomeActivity
    ViewUtils.runWithCallbacks(activity, { HomeAdAction(fragment, activity, true).invoke() }, { ActionHandler(4, fragment, true).invoke() })
    checkNotNull(fragment)
    checkNotNull(fragment)
    // The data refresh runs last, after the ad call.
    fragment.refreshData(false)
}
