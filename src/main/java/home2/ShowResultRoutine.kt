/*
 * Hides the loading layer, then passes HomeActivity to ViewUtils.runWithCallbacks with
 * HomeAdAction and ActionHandler lambdas built with false, where showHomeDialogRoutine passes
 * true.
 */
package home2

import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.documents.ActionHandler
import home.HomeAdAction
import app.media.util.ViewUtils

fun showResultRoutine(fragment: HomeFragment) {
    // The loading layer is hidden before the ad is shown.
    fragment.loadingLayer.hide()
    checkNotNull(fragment)
    val activity = fragment.activity as HomeActivity
    ViewUtils.runWithCallbacks(activity, { HomeAdAction(fragment, activity, false).invoke() }, { ActionHandler(4, fragment, false).invoke() })
}
