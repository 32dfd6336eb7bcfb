package com.hm.admanagerx.utility

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store: the default SharedPreferences file (packageName + "_preferences").
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences = context.applicationContext
        .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    companion object {
        /** The framework caches the preferences file, so each call wraps the same store. */
        @JvmStatic
        fun getInstance(context: Context): TinyDB = TinyDB(context)

        @JvmStatic
        fun create(context: Context): TinyDB = getInstance(context)
    }
}
