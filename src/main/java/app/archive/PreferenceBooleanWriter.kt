/*
 * Sets its key to the boolean fixed at construction in whatever MutablePreferences write receives,
 * replacing any earlier value.
 */
package app.archive

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceBooleanWriter(private val key: Preferences.Key<Boolean>, val enabled: Boolean) {

    suspend fun write(value: MutablePreferences) {
        value[key] = enabled
    }

}
