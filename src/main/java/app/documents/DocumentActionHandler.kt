/*
 * Handles the two result paths for the documents screen and sets its tab labels. For tabs, it
 * shortens each title from the pager adapter. For activity results, `mode` chooses the path. Mode
 * 0 ends the view model's pending work. Any other mode handles a folder grant: it keeps the URI
 * permission and, for a non-primary volume, stores the URI and schedules `DocumentActionRunnable`
 * action 4. Without a usable grant, the activity finishes.
 */
package app.documents

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.runDelayed
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

/**
 * One instance serves as both a result callback and a tab strategy, and `mode` only affects result
 * handling.
 */
class DocumentActionHandler(
    private val mode: Int,
    private val activity: DocumentActivity
) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Labels the tab at `position` from the adapter's title at the same index. That title must be
     * non-null, or the `!!` throws.
     */
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        val adapter = activity.adapterPager
        tab.setText(
            adapter.titles[position]!!.let {
                // Titles over 7 characters keep 5 and gain "..", so "Documents" becomes "Docum..".
                // Titles of 7 or fewer characters stay as they are.
                if (it.length > 7) it.subSequence(0, 5).toString() + ".."
                else it
            }
        )
    }

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            // Whatever the result code, mode 0 calls `markFinished`.
            0 -> {
                val value = result.resultCode == Activity.RESULT_OK
                if (value) {
                    activity.documentViewModel.markFinished()
                } else {
                    activity.documentViewModel.markFinished()
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // A missing intent or missing data URI falls through to `finish()` below.
                    if (intent?.data != null) {
                        val data = intent.data
                        try {
                            // If the grant cannot be made persistable, this throws
                            // `SecurityException`, which closes the screen.
                            activity.contentResolver.takePersistableUriPermission(
                                data!!,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )

                            val path = data.toString()
                            // A URI string without "primary" is treated as another volume. A
                            // primary-volume grant is kept but nothing else is done, and the
                            // screen stays open.
                            val isSdCard = !path.contains("primary")

                            if (isSdCard) {
                                activity.ioDispatcherLazy.value.saveSdCardUri(data.toString())
                                // After 1.5 seconds, action 4 calls `selectionCallback` with null.
                                runDelayed(
                                    delay = 1500,
                                    task = DocumentActionRunnable(4, activity)
                                )
                            }
                        } catch (e: SecurityException) {
                            activity.finish()
                        }
                        // Returning here skips the `finish()` below, so a successful grant leaves
                        // the activity running.
                        return
                    }
                }
                activity.finish()
            }
        }
    }
}
