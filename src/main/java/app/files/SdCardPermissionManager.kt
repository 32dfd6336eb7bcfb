package app.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.model.FileModel
import java.io.File
import kotlinx.coroutines.launch
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import app.media.config.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.base.BaseActivity

class SdCardPermissionManager(
    val activity: BaseActivity<*>,
    val lancher: ActivityResultLauncher<Intent?>,
    dataStoreViewModel: SettingsViewModel,
    val files: List<Any?>?,
    val permissionCallback: () -> Unit
) {
    val dataStoreViewModel: SettingsViewModel = dataStoreViewModel

    /**
     * Below Android 11 a file on the SD card is deleted or renamed through the card's tree URI.
     * When one of the files is on the card and no grant is kept, the tree picker is launched (its
     * result handler saves the URI); otherwise the operation goes ahead at once.
     */
    fun requestSdCardPermissionIfNecessary() {
        val onCard = Build.VERSION.SDK_INT < Build.VERSION_CODES.R && files.orEmpty().any {
            val file = when (it) {
                is File -> it
                is FileModel -> it.file
                is ImageMetaData -> it.file
                is MediaItem -> it.file
                else -> null
            }
            file != null && activity.isOnRemovableStorage(Uri.fromFile(file))
        }
        if (!onCard) {
            permissionCallback()
            return
        }
        activity.lifecycleScope.launch {
            if (persistUriPermissionCoroutine(this@SdCardPermissionManager)) permissionCallback()
            else lancher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Ensures that the SD card permission is granted.
         *
         * This function first loads the SD card URI from the manager's [SettingsViewModel]. If a
         * URI is found, it checks whether persistent read/write permissions are currently held
         * for it using [ContentResolver.getPersistedUriPermissions].
         *
         * If the URI was found but no valid persistent permission exists for it, this function
         * attempts to take persistent permission for that URI by calling
         * [ContentResolver.takePersistableUriPermission].
         *
         * @param manager The manager whose settings hold the stored SD card URI.
         * @param context The [Context] used to access [ContentResolver].
         * @return (Boolean), true if persistent permission for the stored URI is held or could be
         *   taken; false if no URI is stored or taking the permission failed.
         */
        suspend fun ensureSdCardPermission(
            manager: SdCardPermissionManager,
            context: Context
        ): Boolean {
            val sdCardUriString = withContext(Dispatchers.IO) {
                readSdCardUriCoroutine(manager)
            }
            // No stored string gives no URI, so the check below is skipped and the result is
            // false.
            val sdCardUri = sdCardUriString?.let { it.toUri() }

            return try {
                var persistentPermissionGranted = false

                sdCardUri?.let { uriToCheck ->
                    // URI found in settings
                    val contentResolver = context.contentResolver
                    val persistedPermissions = contentResolver.persistedUriPermissions

                    val existingPermission = persistedPermissions.find {
                        // Both read and write are needed; a grant with only one of them still
                        // leads to a new take.
                        it.uri == uriToCheck && it.isReadPermission && it.isWritePermission
                    }

                    if (existingPermission != null) {
                        // Found valid persistent permission for the URI
                        persistentPermissionGranted = true
                    } else {
                        // URI was found, but no valid persistent permission, so try to acquire it.
                        contentResolver.takePersistableUriPermission(
                            uriToCheck,
                            FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION
                        )
                        persistentPermissionGranted = true
                    }
                }

                // The 'granted' state is determined by whether we could verify/establish
                // persistent permission for a URI (either existing or newly taken).
                persistentPermissionGranted

            } catch (_: Exception) {
                // Any failure while reading or taking permissions counts as not granted.
                false
            }
        }
    }
}
