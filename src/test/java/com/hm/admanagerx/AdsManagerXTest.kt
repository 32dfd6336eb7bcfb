/*
 * Runs the ad layer under Robolectric with no network. One test chains consent, remote config and
 * init the way the splash does, checks that each stage calls back once and in order, and checks
 * that the app's config defaults are readable. One test loads a native ad that can only fail, then
 * shows an interstitial that was never loaded. One test inflates every ad binding against its
 * layout.
 */
package com.hm.admanagerx

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import app.files.AdConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hm.admanagerx.databinding.*
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsManagerXTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun splashConsentRemoteConfigAndInitEachCallBackSoSplashMovesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val steps = mutableListOf<String>()
        // Each stage starts inside the previous one's callback, so the list can only read consent,
        // remote config, next screen if each stage calls back exactly once.
        AdConfig.getInstance(activity).getConsentAndInit(activity) {
            steps += "consent"
            AdsManagerX.loadFirebaseRemoteConfig {
                steps += "remote config"
                AdsManagerX.init(app, true) { steps += "next screen" }
            }
        }
        // Callbacks posted to the main looper run here; without this step the list could still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("consent", "remote config", "next screen"), steps)

        // The app's own defaults answer, and the splash reads the premium switch under the key they set.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        assertTrue(remoteConfig.getBoolean("show_splash_premium"))
        assertTrue(remoteConfig.getBoolean(SHOW_NATIVE_ADS))
        assertEquals(1L, remoteConfig.getLong(COMPRESS_INTER_COUNT))
    }

    @Test
    fun nativeAdLoadEndsInTheFailureCallbackAndLeavesTheContainerEmpty() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdsManagerX.init(app, true) {}
        val container = FrameLayout(activity)
        var failure: String? = null
        AdsManagerX.loadNativeAd(activity, AdConfigManager.CATEGORIES_NATIVE_AD, container, onAdFailed = { failure = it })
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(failure)
        assertFalse(AdsManagerX.isNativeAdLoaded(AdConfigManager.CATEGORIES_NATIVE_AD))
        // Nothing, neither an ad nor any other view, stays attached to the container after the
        // failure.
        assertEquals(0, container.childCount)

        // With no interstitial loaded, showing one runs the caller's follow-up at once.
        var followUp = false
        AdsManagerX.showInterAd(activity, AdConfigManager.COMPRESS_DONE_INTER_AD) { followUp = true }
        // No looper idle comes between the call and the check, so the follow-up has to run
        // synchronously.
        assertTrue(followUp)
    }

    @Test
    fun everyAdLayoutHoldsTheViewsItsBindingLooksUp() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        // Generated bindings throw while inflating when a layout lacks a required view, so
        // reaching root for all eleven bindings is the whole check.
        val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActivityMainBinding::inflate, AdLoadingViewBinding::inflate, AdUnifiedNativeBinding::inflate,
            BannerAdLoadingViewBinding::inflate, ItemAdTrackerBinding::inflate, LayoutHomeNativeAdsBinding::inflate,
            LayoutMediumNativeBinding::inflate, LayoutNativeAdExitDialogBinding::inflate,
            LayoutSmallNativeAdBinding::inflate, NativeAdBinding::inflate, NativeAddBannerViewBinding::inflate
        )
        bindings.forEach { inflate -> assertNotNull(inflate(inflater).root) }
    }
}
