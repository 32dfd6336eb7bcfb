/*
 * Opens a file taken out of an archive with the viewer that fits its kind, after closing the sheet
 * and hiding the loading layer. Checks run in a fixed order and the first match wins: nested
 * archive, installable APK, special extension, isImageExtension, a fixed image extension list,
 * audio, then the generic opener. Each viewer branch first clears the shared AppState list and
 * adds only this file, so the preview starts at position 0. It touches views and starts
 * activities, so it needs the main thread.
 */
package app.archive.tasks

import android.content.Intent
import android.util.Log
import app.dialog.BindingBottomSheetFragment
import app.dispatch.LambdaDispatcher
import app.files.AppState
import app.files.checkInstallPermission
import app.files.isArchiveFile
import app.files.isAudioFile
import app.files.isImageExtension
import app.files.openFile
import app.files.openAudioPlayer
import app.files.isSpecialExtension
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.model.FileModel
import archive.ArchiveItem
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import java.util.Locale

suspend fun openOutputFileCoroutine(
    dialog: BindingBottomSheetFragment<*>,
    activity: ReadCompressFilesActivity,
    file: java.io.File,
    item: ArchiveItem,
) {
    // A sheet that is already closed or was never attached is left alone.
    if (dialog.isAdded && dialog.isVisible) {
        dialog.dismiss()
    }
    activity.loadingLayer.hide()
    val t0 = file.isArchiveFile()
    // The intent carries no extras, so the file and the item name travel through AppState and are
    // set before startActivity.
    if (t0) {
        Log.d("TEST_TAG", "is compressed")
        AppState.outputDirectory = file
        val t3 = item.name
        AppState.currentPath = t3
        val t4 = Intent(activity, ReadCompressFilesActivity::class.java)
        activity.startActivity(t4)
    } else {
        Log.d("TEST_TAG", "is apk")
        val t5 = file.name
        val t6 = t5.endsWith(".apk", ignoreCase = true)
        // An .apk, matched case-insensitively so "App.APK" counts, whose name is not a special
        // extension goes through the install-permission check with a FileModel wrapping the file
        // and LambdaDispatcher code 4, then returns. An .apk that is special falls through to the
        // checks below.
        if (t6 != false) {
            val t7 = file.name
            val t8 = t7.isSpecialExtension()
            if (t8 == false) {
                val t10 = FileModel("", "", file, true)
                val t11 = LambdaDispatcher(activity, 4, t10)
                checkInstallPermission(activity, t11)
                return Unit
            }
        }
        val t0 = file.name
        val t12 = t0.isSpecialExtension()
        // Special extensions are previewed as a MediaItem in AppState.selectedFiles, with isImage
        // false and isCachedImage true.
        if (t12) {
            Log.d("TEST_TAG", "outputFile.name.videoFile()")
            AppState.selectedFiles.clear()
            val t13 = AppState.selectedFiles
            val t15 = item.name
            val t16 = file.path
            val t17 = file.length()
            val t18 = MediaItem(t15, t15, t16, t17, 0L, uri = null, file = file)
            t13.add(t18)
            val t19 = Intent(activity, ItemPerViewActivity::class.java)
            t19.putExtra("position", 0)
            t19.putExtra("isImage", false)
            t19.putExtra("isCachedImage", true)
            activity.startActivity(t19)
        } else {
            val t0 = file.name
            val t20 = t0.isImageExtension()
            // Here ImageMetaData gets 0 for last-modified, and the preview is opened with
            // isCachedImage set.
            if (t20) {
                Log.d("TEST_TAG", "outputFile.name.isImageFile()")
                AppState.filesList.clear()
                val t13 = AppState.filesList
                val t15 = item.name
                val t16 = file.path
                val t17 = file.length()
                val t18 = ImageMetaData(t15, t15, t16, t17, false, null, file, 0L)
                t13.add(t18)
                val t22 = Intent(activity, ItemPerViewActivity::class.java)
                t22.putExtra("position", 0)
                t22.putExtra("isImage", true)
                t22.putExtra("isCachedImage", true)
                activity.startActivity(t22)
            } else {
                // Fallback for names that isImageExtension rejected. The extension is lowercased
                // with Locale.ROOT, so "Photo.HEIC" gives "heic" and matches. This branch keeps
                // the real lastModified and sends no isCachedImage extra.
                val t23 = arrayOf(
                    "jpg",
                    "jpeg",
                    "png",
                    "gif",
                    "bmp",
                    "heic",
                )
                val t24 = t23.contains(file.extension.lowercase(Locale.ROOT))
                if (t24) {
                    Log.d("TEST_TAG", "is an image: ")
                    AppState.filesList.clear()
                    val t13 = AppState.filesList
                    val t15 = item.name
                    val t16 = file.path
                    val t17 = file.length()
                    val t25 = file.lastModified()
                    val t26 = ImageMetaData(t15, t15, t16, t17, false, null, file, t25)
                    t13.add(t26)
                    val t27 = Intent(activity, ItemPerViewActivity::class.java)
                    t27.putExtra("position", 0)
                    t27.putExtra("isImage", true)
                    activity.startActivity(t27)
                } else {
                    val t28 = file.isAudioFile()
                    // Audio goes to the player as a one-element list started at index 0.
                    if (t28) {
                        val t29 = item.name
                        val t30 = arrayOf(
                            FileModel("", t29, file),
                        )
                        activity.openAudioPlayer(0, arrayListOf(*t30))
                    } else {
                        Log.d("TEST_TAG", "inside a folder: ")
                        file.openFile(activity)
                    }
                }
            }
        }
    }
}
