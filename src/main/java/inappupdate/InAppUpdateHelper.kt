package inappupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** Holds the Play in-app update manager the home screen checks for updates with. */
object InAppUpdateHelper {
    @JvmStatic
    var appUpdateManager: AppUpdateManager? = null

    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
}
