/*
 * Handles callbacks sent from the home fragment. A fragment action starts scanning, and an
 * activity result re-checks storage permission and tells the fragment whether it was granted. A
 * result callback opens a chosen file. When kind is 2, the request code decides how: the audio
 * player, the image or video viewer (fed through a shared AppState list), an APK install behind a
 * permission check, or an outside app. Every other kind just opens the file in an outside app.
 */
package home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import app.dispatch.LambdaDispatcher
import app.fragment.FragmentActionListener
import app.files.AnalyticsEvent
import app.files.AppState
import app.files.checkInstallPermission
import app.files.showFiles
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.media.util.ViewUtils
import app.model.FileModel
import app.storage.callback.ResultCallback
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * kind is read only in onResult, and only the value 2 gets separate handling.
 */
class HomeFragmentListener constructor(val fragment: HomeFragment, val kind :Int) :
    FragmentActionListener, ActivityResultCallback<ActivityResult>,ResultCallback{

    override fun onFragmentAction() {
        fragment.startScanning()
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result's code and data are not read. Permission is checked fresh, so the outcome
        // depends only on the current system state.
        if (isPermissionGranted(fragment.appContext)){
            fragment.onPermissionGranted()
        }else{
            fragment.onPermissionDenied()
        }
    }

    // Android 11+ needs all-files access, older versions need read and write storage permissions.
    private fun isPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            // Both permissions are required. If either one is missing, this returns false.
            ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * item must be a FileModel in both branches, or the cast throws ClassCastException.
     */
    override fun onResult(requestCode: Int, item: Any) {
        when(kind){
            2->{
                val selectedItem=item as FileModel
                // Logged once per recent click, before the request code is checked.
                AnalyticsLogger.logEvent(fragment.homeActivity, AnalyticsEvent.HOME_RECENT_CLICK)
                when (requestCode) {
                    -5 -> {
                        // Opens the audio player with a one-item list holding just this file.
                        showFiles(fragment.appContext, 0, arrayListOf(selectedItem))
                    }
                    -4 -> {
                        //Image
                        AppState.filesList.clear()
                        // The list was cleared first, so it holds only this file, and position 0
                        // below points at it. The file name is passed as both of the first two
                        // arguments, and the size is 0.
                        AppState.filesList.add(ImageMetaData(selectedItem.filename, selectedItem.filename, selectedItem.path, 0L, false, null, selectedItem.file, selectedItem.date))

                        fragment.appContext.startActivity(
                            Intent(
                                fragment.appContext,
                                ItemPerViewActivity::class.java
                            ).apply {
                                // Position 0 is the single entry just placed in
                                // AppState.filesList.
                                putExtra("position",0)
                                putExtra("isImage",true)
                            }
                        )
                    }
                    -3 -> {

                        //Video
                        AppState.selectedFiles.clear()
                        // Same single-item setup as the image case, but in AppState.selectedFiles.
                        // Size and duration are unknown here (0).
                        AppState.selectedFiles.add(MediaItem(title=selectedItem.filename,displayName = selectedItem.filename,path = selectedItem.path,file = selectedItem.file, size = 0L, dateModified = selectedItem.date, duration = 0L))
                        // The viewer is started only after AppState.selectedFiles holds the one
                        // item it will show.
                        fragment.appContext.startActivity(
                            Intent(
                                fragment.appContext,
                                ItemPerViewActivity::class.java
                            ).apply {
                                putExtra("position",0)
                                putExtra("isImage",false)
                            }
                        )
                    }
                    -2 -> {
                        //Apk
                        val updatedFile = selectedItem.copy(checked = true)
                        // The copy, marked checked = true, goes with the fragment into the
                        // dispatcher. The dispatcher is handed to checkInstallPermission as its
                        // callback.
                        val callback = LambdaDispatcher(fragment, 8, updatedFile)
                        checkInstallPermission(fragment.appContext, callback)
                    }
                    else -> {
                        try {
                            // Any exception thrown while opening, such as when no app can handle
                            // the file, is turned into a short toast instead of being passed on.
                            ViewUtils.openFile(fragment.appContext, selectedItem.file)
                        }catch (e:Exception){
                            Toast.makeText(fragment.appContext, R.string.no_app_found_to_open_this_file, Toast.LENGTH_SHORT).show()
                        }

                    }
                }
            }
            else->{
                // Kinds other than 2 ignore requestCode and do no logging.
                val selectedItem = item as FileModel

                try {
                    ViewUtils.openFile(fragment.appContext, selectedItem.file)
                }catch (e:Exception){
                    Toast.makeText(fragment.appContext, R.string.no_app_found_to_open_this_file, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
