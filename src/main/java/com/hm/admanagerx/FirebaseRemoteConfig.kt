/*
 * Reads ad and consent switches from Firebase Remote Config. `initFirebaseRemoteConfig` sets the
 * fetch interval and in-app defaults, then fetches and activates remote values and reports the
 * outcome through the optional callback. The two readers then query the same singleton, while
 * `isRemoteShowAd` first consults the shared `configMap`.
 */
package com.hm.admanagerx

import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

const val SHOW_NATIVE_ADS = "show_native_ads"
const val SHOW_NATIVE_EXIT = "native_exit_show"
const val COMPRESS_INTER_COUNT = "compress_inter_count"
const val BACK_INTER_COUNT = "backpress_inter_count"
const val SHOW_SPLASH_PREMIUM = "show_splash_premium"
const val SHOW_AD_AFTER_COMPRESS = "show_ad_after_compress"
const val SHOW_AD_AFTER_EXTRACT = "show_ad_after_extract"
const val SHOW_APP_OPEN = "show_appopen_ad"
const val CONSENT_VALUE = "is_cmp_enable_translator"

/**
 * While this is null, `checkDefaultConfigValue` reports every key as default, so `isRemoteShowAd`
 * returns true for all keys.
 */
var configMap: Map<String, Any>? = null

/**
 * In seconds: a fetch within an hour of the last one uses cached values instead of the network.
 */
private const val FETCH_TIME_INTERVAL: Long = 3600

internal fun initFirebaseRemoteConfig(callback: ((Boolean) -> Unit)? = null) {
    
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(FETCH_TIME_INTERVAL)
        .build()
    
    remoteConfig.setConfigSettingsAsync(configSettings)
    
    remoteConfig.setDefaultsAsync(
        mapOf(
            SHOW_NATIVE_ADS to true,
            SHOW_SPLASH_PREMIUM to true,
            SHOW_APP_OPEN to true,
            CONSENT_VALUE to true,
            SHOW_NATIVE_EXIT to true,
            COMPRESS_INTER_COUNT to 1,
            BACK_INTER_COUNT to 1,
            SHOW_AD_AFTER_COMPRESS to true,
            SHOW_AD_AFTER_EXTRACT to true
        )
    )
    // On success the callback gets the task's Boolean result. On failure it gets false from the
    // main-thread listener.
    remoteConfig.fetchAndActivate().apply {
        addOnCompleteListener { task ->
            // A failed task is reported by the failure listener below
            if (!task.isSuccessful) return@addOnCompleteListener
            printIt("remote " + task.result)
            callback?.invoke(task.result)
        }
        addOnFailureListener(TaskExecutors.MAIN_THREAD) {
            callback?.invoke(false)
        }
    }
    
}

/**
 * The count keys default to 1 through `setDefaultsAsync`.
 */
internal fun remoteCountShowAd(adRemoteConfigKey: String): Long {
    return FirebaseRemoteConfig.getInstance()
        .getLong(adRemoteConfigKey)
}

internal fun isRemoteShowAd(adRemoteConfigKey: String): Boolean {
    // A key absent from `configMap`, or mapped to null, shows the ad whatever the remote value is.
    if (checkDefaultConfigValue(adRemoteConfigKey)) {
        return true
    }
    return FirebaseRemoteConfig.getInstance()
        .getBoolean(adRemoteConfigKey)
}

internal fun checkDefaultConfigValue(key: String): Boolean {
    return configMap?.get(key) == null
}
