package app.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.files.AppState
import app.files.isPremium

/** True once the screen shows its native ad slot (a screen posts it when its ad may show). */
val uiEventLiveData = MutableLiveData<Boolean>()

/** The screen is closing for good (not for a configuration change), so the session's shared lists are left behind. */
fun hasPendingCleanup(activity: Activity) = activity.isFinishing

/** Drops the lists the viewers shared in this session. */
fun cleanup(activity: Activity) {
    AppState.filesList.clear()
    AppState.selectedFiles.clear()
}

fun isPremiumUser(context: Context) = isPremium(context)
