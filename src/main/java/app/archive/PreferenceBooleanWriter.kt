package app.archive

import c1.MutablePreferences
import c1.f_2

class PreferenceBooleanWriter(private val key: f_2<Boolean>, val enabled: Boolean) {

    suspend fun write(value: MutablePreferences) {
        // Replaces any existing value under key with the fixed enabled flag.
        value[key] = enabled
    }

}
