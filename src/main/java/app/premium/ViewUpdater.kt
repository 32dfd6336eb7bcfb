package app.premium

import app.ui.binding.AdNoOpActions
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * ViewUpdater
 * This is a Runnable that handles UI updates for the PremiumActivity
 * based on the called mode.
 */

class ViewUpdater(
    private val activity: PremiumActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {

            // Sets the flag and shows the close icon
            0 -> {
                // Set before the cast below, so the flag holds even when the cast fails and the
                // close icon stays hidden.
                activity.isFromBackPress = true

                // Any exception from the cast or the visibility change is printed and swallowed,
                // so mode 0 never throws past this point.
                try {
                    val binding = activity.binding as AdNoOpActions
                    binding.ivCrossPremium?.visibility = android.view.View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Applies the yearly trial label and updates the first term text
            else -> {
                val freeTrialYearly = activity.yearlyTrialDays
                // Zero or negative trial days leave the label as it was.
                if (freeTrialYearly > 0) {
                    activity.setTrialLabel(freeTrialYearly)
                }

                val binding = activity.binding as AdNoOpActions
                binding.term1Tv?.text = activity.getString(
                    R.string.term_1_str,
                    activity.yearlyPrice, activity.monthlyPrice
                )
            }
        }
    }
}
