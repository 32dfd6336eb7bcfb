package com.hm.admanagerx

import com.google.android.gms.ads.AdSize

enum class AdType { APP_OPEN, BANNER, NATIVE, INTERSTITIAL, REWARDED }

/**
 * One ad placement: its unit id (a string resource), its format, the remote config switch that
 * turns it off, and how it is shown.
 */
class AdConfig(
    val adIdRes: Int,
    val adType: AdType,
    private val remoteConfigKey: String? = null,
    val nativeAdLayout: Int = R.layout.layout_small_native_ad,
    val bannerAdLoadingLayout: Int = R.layout.banner_ad_loading_view,
    val bannerAdSize: AdSize? = null,
    val isShowLoadingBeforeAd: Boolean = true,
    val isAdLoadAgain: Boolean = false
) {
    /** Ads are on once AdsManagerX.init enabled them and the placement's remote switch allows it. */
    val isAdShow: Boolean
        get() = AdsManagerX.isAdsEnabled && (remoteConfigKey == null || isRemoteShowAd(remoteConfigKey))
}
