/*
 * Writes one price, chosen by mode, into the PremiumActivity holder and, in mode 1, rebuilds the
 * trial and terms texts from prices and trial days read off the activity. Each run casts
 * activity.binding to AdNoOpActions, so the views must be bound first, and mode 1 output depends
 * on the activity's yearly price and trial-day fields at the time it runs.
 */
package app.premium

import premium.SubscriptionPeriod as PlanPeriod
import app.files.hide
import app.files.show
import app.ui.binding.AdNoOpActions
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * PricePlanUpdater
 * This is a Runnable that handles UI updates for the PremiumActivity
 * regarding pricing and plan details based on the called mode.
 */

class PricePlanUpdater(
    private val activity: PremiumActivity,
    private val priceText: String,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {

            // Updates the yearly price
            0 -> {
                (activity.binding as AdNoOpActions).tvPriceYearly?.text = priceText
            }

            // Updates the monthly price and the trial terms
            1 -> {
                (activity.binding as AdNoOpActions).tvPriceMonthly?.text = priceText

                // When monthlyPrice is null all term updates are skipped, and only the monthly
                // price text changes in this mode.
                activity.monthlyPrice?.let { monthlyP ->

                    val binding = activity.binding as AdNoOpActions

                    val freeTrialMonthly = activity.monthlyTrialDays
                    val freeTrialYearly = activity.yearlyTrialDays
                    val yearlyPrice = activity.yearlyPrice

                    val dotM = binding.bulletTerm2
                    val freeTrialMonthlyText = binding.term2Tv
                    // A positive trial count shows the text and its bullet; zero or a negative
                    // count hides both, so each pair shares visibility.
                    if (freeTrialMonthly > 0) {
                        freeTrialMonthlyText.show()
                        dotM.show()
                    } else {
                        freeTrialMonthlyText.hide()
                        dotM.hide()
                    }
                    val dotY = binding.bulletTerm3
                    val freeTrialYearlyText = binding.term3Tv
                    if (freeTrialYearly > 0) {
                        freeTrialYearlyText.show()
                        dotY.show()
                    } else {
                        freeTrialYearlyText.hide()
                        dotY.hide()
                    }

                    val txtWeeklyPrice = binding.term4Tv
                    // With 7 monthly and 0 yearly trial days the second branch picks the
                    // monthly-only string. Only an exact zero selects the single-plan branches, so
                    // a pair such as 3 and -1 falls into the last branch and hides term 4.
                    if (freeTrialMonthly > 0 && freeTrialYearly > 0) {
                        txtWeeklyPrice.text = activity.getString(R.string.term_4_monthly_yearly_str, monthlyP, yearlyPrice)
                    } else if (freeTrialMonthly > 0 && freeTrialYearly == 0) {
                        txtWeeklyPrice.text = activity.getString(R.string.term_4_monthly_str, monthlyP)
                    } else if (freeTrialMonthly == 0 && freeTrialYearly > 0) {
                        txtWeeklyPrice.text = activity.getString(R.string.term_4_yearly_str, yearlyPrice)
                    } else {
                        // Hiding happens only here; the text branches above leave visibility as it
                        // was.
                        val dot = binding.bulletTerm4
                        txtWeeklyPrice.hide()
                        dot.hide()
                    }
                    // Update the first term with the yearly and monthly prices
                    binding.term1Tv?.text = activity.getString(R.string.term_1_str, yearlyPrice, monthlyP)

                    // Update trial/free text
                    freeTrialMonthlyText.text = activity.getString(R.string.term_2_str, freeTrialMonthly.toString())
                    // Both trial texts are filled even when hidden, so they hold current values
                    // whenever shown.
                    freeTrialYearlyText.text = activity.getString(R.string.term_3_str, freeTrialYearly.toString())

                    // Update trial label based on selected period
                    when {
                        // The first matching case wins; a month or year selection with zero trial
                        // days matches nothing and leaves the label untouched.
                        activity.selectedPeriod == PlanPeriod.MONTH && freeTrialMonthly > 0 -> {
                            activity.setTrialLabel(freeTrialMonthly)
                        }

                        activity.selectedPeriod == PlanPeriod.YEAR && freeTrialYearly > 0 -> {
                            activity.setTrialLabel(freeTrialYearly)
                        }

                        activity.selectedPeriod == PlanPeriod.LIFE -> {
                            binding.tvBtnPurchaseNow?.text = activity.getString(R.string.label_purchase_now)
                        }
                    }
                }
            }

            // Updates the lifetime price and the lifetime term text
            else -> {
                val binding = activity.binding as AdNoOpActions
                binding.tvPriceLife?.text = priceText
                // term6 is formatted from activity.lifetimePrice, not priceText, so the price
                // label and term text agree only when both hold the same value.
                binding.term6Tv?.text = activity.getString(R.string.term_6_str, activity.lifetimePrice)
            }
        }
    }
}
