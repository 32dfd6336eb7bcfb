/*
 * write stores the constructor's text under its key in the given MutablePreferences, overwriting
 * an existing entry.
 */
package app.archive

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceStringWriter(private val key: Preferences.Key<String>, val text: String) {

    suspend fun write(value: MutablePreferences) {
        value[key] = text
    }

}
