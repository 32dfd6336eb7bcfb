package billing

import com.android.billingclient.api.Purchase
import playbilling.ProductDetails

/** What BillingManager reports; all calls may come on a billing thread. */
interface BillingCallback {
    fun onBillingConnected() {}
    fun onBillingDisconnected() {}
    fun onInAppDetails(details: ArrayList<ProductDetails>)
    fun onSubscriptionDetails(details: ArrayList<ProductDetails>)
    /** Some product of this app is bought (a subscription or the lifetime item). */
    fun onSubscriptionActive()
    fun onSubscriptionInactive()
    /** Purchases that a purchase flow just changed. */
    fun onPurchasesUpdated(purchases: List<Purchase>?)
    /** The owned one-time (in-app) purchases, queried after connecting. */
    fun onPurchasesRestored(purchases: List<Purchase>?)
    /** The owned subscriptions, queried after connecting. */
    fun onPurchasesChanged(purchases: List<Purchase>?)
}
