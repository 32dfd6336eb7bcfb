/*
 * One function object serves the premium screen's buttons and picks its behaviour by a fixed
 * index. Indices 0 to 2 select a plan period and update the three plan highlights, 3 starts the
 * purchase for the selected period, 4 and 5 open external pages, and 6 closes the screen. Any
 * other index treats its argument as a Boolean and starts billing setup when it is true and no
 * monthly price is loaded. The listener keeps no state of its own: the selected period lives on
 * the activity, so index 3 buys whatever an earlier click on 0 to 2 set.
 */
package app.premium

import android.view.View
import app.files.AnalyticsEvent
import app.files.isConnected
import app.files.isFirstOpen
import app.files.openLink
import app.files.showToast
import app.navigation.Router
import premium.SubscriptionPeriod as PlanPeriod
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity
import com.hm.admanagerx.utility.TinyDB
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Click listeners for Premium screen buttons; other indices handle a boolean callback
 * that initialises billing when no price is loaded yet.
 */
class PremiumClickListener(
    private val activity: PremiumActivity,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (index) {
            // The casts mean indices 0 to 6 must be invoked with a View and other indices with a
            // Boolean, or a ClassCastException is thrown.
            0, 1, 2, 3, 4, 5, 6 -> onClick(view as View)
            else -> if (view as Boolean) {
                if (activity.monthlyPrice == null) {
                    activity.initBillingManager()
                }
            }
        }
    }

    private fun onClick(view: View) {
        when (index) {
            0 -> {
                // Each plan branch sets the period first, then marks one plan selected and the
                // other two unselected.
                activity.selectedPeriod = PlanPeriod.MONTH
                activity.setMonthlySelected(true)
                activity.setYearlySelected(false)
                activity.setLifetimeSelected(false)
            }

            1 -> {
                activity.selectedPeriod = PlanPeriod.YEAR
                activity.setYearlySelected(true)
                activity.setMonthlySelected(false)
                activity.setLifetimeSelected(false)
            }

            2 -> {
                activity.selectedPeriod = PlanPeriod.LIFE
                activity.setLifetimeSelected(true)
                activity.setYearlySelected(false)
                activity.setMonthlySelected(false)
            }

            3 -> {
                if (activity.isConnected()) {
                    try {
                        // Monthly and yearly launch with their stored product details; lifetime is
                        // launched without any passed in.
                        when (activity.selectedPeriod) {
                            PlanPeriod.MONTH -> activity.launchSubscriptionPurchase(activity.monthlyProductDetails)
                            PlanPeriod.YEAR -> activity.launchSubscriptionPurchase(activity.yearlyProductDetails)
                            PlanPeriod.LIFE -> activity.launchLifetimePurchase()
                        }
                    } catch (e: Exception) {
                        // purchase errors are ignored
                    }
                } else {
                    activity.showToast(activity.getString(R.string.internet_toast))
                }
            }

            4 -> {
                // Both link buttons set the isOutside flag in TinyDB before opening their page.
                TinyDB.create(activity.application).putBoolean("isOutside", true)
                activity.openLink("https://vendor.example/zip-extractor-unzip-unrar/")
            }

            5 -> {
                TinyDB.create(activity.application).putBoolean("isOutside", true)
                activity.openLink("https://vendor.example/terms-conditions/")
            }

            6 -> {
                // Router.show is skipped on first open; reached from "splash", the screen leads
                // on to language or home.
                if (!activity.isFirstOpen()) {
                    Router.show(activity, AnalyticsEvent.ACTION_CROSS_PREMIUM)
                }
                if (activity.fromScreen != "splash") {
                    activity.finish()
                } else activity.openNextScreen()
            }
        }
    }
}
