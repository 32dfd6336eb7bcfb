package qa

/** The splash screen's name for the app's one billing wrapper. */
typealias BillingManager = billing.BillingManager

typealias BillingEventListener = billing.BillingCallback
