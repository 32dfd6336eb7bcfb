/*
 * Each ad format has a loader that keeps its last loaded ad in a field, so isAdLoaded can report
 * it and a show step can use it. Every load checks consent first and, when ads may not be
 * requested, calls onAdRequestDenied and sends no request. The unit id is read from the string
 * resource of the placement's AdConfig. The native and banner loaders place their ad into a
 * FrameLayout the caller supplies. An interstitial shows full screen and is cleared once it closes
 * or fails, so a new load is needed before the next show.
 */
package com.hm.admanagerx

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAdView
import t6.i_2

/** Ads may be requested only once consent allows it; otherwise the load is denied. */
private fun canRequestAds(application: Application): Boolean =
    AdsConsentManagerX.getInstance(application).canRequestAds

/**
 * Resolves the placement's adIdRes resource to the unit id string that the request uses.
 */
private fun adUnitId(application: Application, adConfigManager: AdConfigManager): String =
    application.getString(adConfigManager.adConfig.adIdRes)

/**
 * Holds the last app-open ad. A failed load clears it, so a failed reload also drops an ad loaded
 * earlier.
 */
class AppOpenAdX(private val application: Application) {
    private var appOpenAd: AppOpenAd? = null

    fun isAdLoaded(): Boolean = appOpenAd != null

    fun loadAppOpenAdX(
        adConfigManager: AdConfigManager, onAdLoaded: (Unit) -> Unit, onAdFailed: (String) -> Unit,
        onAdRequestDenied: (Unit) -> Unit
    ) {
        // Calls the denied callback and leaves the function in one step, with no request sent.
        if (!canRequestAds(application)) return onAdRequestDenied(Unit)
        AppOpenAd.load(application, adUnitId(application, adConfigManager), AdRequest.Builder().build(),
            object : AdLoadCallback<AppOpenAd>() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    onAdLoaded(Unit)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    appOpenAd = null
                    onAdFailed(error.message)
                }
            })
    }
}

class NativeAdLoaderX(private val application: Application) {
    var nativeAd: j7.c_2? = null
        private set
    var isAdImpression = false
        private set
    /**
     * Holds this load's exact arguments, so reloadAd can repeat the same request.
     */
    private var lastLoad: (() -> Unit)? = null
    private var adConfigManager: AdConfigManager? = null

    fun isAdLoaded(): Boolean = nativeAd != null

    fun loadNativeAdX(
        adConfigManager: AdConfigManager, onAdLoaded: (j7.c_2) -> Unit, onAdFailed: (String) -> Unit,
        onAdClicked: (Unit) -> Unit, onAdImpression: (Unit) -> Unit, onAdRequestDenied: (Unit) -> Unit
    ) {
        // Both fields are set before the consent check. A denied load can therefore be repeated
        // through reloadAd once consent allows it.
        this.adConfigManager = adConfigManager
        lastLoad = { loadNativeAdX(adConfigManager, onAdLoaded, onAdFailed, onAdClicked, onAdImpression, onAdRequestDenied) }
        if (!canRequestAds(application)) return onAdRequestDenied(Unit)
        AdLoader.Builder(application, adUnitId(application, adConfigManager))
            .forNativeAd { ad ->
                nativeAd?.destroy()
                nativeAd = ad
                isAdImpression = false
                onAdLoaded(ad)
            }
            .withAdListener(object : AdListener() {
                // A failure leaves nativeAd as it was, so an earlier ad can still be shown.
                override fun onAdFailedToLoad(error: LoadAdError) = onAdFailed(error.message)
                override fun onAdClicked() = onAdClicked(Unit)
                override fun onAdImpression() {
                    isAdImpression = true
                    onAdImpression(Unit)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Loads a fresh ad for the next show, with the callbacks of the last load. */
    fun reloadAd() {
        // Does nothing before the first load.
        lastLoad?.invoke()
    }

    /** Inflates the placement's native layout into the container and fills it from the loaded ad. */
    fun showNativeAd(nativeAdContainer: FrameLayout?) {
        // If the ad, the container or the placement config is missing, the container is left
        // untouched.
        val ad = nativeAd ?: return
        val container = nativeAdContainer ?: return
        val config = adConfigManager?.adConfig ?: return
        val view = LayoutInflater.from(container.context).inflate(config.nativeAdLayout, container, false)
        // The views are looked up with safe calls, so a layout without a headline, body or
        // call-to-action view still works.
        view.findViewById<TextView>(R.ViewIdRes.ad_headline)?.text = ad.headline
        view.findViewById<TextView>(R.ViewIdRes.ad_body)?.text = ad.body
        view.findViewById<TextView>(R.ViewIdRes.ad_call_to_action)?.text = ad.callToAction
        (view as? NativeAdView)?.setNativeAd(ad)
        // Whatever the container held before, such as a loading view or an older ad, is replaced.
        container.removeAllViews()
        container.addView(view)
    }
}

class BannerAdsLoaderX(private val application: Application) {
    private var adView: i_2? = null
    private var loaded = false

    fun isAdLoaded(): Boolean = loaded

    fun loadBannerAdX(
        adConfigManager: AdConfigManager, adSize: AdSize, onAdLoaded: (i_2) -> Unit, onAdFailed: (String) -> Unit,
        onAdClicked: (Unit) -> Unit, onAdImpression: (Unit) -> Unit, onAdRequestDenied: (Unit) -> Unit
    ) {
        if (!canRequestAds(application)) return onAdRequestDenied(Unit)
        // Each load destroys the previous view and clears loaded, so isAdLoaded stays false until
        // the new view's onAdLoaded.
        adView?.destroy()
        val view = i_2(application)
        adView = view
        loaded = false
        view.setAdUnitId(adUnitId(application, adConfigManager))
        view.setAdSize(adSize)
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                loaded = true
                onAdLoaded(view)
            }

            // A failure leaves loaded false.
            override fun onAdFailedToLoad(error: LoadAdError) = onAdFailed(error.message)
            override fun onAdClicked() = onAdClicked(Unit)
            override fun onAdImpression() = onAdImpression(Unit)
        })
        view.loadAd(AdRequest.Builder().build())
    }

    fun showBannerAd(bannerAdContainer: FrameLayout?) {
        val view = adView ?: return
        val container = bannerAdContainer ?: return
        (view.parent as? FrameLayout)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
    }
}

/** Full-screen callbacks shared by interstitial and rewarded ads; the ad is spent once it closes or fails. */
private fun fullScreenCallback(
    onAdShow: (Unit) -> Unit, onAdClose: (Unit) -> Unit, onAdClicked: (Unit) -> Unit, onAdImpression: (Unit) -> Unit,
    onShown: (Boolean) -> Unit, funBlock: (Unit) -> Unit, onSpent: () -> Unit
) = object : FullScreenContentCallback() {
    // onShown(true) comes before onAdShow.
    override fun onAdShowedFullScreenContent() {
        onShown(true)
        onAdShow(Unit)
    }

    // The stored ad is cleared before the caller's callbacks run, and funBlock comes last, after
    // onAdClose, to go on with the app's flow.
    override fun onAdDismissedFullScreenContent() {
        onSpent()
        onAdClose(Unit)
        funBlock(Unit)
    }

    // A failed show also reports onShown(false), and it still runs onAdClose and funBlock, so the
    // caller's next step is never held back by the ad.
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        onSpent()
        onShown(false)
        onAdClose(Unit)
        funBlock(Unit)
    }

    override fun onAdClicked() = onAdClicked(Unit)
    override fun onAdImpression() = onAdImpression(Unit)
}

class InterAdLoaderX(private val application: Application) {
    private var interAd: f7.a_2? = null

    fun isAdLoaded(): Boolean = interAd != null

    fun loadInterAdX(
        adConfigManager: AdConfigManager, onAdLoaded: (f7.a_2) -> Unit, onAdFailed: (String) -> Unit,
        onAdRequestDenied: (Unit) -> Unit
    ) {
        if (!canRequestAds(application)) return onAdRequestDenied(Unit)
        f7.a_2.load(application, adUnitId(application, adConfigManager), AdRequest.Builder().build(),
            object : AdLoadCallback<f7.a_2>() {
                override fun onAdLoaded(ad: f7.a_2) {
                    interAd = ad
                    onAdLoaded(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interAd = null
                    onAdFailed(error.message)
                }
            })
    }

    fun showInterAdX(
        activity: Activity, onAdShow: (Unit) -> Unit, onAdClose: (Unit) -> Unit, onAdClicked: (Unit) -> Unit,
        onAdImpression: (Unit) -> Unit, onShown: (Boolean) -> Unit, funBlock: (Unit) -> Unit
    ) {
        // With no loaded ad, funBlock runs at once, so the caller's action goes ahead with no ad.
        val ad = interAd ?: return funBlock(Unit)
        // The callback is attached before show so that this show's events are caught. Its onSpent
        // lambda clears interAd.
        ad.setFullScreenContentCallback(
            fullScreenCallback(onAdShow, onAdClose, onAdClicked, onAdImpression, onShown, funBlock) { interAd = null }
        )
        ad.show(activity)
    }
}

/**
 * Keeps the last rewarded ad in the same way, clearing it when a load fails.
 */
class RewardedAdLoaderX(private val application: Application) {
    private var rewardedAd: n7.c_2? = null

    fun isAdLoaded(): Boolean = rewardedAd != null

    fun loadRewardedAdX(
        adConfigManager: AdConfigManager, onAdLoaded: (n7.c_2) -> Unit, onAdFailed: (String) -> Unit,
        onAdRequestDenied: (Unit) -> Unit
    ) {
        if (!canRequestAds(application)) return onAdRequestDenied(Unit)
        n7.c_2.load(application, adUnitId(application, adConfigManager), AdRequest.Builder().build(),
            object : AdLoadCallback<n7.c_2>() {
                override fun onAdLoaded(ad: n7.c_2) {
                    rewardedAd = ad
                    onAdLoaded(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                    onAdFailed(error.message)
                }
            })
    }
}
