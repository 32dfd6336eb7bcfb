/*
 * Gives the app's own names to Play Billing library types, so each alias is the library type
 * itself.
 */
package playbilling

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingFlowParams

/** The app's names for Play Billing's types. */
typealias ProductDetails = com.android.billingclient.api.ProductDetails
typealias SubscriptionOffer = com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
typealias AcknowledgeParams = AcknowledgePurchaseParams
typealias PurchaseFlowParamsBuilder = BillingFlowParams.Builder
/**
 * Aliases the builder of a subscription change's update parameters.
 */
typealias DebugSettingsBuilder = BillingFlowParams.SubscriptionUpdateParams.Builder
