package app.files

import android.content.SharedPreferences

/** The app's default SharedPreferences, set by the first screen that starts. */
object PreferencesHolder {
    var preferences: SharedPreferences? = null

    @JvmName("putPreferences")
    fun setPreferences(value: SharedPreferences) {
        preferences = value
    }
}
