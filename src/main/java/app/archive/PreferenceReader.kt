package app.archive

import android.content.Context
import app.files.AppPreferences
import kg.z_2
import pd.j

class PreferenceReader(
    private val context: Context
) {
    
    suspend fun readBoolean(key: String): Boolean {

        val k = z_2.b(key)

        val value = AppPreferences.getDataStore2(
            context
        ).data.j()

        // A missing key reads as false, never null.
        return value[k] ?: false

    }

    suspend fun readString(key: String): String {

        val k = z_2.q(key)

        val value = AppPreferences.getDataStore2(
            context
        ).data.j()

        // A missing key reads as an empty string.
        return value[k] ?: ""

    }

    suspend fun readValue(key: String): Any? {

        val k = z_2.g(key)

        val value = AppPreferences.getDataStore2(
            context
        ).data.j()

        // Unlike the typed reads, a missing key here yields null.
        return value[k]

    }
}
