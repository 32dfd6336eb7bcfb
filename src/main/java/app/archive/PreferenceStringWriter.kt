package app.archive

import c1.MutablePreferences
import c1.f_2

class PreferenceStringWriter(private val key: f_2<String>, val text: String) {

    suspend fun write(value: MutablePreferences) {
        // Replaces any existing value under key with the fixed text.
        value[key] = text
    }

}
