/*
 * Builds a BillingManager under Robolectric, where its client is never ready. Checks that no
 * active subscription is reported and that the premium flag stays false. It then sets premium
 * through BaseSharedPref and reads it back through TinyDB, showing that both use the same key.
 */
package billing

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.prefs.BaseSharedPref
import com.android.billingclient.api.Purchase
import com.hm.admanagerx.utility.TinyDB
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playbilling.ProductDetails
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The flag is the TinyDB boolean keyed by the text of R.string.is_premium, not by the resource
     * id.
     */
    private fun isPremium() = TinyDB.getInstance(app).getBoolean(app.getString(R.string.is_premium))

    @Test
    fun purchaseCheckAnswersUnpaid() {
        var active = false
        val callback = object : BillingCallback {
            override fun onInAppDetails(details: ArrayList<ProductDetails>) {}
            override fun onSubscriptionDetails(details: ArrayList<ProductDetails>) {}
            override fun onSubscriptionActive() { active = true }
            override fun onSubscriptionInactive() {}
            override fun onPurchasesUpdated(purchases: List<Purchase>?) {}
            override fun onPurchasesRestored(purchases: List<Purchase>?) {}
            override fun onPurchasesChanged(purchases: List<Purchase>?) {}
        }
        val manager = BillingManager(app, callback, listOf(app.getString(R.string.in_app_key)), listOf("monthly", "yearly"))
        // Idling runs anything the manager posted to the main thread, so the false values below
        // are settled results rather than a check made too early.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.client.isReady)
        assertFalse(active)
        assertFalse(isPremium())

        // The flag the purchase flow writes is the one the premium check reads.
        BaseSharedPref.setPremium(app, true)
        assertTrue(isPremium())
    }
}
