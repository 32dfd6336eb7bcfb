package premium

import app.ui2.DeferredTask
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity
import com.android.billingclient.api.AcknowledgePurchaseResponseListener as ResultListener
import com.android.billingclient.api.BillingResult as TaskResult

class PremiumActivityCallback(
    val type: Int,
    val activityRef: Any,
    val autoRestore: Boolean
) : (Any?) -> Unit, ResultListener {
    /** Posts a [DeferredTask] for the premium activity on the main thread when a result arrives. */
    override fun onAcknowledgePurchaseResponse(result: TaskResult) {
        // Throws ClassCastException if activityRef is not a PremiumActivity.
        val activity = activityRef as PremiumActivity
        // runOnUiThread runs the task at once when already on the main thread.
        activity.runOnUiThread(DeferredTask(1, activity, autoRestore))
    }

    /** Only checks that the value is a [CallbackEvent]; every type does the same. */
    override fun invoke(o: Any?) {
        // A value that is not a CallbackEvent, including null, throws in every branch.
        when (type) {
            0 -> o as CallbackEvent
            1 -> o as CallbackEvent
            2 -> o as CallbackEvent
            else -> o as CallbackEvent
        }
    }
}
