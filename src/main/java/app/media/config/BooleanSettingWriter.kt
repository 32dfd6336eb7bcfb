/*
 * Stores a Boolean under the given key in the data store reached through the view model's
 * repository context.
 */
package app.media.config

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.files.getDataStore2

suspend fun writeBooleanSetting(baseViewModel: SettingsViewModel, key: String, value: Boolean) {
    val booleanKey =  booleanPreferencesKey(key)
    baseViewModel.repository.context.getDataStore2.edit { prefs -> prefs[booleanKey] = value }
}
