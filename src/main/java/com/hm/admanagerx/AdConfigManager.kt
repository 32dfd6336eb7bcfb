/*
 * A fixed set of ad placements is kept as companion constants, each pairing a string key with its
 * AdConfig. The private constructor allows no other instances. name() and toString() both return
 * that key, in the way an enum constant gives its name, so code can find each placement's loader
 * by that string.
 */
package com.hm.admanagerx

/** The app's ad placements, each with its AdConfig; name() is the key the loaders are kept under. */
class AdConfigManager private constructor(private val key: String, val adConfig: AdConfig) {

    fun name(): String = key

    override fun toString(): String = key

    companion object {
        @JvmField
        val APP_LEVEL_OPEN_AD = AdConfigManager("APP_LEVEL_OPEN_AD", AdConfig(R.string.app_level_open_ad, AdType.APP_OPEN, SHOW_APP_OPEN))
        @JvmField
        val BANNER_AD_HOME = AdConfigManager("BANNER_AD_HOME", AdConfig(R.string.banner_home_ad, AdType.BANNER))
        /**
         * The exit dialog uses its own layout, and isShowLoadingBeforeAd is off, so no loading
         * view comes before this ad.
         */
        @JvmField
        val EXIT_DIALOG_NATIVE_AD = AdConfigManager(
            "EXIT_DIALOG_NATIVE_AD",
            AdConfig(R.string.exit_dialog_native_ad, AdType.NATIVE, SHOW_NATIVE_EXIT, R.layout.layout_native_ad_exit_dialog, isShowLoadingBeforeAd = false)
        )
        /**
         * The categories, internal storage, recent, media and language placements share
         * SHOW_NATIVE_ADS, so one remote switch turns all five off together.
         */
        @JvmField
        val CATEGORIES_NATIVE_AD = AdConfigManager("CATEGORIES_NATIVE_AD", AdConfig(R.string.categories_native_ad, AdType.NATIVE, SHOW_NATIVE_ADS))
        @JvmField
        val INTERNAL_STORAGE_NATIVE_AD = AdConfigManager("INTERNAL_STORAGE_NATIVE_AD", AdConfig(R.string.internal_storage_native_ad, AdType.NATIVE, SHOW_NATIVE_ADS))
        @JvmField
        val RECENT_NATIVE_AD = AdConfigManager("RECENT_NATIVE_AD", AdConfig(R.string.recent_native_ad, AdType.NATIVE, SHOW_NATIVE_ADS))
        @JvmField
        val MEDIA_NATIVE_AD = AdConfigManager("MEDIA_NATIVE_AD", AdConfig(R.string.media_native_ad, AdType.NATIVE, SHOW_NATIVE_ADS, R.layout.layout_medium_native))
        @JvmField
        val LANGUAGE_NATIVE_AD = AdConfigManager("LANGUAGE_NATIVE_AD", AdConfig(R.string.language_native_ad, AdType.NATIVE, SHOW_NATIVE_ADS, R.layout.native_ad))
        @JvmField
        val COMPRESS_DONE_INTER_AD = AdConfigManager("COMPRESS_DONE_INTER_AD", AdConfig(R.string.compress_done_inter_ad, AdType.INTERSTITIAL, SHOW_AD_AFTER_COMPRESS))
        @JvmField
        val EXTRACT_DONE_INTER_AD = AdConfigManager("EXTRACT_DONE_INTER_AD", AdConfig(R.string.extract_done_inter_ad, AdType.INTERSTITIAL, SHOW_AD_AFTER_EXTRACT))
        /**
         * With no remote config key, isAdShow depends only on AdsManagerX.isAdsEnabled for this
         * placement and the next.
         */
        @JvmField
        val MEDIA_BACK_PRESS_INTER_AD = AdConfigManager("MEDIA_BACK_PRESS_INTER_AD", AdConfig(R.string.media_back_press_inter_ad, AdType.INTERSTITIAL))
        @JvmField
        val SPLASH_INTER_AD_FAILED_FO = AdConfigManager("SPLASH_INTER_AD_FAILED_FO", AdConfig(R.string.splash_inter_failed_fo_ad, AdType.INTERSTITIAL))
    }
}
