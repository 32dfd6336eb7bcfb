/*
 * Declares one Preferences DataStore per Context, stored under the name expert_preferences, and
 * the typed keys for the values kept in it. Most keys hold strings; update_email is a boolean, and
 * userId and points are ints.
 */
package app.files

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate keeps one instance for this name, so every read and write
 * should go through this property rather than a second DataStore on the same file.
 */
val Context.getDataStore2: DataStore<Preferences> by preferencesDataStore(name = "expert_preferences")

/**
 * The string given to each key is its stored name, so renaming it leaves values saved under the
 * old name unreachable.
 */
val keyLang = stringPreferencesKey("lang")
val keyToken = stringPreferencesKey("token")
val keyFcmToken = stringPreferencesKey("fcmToken")
val keyAvatar = stringPreferencesKey("avatar")
val keyFullName = stringPreferencesKey("fullName")
val keyEmail = stringPreferencesKey("email")
val keyUpdateEmail = booleanPreferencesKey("update_email")
val keyUserId = intPreferencesKey("userId")
val keyPoints = intPreferencesKey("points")
val KeyIconsJson = stringPreferencesKey("icons")
val KeyAbout = stringPreferencesKey("about")
