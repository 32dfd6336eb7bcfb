/*
 * Connecting to Play Billing starts as soon as the class is constructed. A successful setup asks
 * for the details of both product lists and then for the owned purchases, and every answer goes to
 * the BillingCallback. Results of a purchase flow come through the client's listener instead. A
 * failed setup reports nothing, and a lost connection is only passed on, since this class never
 * calls startConnection again.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's Play Billing wrapper: connects, reports the products' details, the owned purchases and
 * whether anything is bought, and launches purchase flows. Until the client connects nothing is
 * reported, so the app stays unpaid.
 */
class BillingManager(
    context: Context,
    private val callback: BillingCallback,
    private val inAppProductIds: List<String>,
    private val subsProductIds: List<String>
) {
    /**
     * Null when the manager is given a non-Activity context, such as the application context.
     */
    val activity: Activity? = context as? Activity

    /**
     * The client is built on the application context, not on the Activity passed in. Purchases
     * that arrive with any code but OK (a cancel or an error) are dropped here. Pending one-time
     * purchases are enabled, so they can reach onPurchasesUpdated.
     */
    val client: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) callback.onPurchasesUpdated(purchases)
        }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Any setup code but OK ends here, with no connected call and no queries.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                callback.onBillingConnected()
                // The two detail queries and the purchase query all run asynchronously, so their
                // answers may reach the callback in any order.
                queryProductDetails(inAppProductIds, BillingClient.ProductType.INAPP) { callback.onInAppDetails(it) }
                queryProductDetails(subsProductIds, BillingClient.ProductType.SUBS) { callback.onSubscriptionDetails(it) }
                queryPurchases()
            }

            override fun onBillingServiceDisconnected() {
                callback.onBillingDisconnected()
            }
        })
    }

    /**
     * Does nothing when no Activity is given or the client is not connected yet.
     */
    fun launchPurchaseFlow(activity: Activity?, params: BillingFlowParams) {
        if (activity != null && client.isReady) client.launchBillingFlow(activity, params)
    }

    private fun queryProductDetails(ids: List<String>, type: String, deliver: (ArrayList<playbilling.ProductDetails>) -> Unit) {
        // An empty id list sends no query, so the callback never hears of that product type.
        if (ids.isEmpty()) return
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        // A result other than OK is dropped, so deliver runs at most once and only with a
        // successful list.
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) deliver(ArrayList(details))
        }
    }

    /** Reports the owned in-app items, then the subscriptions, then whether any of this app's products is bought. */
    private fun queryPurchases() {
        // Both id lists form one set, so a product counts no matter which query returns it.
        val ours = inAppProductIds + subsProductIds
        // Only the PURCHASED state counts. For example, a pending lifetime item and no
        // subscription give false, which leads to onSubscriptionInactive.
        fun owned(purchases: List<Purchase>) = purchases.any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { id -> id in ours }
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { _, inApp ->
            callback.onPurchasesRestored(inApp)
            // The subscription query starts only after the in-app answer arrives, so both lists
            // are at hand for the single verdict below.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { _, subs ->
                callback.onPurchasesChanged(subs)
                if (owned(inApp) || owned(subs)) callback.onSubscriptionActive() else callback.onSubscriptionInactive()
            }
        }
    }
}
