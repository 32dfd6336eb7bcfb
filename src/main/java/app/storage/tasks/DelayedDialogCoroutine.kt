/*
 * After a 100 ms pause, hides the loading layer, leaves selection mode and hands two extract-done
 * callbacks to ViewUtils.runWithCallbacks. Any exception they raise is printed and swallowed.
 */
package app.storage.tasks

import app.media.util.ViewUtils
import app.storage.AdFlowCallback
import app.util2.AppUtils
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlinx.coroutines.delay

suspend fun InternalStorageActivity.delayedDialogCoroutine() {
    delay(100)
    loadingLayer.hide()
    AppUtils.resetSelectionMode(this)
    try {
        // Kind 1 may show the extract-done interstitial before the result sheet, while kind 2
        // shows the sheet at once.
        val adCallback = AdFlowCallback(this, false, 1)
        val cancelledCallback = AdFlowCallback(this, false, 2)
        ViewUtils.runWithCallbacks(this, adCallback, cancelledCallback)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
