package com.hm.admanagerx

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import initialization.InitCallback

enum class AdCheckResult { AdsDisabled }

/** The loaders, kept per placement name (AdConfigManager.name()). */
open class ParentAdsManagerX {
    lateinit var application: Application
    val appOpenAdList = HashMap<String, AppOpenAdX>()
    val nativeAdList = HashMap<String, NativeAdLoaderX>()
    val bannerAdList = HashMap<String, BannerAdsLoaderX>()
    val interAdList = HashMap<String, InterAdLoaderX>()
    val rewardedAdList = HashMap<String, RewardedAdLoaderX>()
}

/**
 * The app's entry to ads: start-up, remote config, and load / show / is-loaded per format. Each
 * load runs the format's load action; every failure reaches the caller's onAdFailed.
 */
object AdsManagerX : ParentAdsManagerX() {

    /** Set by init; until then, and when init is told false, no placement loads. */
    var isAdsEnabled = false
        private set

    /** Starts the ads SDK and calls onInitialized once it reports that it is ready. */
    fun init(application: Application, isAdsEnabled: Boolean, onInitialized: () -> Unit) {
        this.application = application
        this.isAdsEnabled = isAdsEnabled
        MobileAds.initialize(application, InitCallback { onInitialized() })
    }

    /** Sets the remote config defaults, fetches, and calls onFetched(newly activated) either way. */
    fun loadFirebaseRemoteConfig(onFetched: (Boolean) -> Unit) {
        initFirebaseRemoteConfig(onFetched)
    }

    fun loadAppOpenAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager,
        onAdLoaded: (() -> Unit)? = null, onAdFailed: ((String) -> Unit)? = null, onAdRequestDenied: (() -> Unit)? = null
    ) {
        AppOpenAdLoadAction(adConfigManager, onAdRequestDenied, this, lifecycleOwner, onAdLoaded, onAdFailed).invoke(Unit)
    }

    fun isAppOpenAdLoaded(adConfigManager: AdConfigManager): Boolean =
        appOpenAdList[adConfigManager.name()]?.isAdLoaded() == true

    fun loadBannerAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager, bannerAdContainer: FrameLayout?,
        onAdLoaded: (() -> Unit)? = null, onAdFailed: ((String) -> Unit)? = null, onAdClicked: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null, onAdRequestDenied: (() -> Unit)? = null
    ) {
        val failed: (String) -> Unit = { clearAdContainer(bannerAdContainer, lifecycleOwner); onAdFailed?.invoke(it) }
        BannerAdLoadAction(
            adConfigManager, onAdRequestDenied, bannerAdContainer, lifecycleOwner, this,
            onAdLoaded, failed, onAdClicked, onAdImpression
        ).invoke(Unit)
    }

    fun isBannerAdLoaded(adConfigManager: AdConfigManager): Boolean =
        bannerAdList[adConfigManager.name()]?.isAdLoaded() == true

    fun loadNativeAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager, nativeAdContainer: FrameLayout?,
        onAdLoaded: (() -> Unit)? = null, onAdFailed: ((String) -> Unit)? = null, onAdClicked: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null, onAdRequestDenied: (() -> Unit)? = null
    ) {
        val failed: (String) -> Unit = { clearAdContainer(nativeAdContainer, lifecycleOwner); onAdFailed?.invoke(it) }
        LoadNativeAdXListener(
            adConfigManager, onAdRequestDenied, this, nativeAdContainer, lifecycleOwner,
            onAdLoaded, failed, onAdClicked, onAdImpression
        ).invoke(Unit)
    }

    fun isNativeAdLoaded(adConfigManager: AdConfigManager): Boolean =
        nativeAdList[adConfigManager.name()]?.isAdLoaded() == true

    fun showNativeAd(adConfigManager: AdConfigManager, nativeAdContainer: FrameLayout?) {
        nativeAdList[adConfigManager.name()]?.showNativeAd(nativeAdContainer)
    }

    fun loadInterAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager,
        onAdLoaded: (() -> Unit)? = null, onAdFailed: ((String) -> Unit)? = null, onAdRequestDenied: (() -> Unit)? = null
    ) {
        InterAdLoadAction(adConfigManager, onAdRequestDenied, this, lifecycleOwner, onAdLoaded, onAdFailed).invoke(Unit)
    }

    fun isInterAdLoaded(adConfigManager: AdConfigManager): Boolean =
        interAdList[adConfigManager.name()]?.isAdLoaded() == true

    /**
     * Shows the loaded interstitial; funBlock runs after it closes, or at once when no ad can be
     * shown. onRewardOrInterResult hears whether the ad was shown.
     */
    fun showInterAd(
        activityContext: Activity, key: AdConfigManager,
        onAdShowed: (() -> Unit)? = null, onAdDismissOrFailed: (() -> Unit)? = null, onAdClicked: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null, onAdRequestDenied: (() -> Unit)? = null,
        onRewardOrInterResult: ((Boolean) -> Unit)? = null, funBlock: (() -> Unit)? = null
    ) {
        val loader = interAdList[key.name()]
        if (!key.adConfig.isAdShow) onAdRequestDenied?.invoke()
        if (!key.adConfig.isAdShow || loader == null || !loader.isAdLoaded()) {
            onRewardOrInterResult?.invoke(false)
            funBlock?.invoke()
            return
        }
        loader.showInterAdX(
            activityContext, InterAdShowListener(onAdShowed), InterAdCloseListener(onAdDismissOrFailed),
            InterAdClickListener(onAdClicked), InterAdImpressionListener(onAdImpression),
            InterLoadingListener(onRewardOrInterResult), InterFunBlockListener(funBlock)
        )
    }

    fun loadRewardedAd(
        lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager,
        onAdLoaded: (() -> Unit)? = null, onAdFailed: ((String) -> Unit)? = null, onAdRequestDenied: (() -> Unit)? = null
    ) {
        LoadRewardedAdXListener(adConfigManager, onAdRequestDenied, this, lifecycleOwner, onAdLoaded, onAdFailed).invoke(Unit)
    }

    fun isRewardedAdLoaded(adConfigManager: AdConfigManager): Boolean =
        rewardedAdList[adConfigManager.name()]?.isAdLoaded() == true
}

/** Wraps a callback so it is dropped once the owner is destroyed. */
fun <T> listenerX(lifecycleOwner: LifecycleOwner, listener: (T) -> Unit): (T) -> Unit = {
    if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) listener(it)
}

fun printIt(message: String) {
    Log.d("AdsManagerX", message)
}

fun clearAdContainer(adContainer: FrameLayout?, lifecycleOwner: LifecycleOwner) {
    if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) adContainer?.removeAllViews()
}

/** True when this placement can't show an ad now (switched off, or no network), so no loading view is wanted. */
fun adCheckShow(context: Context, adConfig: AdConfig): Boolean {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
    return !adConfig.isAdShow || capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
}

/** Puts the placement's loading layout into the container until the ad arrives or fails. */
fun showAdLoadingShimmerView(context: Context, adContainer: FrameLayout, loadingLayout: Int) {
    adContainer.removeAllViews()
    adContainer.addView(LayoutInflater.from(adContainer.context ?: context).inflate(loadingLayout, adContainer, false))
}

/** An anchored adaptive banner as wide as the container (or the screen when it has no width yet). */
fun getAdaptiveAdSize(context: Context, containerWidthPx: Int): AdSize {
    val metrics = context.resources.displayMetrics
    val widthPx = if (containerWidthPx > 0) containerWidthPx else metrics.widthPixels
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (widthPx / metrics.density).toInt())
}
