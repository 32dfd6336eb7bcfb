/*
 * Reads single values from getDataStore2 by taking the first snapshot of its data flow, suspending
 * until one arrives. A missing boolean reads as false and a missing string as an empty string. A
 * missing int returns null, so callers can tell absence from zero.
 */
package app.archive

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.files.getDataStore2
import kotlinx.coroutines.flow.first

class PreferenceReader(
    val context: Context
) {
    
    suspend fun readBoolean(key: String): Boolean {

        val k = booleanPreferencesKey(key)

        val value = context.getDataStore2.data.first()

        return value[k] ?: false

    }

    suspend fun readString(key: String): String {

        val k = stringPreferencesKey(key)

        val value = context.getDataStore2.data.first()

        return value[k] ?: ""

    }

    suspend fun readInt(key: String): Int? {

        val k = intPreferencesKey(key)

        val value = context.getDataStore2.data.first()

        return value[k]

    }
}
