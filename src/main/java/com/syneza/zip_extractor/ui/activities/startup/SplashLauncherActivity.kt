/*
 * Runs the startup screen by chaining consent, remote configuration and ad setup, then sends the
 * user to the premium, language or home screen. Non-premium users go through the consent step,
 * whose callback calls fetchRemoteConfig; premium users call fetchRemoteConfig directly. Its
 * callback calls initAds, whose callback calls moveToNextScreen. The BillingManager built in
 * initViews reports purchases and subscription state through the listener callbacks, which
 * acknowledge purchases and write the premium flag. hasNavigated is set on every routing path, and
 * onDestroy reads it.
 */
package com.syneza.zip_extractor.ui.activities.startup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.ui.binding.ActivitySplashBinding
import app.files.AdConfig
import app.files.AnalyticsEvent
import app.files.PreferencesHolder
import app.files.isFirstOpen
import app.files.isPremium
import app.files.setFirstOpenDone
import app.files.setPremium
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.zl1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.isAppOpenAdShow
import f.ConsentGatheringListenerAdapter
import navigation.PremiumNavigator
import pi.AnalyticsHelper
import pi.AnalyticsLogger
import qa.BillingEventListener
import qa.BillingManager
import playbilling.AcknowledgeParams
import playbilling.ProductDetails
import t5.ScreenTracker
import ui.base.BaseActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Implements BillingEventListener so the BillingManager created in initViews can call back into
 * this activity.
 */
class SplashLauncherActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate),
    BillingEventListener {
    /**
     * The splashAd calls in onPause and onResume run only while isAdReady is true and isAdShown is
     * false.
     */
    private var isAdReady = false
    private var isAdShown = false
    private var hasNavigated = false


    private var splashAd: zl1? = null

    private var billingManager: BillingManager? = null
    /**
     * Read from the TinyDB key is_first_install with default true, so a device where the key was
     * never written counts as a first install.
     */
    private var isFirstInstall = false
    private var isResumed = true

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        isFirstOpen()
        ScreenTracker.logScreen(this, AnalyticsEvent.SCREEN_SPLASH)


        PreferencesHolder.setPreferences(getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE))

        // For non-premium users, finishing consent is what triggers fetchRemoteConfig, through the
        // method reference.
        if (!isPremium(this)) {
            AnalyticsLogger.helper.tag("SPLASH_TEST_TAG")
            AnalyticsHelper.log()
            AdConfig.getInstance(applicationContext).getConsentAndInit(
                this,
                this@SplashLauncherActivity::fetchRemoteConfig
            )
        } else {

            AnalyticsLogger.helper.tag("SPLASH_TEST_TAG")
            AnalyticsHelper.log()
            fetchRemoteConfig()

        }

        binding.app.text = binding.app.text.toString() + " 1.0.22"

        TinyDB.create(binding.root.context).putBoolean("app_session_started", true)
        TinyDB.create(binding.root.context).putBoolean("is_first_rating_show", true)

        val skuList = ArrayList<String>()
        skuList.add(getString(R.string.in_app_key))
        val subsList = ArrayList<String>()
        subsList.add("monthly")
        subsList.add("yearly")
        billingManager =
            BillingManager(
                this, this,
                skuList,
                subsList
            )
        isFirstInstall =
            TinyDB.create(this)
                .getBoolean("is_first_install", true)

        // False is passed here and again in onResume; onDestroy passes true.
        isAppOpenAdShow(this@SplashLauncherActivity, false)

    }


    private fun initAds() {
        AnalyticsLogger.helper.tag("SPLASH_TEST_TAG")
        AnalyticsHelper.log()
        // This class calls moveToNextScreen from nowhere else, so routing waits on this callback.
        AdsManagerX.init(application, true) { moveToNextScreen() }
    }


    // Premium screen for non-premium users when enabled remotely, otherwise language or home
    private fun moveToNextScreen() {
        // Example: on a first install, a non-premium user with show_splash_premium false goes to
        // openLanguageOrHome, which opens ChangeLanguageActivity. With the remote flag true, the
        // same user gets the premium screen. A premium user goes home whatever the other values
        // are.
        hasNavigated = true
        isFirstInstall = TinyDB.create(this).getBoolean("is_first_install", true)
        val showSplashPremium =
            FirebaseRemoteConfig.getInstance().getBoolean("show_splash_premium")
        if (isFirstInstall) {
            if (!isPremium(this)) {
                if (showSplashPremium) {
                    hasNavigated = true
                    PremiumNavigator.openPremium(this, "splash")
                    finish()
                } else {
                    openLanguageOrHome()
                }
            } else {
                openHome()
            }
        } else if (!isPremium(this)) {
            if (showSplashPremium) {
                hasNavigated = true
                PremiumNavigator.openPremium(this, "splash")
                finish()
            } else {
                openLanguageOrHome()
            }
        } else {
            openHome()
        }
    }


    private fun openLanguageOrHome() {
        // Rereads the flag when called instead of using the cached field.
        if (TinyDB.create(this).getBoolean("is_first_install", true)) {
            hasNavigated = true
            val languageIntent = Intent(this, ChangeLanguageActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task and
            // drops the activities above it; finish then removes the splash so back does not
            // return here.
            languageIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            languageIntent.putExtra("from", "splash_flow")
            startActivity(languageIntent)
            finish()
        } else {
            openHome()
        }
    }


    private fun openHome() {
        hasNavigated = true

        val homeIntent = android.content.Intent(
            this,
            HomeActivity::class.java
        ).apply {
            addFlags(
                android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }

        startActivity(homeIntent)
        finish()
    }

    /**
     * Empty override, so back presses do nothing on this screen.
     */
    override fun handleBackPressed() {

    }

    override fun onDestroy() {
        AnalyticsLogger.helper.tag("SPLASH_TEST_TAG")

        isFirstOpen()
        AnalyticsHelper.log()
        // setFirstOpenDone runs only if no routing happened and isFirstOpen() returns true.
        if (!hasNavigated && isFirstOpen()) {
            setFirstOpenDone()
            AnalyticsLogger.helper.tag("SPLASH_TEST_TAG")
            AnalyticsHelper.log()
        }
        isAppOpenAdShow(this, true)

        splashAd?.b()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        isResumed = false
        if (isAdReady && !isAdShown) {
            splashAd?.c()
        }
    }

    override fun onResume() {
        super.onResume()
        isAppOpenAdShow(this, false)
        isResumed = true
        if (isAdReady && !isAdShown) {
            splashAd?.d()
        }
    }

    /**
     * Public because it is passed as a method reference to the consent step.
     */
    fun fetchRemoteConfig() {
        AnalyticsLogger.helper.tag("SPLASH_TEST_TAG")
        AnalyticsHelper.log()
        AdsManagerX.loadFirebaseRemoteConfig { initAds() }

    }

    override fun onInAppDetails(products: ArrayList<ProductDetails>) {
        products.forEach {
            if (it.productId == getString(R.string.in_app_key)) {
            }
        }
    }

    override fun onSubscriptionDetails(products: ArrayList<ProductDetails>) {
        products.forEach {
            when (it.productId) {
                "monthly" -> {

                }

                "yearly" -> {


                }

            }

        }
    }

    /**
     * Subscription state reported by the billing manager overwrites the stored premium flag in
     * both directions.
     */
    override fun onSubscriptionInactive() {
        setPremium(this, false)
    }

    override fun onSubscriptionActive() {
        setPremium(this, true)
    }

    override fun onPurchasesUpdated(
        mutableList: List<Purchase>?
    ) {
        // A null list is skipped; purchases from the update, restore and change callbacks all go
        // through handlePurchase.
        if (mutableList != null) {
            for (purchase in mutableList) {
                handlePurchase(purchase)
            }
        }
    }

    override fun onPurchasesRestored(
        mutableList: List<Purchase>?
    ) {
        if (mutableList != null) {
            for (purchase in mutableList) {
                handlePurchase(purchase)
            }
        }
    }

    override fun onPurchasesChanged(
        mutableList: List<Purchase>?
    ) {
        if (mutableList != null) {
            for (purchase in mutableList) {
                handlePurchase(purchase)
            }
        }
    }

    override fun onBillingDisconnected() {
    }

    private fun handlePurchase(purchase: Purchase) {
        val skuList = purchase.products


        // Only product ids matching the in-app key, monthly or yearly are handled. An
        // unacknowledged purchase is acknowledged first, and premium is set in the acknowledgement
        // callback. An already acknowledged purchase sets premium on the UI thread right away.
        skuList.forEach {
            if (getString(R.string.in_app_key) == it || "monthly" == it || "yearly" == it) {
                if (!purchase.isAcknowledged) {
                    val token =
                        purchase.purchaseToken
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val acknowledgePurchaseParams =
                        AcknowledgeParams.newBuilder().setPurchaseToken(token).build()
                    // If billingManager or its client is null, no acknowledgement is sent and
                    // premium is not set for this purchase.
                    billingManager?.client?.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) { setPremium(this, true) }


                } else {
                    runOnUiThread { setPremium(this, true) }
                }
            }
        }
    }


    /**
     * Registered in a property initializer, during construction, which meets the Activity Result
     * API rule that launchers be registered before the activity starts.
     */
    val resultLauncher =
        registerForActivityResult(
            ConsentGatheringListenerAdapter()
        ) { result ->

        }

}
