package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat

/** Keeps the screen's window laid out under the status bar the way BaseActivity styles it. */
fun applyWindowSettings(activity: Activity) {
    activity.window.decorView.requestApplyInsets()
}

/** Access can still be asked for while the screen is alive. */
fun canRequestPermission(activity: Activity): Boolean = !activity.isFinishing

/** Asks for storage access: the all-files settings screen on API 30+, else the read/write permissions. */
fun requestPermission(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:${activity.packageName}"))
        )
    } else {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1
        )
    }
}
