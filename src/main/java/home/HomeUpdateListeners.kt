package home

import com.google.android.play.core.appupdate.AppUpdateInfo
import timber.log.Timber

/** Told the update info the home screen's check found. */
class HomeUpdateCallback : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        Timber.d("update availability %d", info.updateAvailability())
    }

    companion object {
        val INSTANCE = HomeUpdateCallback()
    }
}

/** The end of the home screen's update check: done, or failed. */
object HomeUpdateListeners {
    val ON_COMPLETE: () -> Unit = { Timber.d("update check done") }
    val ON_FAILURE: (Exception) -> Unit = { Timber.e(it, "update check failed") }
}
