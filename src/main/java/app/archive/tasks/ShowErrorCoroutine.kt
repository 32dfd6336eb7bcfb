/*
 * Turns an exception's message, or "null" when it has none, into status text via getStatusMessage.
 * It shows that text as a toast and hides the loading layer.
 */
package app.archive.tasks

import app.files.getStatusMessage
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

fun showErrorCoroutine(activity: ReadCompressFilesActivity, e: Exception) {
    val t0 = e.message.toString()
    val t1 = getStatusMessage(activity, t0, "")
    AppUtils.showCustomToast(activity, t1)
    activity.loadingLayer.hide()
}
