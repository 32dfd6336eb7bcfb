/*
 * Serves the folder item screen both as a per-item list callback and as an activity result
 * callback, with the mode passed at construction choosing the branch in each. In onResult, modes 2
 * and 3 forward a video item and modes 5 and 6 an image item to the activity's selection handlers.
 * Mode 4 and any mode not listed refill a shared AppState list and open ItemPerViewActivity at the
 * tapped position. In onActivityResult, mode 0 clears the selection and any other mode handles a
 * storage access grant.
 */
package activity.folder.actions

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.AppState
import app.files.runDelayed
import app.gallery.ImageMetaData
import app.storage.callback.ResultCallback
import app.media.model.MediaItem
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

class FolderItemCallback(
    private val activity: FolderItemActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult>, ResultCallback {

    /**
     * Every branch casts item without a null check, so a null item, or one of the other type,
     * throws.
     */
    override fun onResult(position: Int, item: Any?) {
        when (mode) {

            2 -> {
                val item = item as MediaItem
                activity.onVideoSelectionChanged(position, item)
            }

            3 -> {
                val item = item as MediaItem
                activity.onVideoSelectionChanged(position, item)
            }



            4 -> {
                val item = item as MediaItem

                activity.binding.emptyState.changeLayout.clearFocus()
                AppState.selectedFiles.clear()

                // Nulls in videoFiles are dropped, and the shared list is cleared first so that no
                // earlier entries remain.
                AppState.selectedFiles.addAll(activity.videoFiles.filterNotNull())
                activity.startActivity(
                    Intent(
                        activity,
                        ItemPerViewActivity::class.java
                    ).putExtra("position", position)
                        .putExtra("isImage", false)
                )
            }

            5 -> {
                val item = item as ImageMetaData
                activity.onImageSelectionChanged(position, item)
            }

            6 -> {
                val item = item as ImageMetaData
                activity.onImageSelectionChanged(position, item)
            }

            else -> {
                val item = item as ImageMetaData

                activity.binding.emptyState.changeLayout.clearFocus()


                AppState.filesList.clear()
                // For images the shared list is AppState.filesList, refilled from the activity's
                // selectedImages; the tapped item itself is not passed on.
                AppState.filesList.addAll(activity.selectedImages)
                activity.startActivity(
                    Intent(
                        activity,
                        ItemPerViewActivity::class.java
                    ).putExtra("position", position)
                        .putExtra("isImage", true)
                )
            }
        }


    }

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            // Both result codes lead to the same clearSelection call.
            0 -> {
                if (result.resultCode == RESULT_OK) {
                    activity.clearSelection()
                } else {
                    activity.clearSelection()
                }
            }

            else -> {
                if (result.resultCode == RESULT_OK) {
                    val intent = result.data
                    // A cancelled result, or one without a data URI, falls through to finish().
                    if (intent?.data != null) {
                        val uri = intent.data
                        try {
                            val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                            // A SecurityException from this call is caught below and closes the
                            // screen.
                            activity.contentResolver.takePersistableUriPermission(uri!!, flags)

                            // Only non-primary storage URIs are kept
                            if (!uri.toString().contains("primary")) {
                                activity.fileList.saveSdCardUri(uri.toString())
                                // After 1500 ms, a mode 3 FolderItemAction calls the activity's
                                // permissionCallback.
                                runDelayed(1500L, FolderItemAction(activity, 3))
                            }
                            // This return keeps the screen open on success, including for a URI
                            // containing "primary", which gets the persisted grant but no save and
                            // no callback.
                            return
                        } catch (e: SecurityException) {

                            activity.finish()
                            return
                        }
                    }
                }
                activity.finish()
            }
        }

    }

}
