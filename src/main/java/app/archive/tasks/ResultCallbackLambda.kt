/*
 * A single (Any?) -> Unit callback whose variant decides how the argument is cast and used.
 * Variant 0 installs from a Uri, 1 reports a message, 2 navigates up, and any other variant starts
 * extraction for a file event. An argument of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.archive.tasks

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.archive2.ExtractFileData
import app.media.events.ActionCallback
import app.media.events.FileActionEvent
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

class ResultCallbackLambda(
    private val activity: ReadCompressFilesActivity,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: kotlin.Any?) {
        when (variant) {
            0 -> {
                val t0 = p1 as Uri?
                activity.lifecycleScope.launch(Dispatchers.Main) { installFromUriCoroutine(t0, activity) }
            }
            1 -> {
                val t0 = p1 as kotlin.String
                AppUtils.showCustomToast(activity, t0)
                Log.d("TEST_TAG", "readArchiveItem: " + t0)
                activity.loadingLayer.hide()
            }
            2 -> {
                val t0 = p1 as View
                activity.navigateUp()
            }
            else -> {
                val t0 = p1 as ActionCallback
                if (t0 is FileActionEvent) {
                    val t1 = t0.item as File?
                    val t2 = t0.data as ExtractFileData
                    if (t1 != null) {
                        try {
                            if (!t1.exists()) {
                                val t4 = activity.getString(R.string.file_does_not_exist)
                                AppUtils.showCustomToast(activity, t4)
                            } else {
                                // Extraction runs on Dispatchers.Default, which keeps the archive
                                // work off the main thread.
                                activity.lifecycleScope.launch(Dispatchers.Default) { extractArchiveCoroutine(activity, t1, t2) }
                            }
                        } catch (e: Exception) {
                            // failures while opening the file are ignored
                        }
                    }
                }
            }
        }
    }
}
