package app.archive

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key as f_2

class PreferenceBooleanWriter(private val key: f_2<Boolean>, val enabled: Boolean) {

    suspend fun write(value: MutablePreferences) {
        // Replaces any existing value under key with the fixed enabled flag.
        value[key] = enabled
    }

}
