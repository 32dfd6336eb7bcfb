/*
 * Reads and writes settings for screens through a PreferenceReader repository, running reads on
 * the IO dispatcher. Reading the showHiddenFile flag also caches it in showHiddenFiles, which
 * load() triggers. Saving the SD card URI writes a string key into the data store from
 * getDataStore2.
 */
package app.media.config

import android.annotation.SuppressLint
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.archive.PreferenceReader
import app.files.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel  (@SuppressLint("StaticFieldLeak") val repository: PreferenceReader):
    ViewModel() {

    /**
     * Stays true until load() or a read of showHiddenFile replaces it.
     */
    var showHiddenFiles = true

    suspend fun readBooleanSetting(prefKey: String): Boolean {
        val settingnewValue = withContext(Dispatchers.IO) {
            repository.readBoolean(prefKey)
        }

        // Only this key updates the cached field; other keys are just returned.
        if (prefKey == "showHiddenFile")
            showHiddenFiles = settingnewValue
        return settingnewValue
    }

    suspend fun readStringSetting(key: String): String? {
        return withContext(Dispatchers.IO) {
            repository.readString(key)
        }
    }
    /** Reads the settings the screens start from: whether hidden files show. */
    fun load() = viewModelScope.launch { readBooleanSetting("showHiddenFile") }

    @SuppressLint("SuspiciousIndentation")
    fun saveSdCardUri(uri: String) {

        viewModelScope.launch {
            val sdCardUriKey = stringPreferencesKey("sdCardUriKey")
            repository.context.getDataStore2.edit { prefs ->
                prefs[sdCardUriKey] = uri
            }
        }
    }

}
