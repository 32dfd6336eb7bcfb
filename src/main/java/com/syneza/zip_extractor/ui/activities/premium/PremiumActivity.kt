/*
 * Runs the premium purchase screen on top of BillingManager, which reports back through the
 * BillingCallback methods here. initBillingManager registers one in-app product, whose id comes
 * from a string resource, and the "monthly" and "yearly" subscriptions. The details callbacks then
 * store each product and its formatted price, and they post price and trial updates to the UI
 * thread. Clicks are routed through PremiumClickListener, and the two launch methods start a
 * purchase only once the client is ready and a price has arrived. Updated, changed and restored
 * purchases all pass through acknowledgePurchase, while the subscription callbacks set the premium
 * flag.
 */
package com.syneza.zip_extractor.ui.activities.premium

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import ui.base.BaseActivity
import billing.BillingCallback
import billing.BillingManager
import premium.PremiumActivityCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingFlowParams
import org.json.JSONObject
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.hm.admanagerx.isAppOpenAdShow
import app.files.NetworkState
import app.files.TinyDbProvider
import app.files.setClickListener
import app.files.setPremium
import app.files.setStatusBarStyle
import app.files.showToast
import app.ui.binding.AdNoOpActions as ActivityPremiumBinding
import app.audioplayer.ShortcutClickListener
import app.dispatch4.FunctionObserver
import playbilling.AcknowledgeParams
import playbilling.DebugSettingsBuilder
import playbilling.ProductDetails
import playbilling.PurchaseFlowParamsBuilder
import playbilling.SubscriptionOffer
import app.premium.PremiumClickListener
import app.premium.PremiumUpBindingFactory
import app.premium.PricePlanUpdater
import premium.SubscriptionPeriod
import app.premium.ViewUpdater
import app.ui2.DeferredTask
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class PremiumActivity : BaseActivity<ActivityPremiumBinding>(PremiumUpBindingFactory),
    BillingCallback {
    /**
     * Stays null until initBillingManager runs in initViews. Both launch methods show the
     * not-ready toast while it is null.
     */
    var billingManager: BillingManager? = null
    /**
     * The three details fields are filled only by onInAppDetails and onSubscriptionDetails. The
     * launch methods read them, so a purchase cannot start before those callbacks arrive.
     */
    var lifetimeProductDetails: ProductDetails? = null
    var yearlyProductDetails: ProductDetails? = null
    var monthlyProductDetails: ProductDetails? = null
    /**
     * Trial lengths in days come from a free first pricing phase; a value of 0 means the purchase
     * label is left unchanged when that plan is selected.
     */
    var yearlyTrialDays = 0
    var monthlyTrialDays = 0
    var yearlyPrice = ""
    /**
     * A null monthlyPrice blocks launchSubscriptionPurchase for both plans, and a null
     * lifetimePrice blocks launchLifetimePurchase.
     */
    var monthlyPrice: String? = null
    var lifetimePrice: String? = null
    /**
     * The starting value matches the monthly card that initViews marks as selected.
     */
    var selectedPeriod = SubscriptionPeriod.MONTH
    /**
     * handleBackPressed closes the screen only while this is true and fromScreen is not "splash".
     */
    var isFromBackPress = false
    var fromScreen = ""
    override fun onDestroy() {
        super.onDestroy()
        // Paired with the false passed in onResume, so the value given to isAppOpenAdShow switches
        // back to true once this screen is destroyed.
        isAppOpenAdShow(this,true)
    }
    override fun onPause() {
        super.onPause()

    }
    override fun onResume() {
        super.onResume()
          isAppOpenAdShow(this,false)}

    override fun initViews() {
        setStatusBarStyle(R.color.audio_toolbar_black, false)
        // The "from" extra is required; without it, the !! throws and the screen fails to start.
        fromScreen = intent?.getStringExtra("from")!!

        binding.ivCrossPremium?.setClickListener(PremiumClickListener(this, 6))
        // Created before any click listener can fire, so a tap on a purchase card or button
        // already finds a non-null billingManager.
        initBillingManager()

        binding.purchaseCardMonthly?.setClickListener(PremiumClickListener(this, 0))

        binding.purchaseCardYearly?.setClickListener(PremiumClickListener(this, 1))

        binding.purchaseCardLifeTime?.setClickListener(PremiumClickListener(this, 2))

        binding.btnPurchase?.setClickListener(PremiumClickListener(this, 3))

        binding.tvLinkPrivacy?.setClickListener(PremiumClickListener(this, 4))

        binding.tvLinkTermsUse?.setClickListener(PremiumClickListener(this, 5))
        // The monthly card starts selected; its trial label only appears once monthlyTrialDays
        // becomes positive.
        setMonthlySelected(true)
        Handler(Looper.getMainLooper()).postDelayed(ViewUpdater(this, 0), 1500)
        binding.adLoading?.setOnClickListener(ShortcutClickListener(5))
        binding.lottieView?.playAnimation()
        NetworkState.lock.observe(this, FunctionObserver(6, PremiumClickListener(this, 7)))

        binding.term1Tv.text =
            getString(R.string.term_1_str, "", "")
        binding.term2Tv.text =
            getString(R.string.term_2_str, "")
        binding.term3Tv.text =
            getString(R.string.term_3_str, "")
        binding.term4Tv.text =
            getString(R.string.term_4_monthly_yearly_str, "", "")
        binding.term6Tv.text =
            getString(R.string.term_6_str, "")
        binding.term6Tv.text =
            getString(R.string.term_6_str, "")


    }

    override fun handleBackPressed() {
        Log.d("TEST_TAG", "onBackButtonPressed: " + "true")
        // In every other case back does nothing, so the screen must be left through another path
        // such as the close button's listener.
        if (isFromBackPress && fromScreen != "splash") finish()
    }

    fun initBillingManager() {
        // These ids are the same ones acknowledgePurchase and onSubscriptionDetails compare
        // against, so a change here has to be made in all three places.
        val inApps = arrayListOf(getString(R.string.in_app_key))
        val subscriptions = arrayListOf("monthly", "yearly")
        billingManager = BillingManager(
            context = this,
            callback = this,
            inAppProductIds = inApps,
            subsProductIds = subscriptions
        )
    }

    /**
     * Needs a ready client, a lifetimePrice and lifetimeProductDetails. Any missing piece ends in
     * the same not-ready toast. The flow is launched with a single product and no offer token.
     */
    fun launchLifetimePurchase() {
        billingManager?.let { billingClient ->
            if (!billingClient.client!!.isReady() || lifetimePrice == null) {
                showToast(getString(R.string.google_service_not_ready))
                return
            }
            lifetimeProductDetails?.let { details ->
                val paramsBuilder = BillingFlowParams.newBuilder()
                val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParamsBuilder.setProductDetails(details)
                paramsBuilder.setProductDetailsParamsList(
                    ArrayList(listOf(productDetailsParamsBuilder.build())))
                val params = paramsBuilder.build()
                billingClient.launchPurchaseFlow(billingClient.activity, params)
                return
            }
            showToast(getString(R.string.google_service_not_ready))
        } ?: showToast(getString(R.string.google_service_not_ready))
    }

    /**
     * The readiness check uses monthlyPrice for whichever plan's details are passed, so a yearly
     * purchase also waits until the monthly price has arrived.
     */
    fun launchSubscriptionPurchase(details: ProductDetails?) {
        billingManager?.let { billingClient ->
            if (!billingClient.client!!.isReady() || monthlyPrice == null
            ) {
                showToast(getString(R.string.google_service_not_ready))
                return
            }
            details?.let { productDetails ->
                val subscriptionOffers = productDetails.subscriptionOfferDetails?.let { subList ->
                    arrayListOf<SubscriptionOffer>().apply {
                        subList.forEach { add(it) }
                    }
                }
                // Without an offer list nothing is launched and no message is shown
                val offerToken: String =
                    subscriptionOffers?.let { findCheapestOffer(it) } ?: return
                val paramsBuilder = BillingFlowParams.newBuilder()
                val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParamsBuilder.setProductDetails(productDetails)
                // findCheapestOffer returns "" when no offer has any pricing phase, and that case
                // throws here before the flow is launched.
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                productDetailsParamsBuilder.setOfferToken(offerToken)
                paramsBuilder.setProductDetailsParamsList(
                    ArrayList(listOf(productDetailsParamsBuilder.build())))
                val params = paramsBuilder.build()
                billingClient.launchPurchaseFlow(billingClient.activity, params)
                return
            }
            showToast(getString(R.string.google_service_not_ready))
        } ?: showToast(getString(R.string.google_service_not_ready))
    }

    /**
     * For example, 7 days fills the label_custom_trial string with "7".
     */
    fun setTrialLabel(days: Int) {
        binding.tvBtnPurchaseNow?.text = getString(R.string.label_custom_trial, days.toString())
    }

    fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Starts HomeActivity with the parent activities declared in the manifest on its back
        // stack. Unlike the language branch in openNextScreen, this screen is not finished.
        TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities()
    }

    /**
     * Selecting lifetime always switches the button to the purchase-now label. Monthly and yearly
     * change it only when their trial is positive, so otherwise the previous label remains.
     */
    fun setLifetimeSelected(selected: Boolean) {
        binding.purchaseCardLifeTime?.background = when {
            selected -> ContextCompat.getDrawable(
                this,
                R.drawable.bg_premium_item_selected
            )
            else -> ContextCompat.getDrawable(this, R.drawable.bg_premium_item_not_selected)
        }
        binding.rbLife?.isChecked = selected
        if (selected) binding.tvBtnPurchaseNow?.text = getString(R.string.label_purchase_now)
    }

    fun setMonthlySelected(selected: Boolean) {
        binding.purchaseCardMonthly?.background = if (selected) {
            ContextCompat.getDrawable(
                this@PremiumActivity,
                R.drawable.bg_premium_item_selected
            )
        } else {
            ContextCompat.getDrawable(
                this@PremiumActivity,
                R.drawable.bg_premium_item_not_selected
            )
        }
        binding.rbMonthly?.isChecked = selected
        if (selected && monthlyTrialDays > 0) setTrialLabel(monthlyTrialDays)
    }

    fun setYearlySelected(selected: Boolean) {
        binding.purchaseCardYearly?.background = if (selected) {
            ContextCompat.getDrawable(
                this@PremiumActivity,
                R.drawable.bg_premium_item_selected
            )
        } else ContextCompat.getDrawable(
            this@PremiumActivity,
            R.drawable.bg_premium_item_not_selected
        )
        binding.rbYearly?.isChecked = selected
        if (selected && yearlyTrialDays > 0) setTrialLabel(yearlyTrialDays)
    }

    /**
     * "is_first_install" defaults to true, so a missing key counts as a first install. That path
     * opens the language screen with "splash_flow", reusing an existing instance via CLEAR_TOP and
     * SINGLE_TOP, and finishes this screen.
     */
    fun openNextScreen() {
        val isFirstInstall =
            TinyDbProvider.create(this).getBoolean(
                "is_first_install",
                true
            )
        if (isFirstInstall) {
            startActivity(
                Intent(this, ChangeLanguageActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("from", "splash_flow")
            )
            finish()
        } else {
            openHome()
        }
    }

    /**
     * Runs once per matching product id in the purchase, so a purchase listing two known products
     * is handled twice. isFirstTime is true for updated and changed purchases and false for
     * restored ones, and it is passed on unchanged.
     */
    fun acknowledgePurchase(purchase: Purchase, isFirstTime: Boolean) {
        purchase.products.forEach {
            if (getString(R.string.in_app_key) == it || "monthly" == it || "yearly" == it) {
                JSONObject(purchase.originalJson).let { purchaseJSon ->
                    if (!purchaseJSon.optBoolean("acknowledged", true)) {
                        // The "token" key is tried first, and "purchaseToken" is used when it is
                        // absent.
                        val purchaseToken = purchaseJSon.optString(
                            "token", purchaseJSon.optString("purchaseToken")
                        ).let { token ->
                            if (token == null) {
                                throw IllegalArgumentException("Purchase token must be set")
                            } else {
                                token
                            }
                        }
                        val params = AcknowledgeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                        // The outcome is delivered to PremiumActivityCallback with index 4,
                        // together with this screen and isFirstTime.
                        billingManager?.client?.acknowledgePurchase(
                            params,
                            PremiumActivityCallback(4, this, isFirstTime)
                        )
                    } else {
                        // Purchases that are already acknowledged skip the billing call and go
                        // straight to DeferredTask on the UI thread.
                        runOnUiThread(DeferredTask(1, this, isFirstTime))
                    }
                }
            }
        }
    }

    override fun onBillingConnected() {
    }

    override fun onPurchasesRestored(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            acknowledgePurchase(purchase, false)
        }
    }

    override fun onInAppDetails(details: ArrayList<ProductDetails>) {
        // Details are stored only for the product whose id matches, but the one-time offer of
        // every product in the list is read. The last product with such an offer therefore sets
        // lifetimePrice.
        details.forEach { productDetail ->
            if (productDetail.productId == getString(R.string.in_app_key)) {
                lifetimeProductDetails = productDetail
            }
            productDetail.oneTimePurchaseOfferDetails?.let { offerDetails ->
                lifetimePrice = offerDetails.formattedPrice.removeSuffix(".00")
                runOnUiThread(PricePlanUpdater(this, lifetimePrice!!, 2))
            }
        }
    }

    /**
     * Returns the token of the offer that owns the lowest-priced phase across all offers. Because
     * the comparison is strict, ties keep the earlier offer. Example: offer A has phases [0,
     * 2990000] micros and offer B has [1990000]; A's free phase wins, so A's token is returned. An
     * empty list returns "".
     */
    private fun findCheapestOffer(iterable: ArrayList<SubscriptionOffer>): String {
        var offerToken: String? = null
        iterable.let { offers ->
            var cheapestOfferPrice = Int.MAX_VALUE
            for (offer in offers) {
                offer.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                    if (pricingPhase.priceAmountMicros < cheapestOfferPrice) {
                        cheapestOfferPrice = pricingPhase.priceAmountMicros.toInt()
                        offerToken = offer.offerToken
                    }
                }
            }
        }
        return offerToken ?: ""
    }

    override fun onSubscriptionInactive() {
        // These two callbacks are the only places in this screen that write the premium flag.
        setPremium(this, false)
    }

    override fun onSubscriptionActive() {
        setPremium(this, true)
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            acknowledgePurchase(purchase, true)
        }
    }

    /**
     * Only the first pricing phase of each offer is inspected. A free first phase sets the trial
     * days, and a first phase billed exactly "P1Y" or "P1M" sets the shown price. For example, an
     * offer with phases [P7D free, P1M paid] gives 7 trial days but no price, while a single-phase
     * P1M offer supplies the price. Later offers overwrite values set by earlier ones.
     */
    override fun onSubscriptionDetails(details: ArrayList<ProductDetails>) {
        details.forEach { productDetail ->
            val productType = productDetail.productId
            val offers = productDetail.subscriptionOfferDetails
            if (productType == "yearly") {
                yearlyProductDetails = productDetail
                offers?.forEach { pricingPhases ->
                    pricingPhases.pricingPhases.pricingPhaseList.let { phase ->
                        phase[0].apply {
                            val priceAmountMicros = this.priceAmountMicros
                            val formattedPrice = this.formattedPrice
                            // An empty billing period becomes null, which skips both the trial and
                            // the price updates.
                            val period = this.billingPeriod.takeIf { it.isNotEmpty() }
                            if (priceAmountMicros == 0L) {
                                period?.let {
                                    yearlyTrialDays = parsePeriodDays(it)
                                }
                            }
                            if (period == "P1Y") {
                                yearlyPrice = formattedPrice.removeSuffix(".00")
                                runOnUiThread(PricePlanUpdater(this@PremiumActivity, yearlyPrice, 0))
                            }
                        }
                    }
                }
            } else if (productType == "monthly") {
                monthlyProductDetails = productDetail
                offers?.forEach { pricingPhases ->
                    pricingPhases.pricingPhases.pricingPhaseList.let { phase ->
                        phase[0].apply {
                            val priceAmountMicros = this.priceAmountMicros
                            val formattedPrice = this.formattedPrice
                            val period = this.billingPeriod.takeIf { it.isNotEmpty() }
                            if (priceAmountMicros == 0L) {
                                period?.let {
                                    monthlyTrialDays = parsePeriodDays(it)
                                    // Only the monthly branch posts this view update when a trial
                                    // is found; the yearly branch just stores the days.
                                    runOnUiThread(ViewUpdater(this@PremiumActivity, 1))
                                }
                            }
                            if (period == "P1M") {
                                val price = formattedPrice.removeSuffix(".00")
                                monthlyPrice = price
                                runOnUiThread(PricePlanUpdater(this@PremiumActivity, price, 1))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handled the same way as onPurchasesUpdated, with isFirstTime set to true.
     */
    override fun onPurchasesChanged(purchases: List<Purchase>?) {
        purchases?.forEach { purchase ->
            acknowledgePurchase(purchase, true)
        }
    }

    companion object {
        const val PLAN_COUNT_CONST = 0
        /** Reads the trial length in days from a period such as "P3D" or "P1W"; 0 if it can't be read. */
        fun parsePeriodDays(period: String): Int {
            return try {
                // Only one digit is read after "P". For example, "P3D" gives 3 and "P1W" gives 7,
                // but "P1M" gives 0 because of its unit, and "P14D" gives 0 because the unit read
                // is "4".
                val amount = period.substring(1, 2).toInt()
                val unit = period.substring(2, 3)
                when (unit) {
                    "W" -> amount * 7
                    "D" -> amount
                    else -> 0
                }
            } catch (e: Exception) {
                0
            }
        }
    }
}
