/*
 * Inflates the activity_premium_up layout without a parent and builds an AdNoOpActions holder by
 * looking up each expected view ID in the inflated tree. The object is itself a function from
 * LayoutInflater to AdNoOpActions, and invoke forwards to inflate. Lookups run in a fixed order
 * and stop at the first absent ID, which ends in a NullPointerException naming that ID's resource
 * entry. Every looked-up ID must exist for inflation to succeed, whether or not its view is handed
 * to the holder, so the layout and this code must change together.
 */
package app.premium

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.function.OneArgFunction
import app.ui.binding.AdNoOpActions
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

@Suppress("ClassName")
object PremiumUpBindingFactory : (LayoutInflater) -> AdNoOpActions {
    /**
     * Returns a holder whose views all come from one freshly inflated tree; it never returns a
     * partial holder, because every missing-ID path ends in a thrown NullPointerException, and a
     * root that is not a ConstraintLayout makes the final cast throw ClassCastException.
     */
    private fun inflate(
        layoutInflater: LayoutInflater,
    ): AdNoOpActions {
        // A null parent with attachToRoot false means the root is not added to any view group here
        // and the XML root's layout_ attributes get no LayoutParams from a parent; the caller must
        // attach the returned root itself.
        val root = layoutInflater.inflate(R.layout.activity_premium_up, null, false)
        val viewId = R.id.ad_loading
        // Each lookup follows the same pattern: findViewById searches the inflated tree for the
        // ID, and when nothing is found the elvis branch returns the result of missingIdFailer,
        // which always throws, so control never continues with a null view.
        val viewAdLoading =
            root.findViewById<ConstraintLayout>(R.id.ad_loading) ?: return missingIdFailer(
                root,
                viewId
            )
        // btn_purchase is looked up as a ConstraintLayout, so the layout must declare it as that
        // container type rather than as a button widget.
        val viewId2 = R.id.btn_purchase
        val viewBtnPurchase =
            root.findViewById<ConstraintLayout>(R.id.btn_purchase) ?: return missingIdFailer(
                root,
                viewId2
            )
        // The bulletTerm lookups run in resource-name order (1, then 10 through 17, then 2 through
        // 9) rather than numeric order, so when several bullets are missing the exception names
        // the first one in this sequence, for example bulletTerm10 before bulletTerm2.
        val viewId3 = R.id.bulletTerm1
        val viewBulletTerm1 =
            root.findViewById<ImageView>(R.id.bulletTerm1) ?: return missingIdFailer(
                root,
                viewId3
            )
        val viewId4 = R.id.bulletTerm10
        val viewBulletTerm10 =
            root.findViewById<ImageView>(R.id.bulletTerm10) ?: return missingIdFailer(
                root,
                viewId4
            )
        val viewId5 = R.id.bulletTerm11
        val viewBulletTerm11 =
            root.findViewById<ImageView>(R.id.bulletTerm11) ?: return missingIdFailer(
                root,
                viewId5
            )
        val viewId6 = R.id.bulletTerm12
        val viewBulletTerm12 =
            root.findViewById<ImageView>(R.id.bulletTerm12) ?: return missingIdFailer(
                root,
                viewId6
            )
        val viewId7 = R.id.bulletTerm13
        val viewBulletTerm13 =
            root.findViewById<ImageView>(R.id.bulletTerm13) ?: return missingIdFailer(
                root,
                viewId7
            )
        val viewId8 = R.id.bulletTerm14
        val viewBulletTerm14 =
            root.findViewById<ImageView>(R.id.bulletTerm14) ?: return missingIdFailer(
                root,
                viewId8
            )
        val viewId9 = R.id.bulletTerm15
        val viewBulletTerm15 =
            root.findViewById<ImageView>(R.id.bulletTerm15) ?: return missingIdFailer(
                root,
                viewId9
            )
        val viewId10 = R.id.bulletTerm16
        val viewBulletTerm16 =
            root.findViewById<ImageView>(R.id.bulletTerm16) ?: return missingIdFailer(
                root,
                viewId10
            )
        val viewId11 = R.id.bulletTerm17
        val viewBulletTerm17 =
            root.findViewById<ImageView>(R.id.bulletTerm17) ?: return missingIdFailer(
                root,
                viewId11
            )
        val viewId12 = R.id.bulletTerm2
        val viewBulletTerm2 =
            root.findViewById<ImageView>(R.id.bulletTerm2) ?: return missingIdFailer(
                root,
                viewId12
            )
        val viewId13 = R.id.bulletTerm3
        val viewBulletTerm3 =
            root.findViewById<ImageView>(R.id.bulletTerm3) ?: return missingIdFailer(
                root,
                viewId13
            )
        val viewId14 = R.id.bulletTerm4
        val viewBulletTerm4 =
            root.findViewById<ImageView>(R.id.bulletTerm4) ?: return missingIdFailer(
                root,
                viewId14
            )
        val viewId15 = R.id.bulletTerm5
        val viewBulletTerm5 =
            root.findViewById<ImageView>(R.id.bulletTerm5) ?: return missingIdFailer(
                root,
                viewId15
            )
        val viewId16 = R.id.bulletTerm6
        val viewBulletTerm6 =
            root.findViewById<ImageView>(R.id.bulletTerm6) ?: return missingIdFailer(
                root,
                viewId16
            )
        val viewId17 = R.id.bulletTerm7
        val viewBulletTerm7 =
            root.findViewById<ImageView>(R.id.bulletTerm7) ?: return missingIdFailer(
                root,
                viewId17
            )
        val viewId18 = R.id.bulletTerm8
        val viewBulletTerm8 =
            root.findViewById<ImageView>(R.id.bulletTerm8) ?: return missingIdFailer(
                root,
                viewId18
            )
        val viewId19 = R.id.bulletTerm9
        val viewBulletTerm9 =
            root.findViewById<ImageView>(R.id.bulletTerm9) ?: return missingIdFailer(
                root,
                viewId19
            )
        // cancel_any_time is requested as a plain TextView, so any TextView subclass in the
        // layout, MaterialTextView included, satisfies this lookup.
        val viewId20 = R.id.cancel_any_time
        val viewCancelAnyTime =
            root.findViewById<TextView>(R.id.cancel_any_time) ?: return missingIdFailer(root, viewId20)
        // The three Guideline IDs must be present as Guideline views; they carry no content, so
        // this lookup only enforces that the constraint structure exists.
        val viewId21 = R.id.guide_left_margin
        val viewGuideLeftMargin =
            root.findViewById<Guideline>(R.id.guide_left_margin) ?: return missingIdFailer(
                root,
                viewId21
            )
        val viewId22 = R.id.guide_right_margin
        val viewGuideRightMargin =
            root.findViewById<Guideline>(R.id.guide_right_margin) ?: return missingIdFailer(
                root,
                viewId22
            )
        val viewId23 = R.id.guideline
        val viewGuideline =
            root.findViewById<Guideline>(R.id.guideline) ?: return missingIdFailer(root, viewId23)
        // The howToCancel views are requested as MaterialTextView, so the layout must declare them
        // as MaterialTextView or a subclass, not as plain TextView.
        val viewId24 = R.id.howToCancel1Tv
        val viewHowToCancel1Tv =
            root.findViewById<MaterialTextView>(R.id.howToCancel1Tv) ?: return missingIdFailer(
                root,
                viewId24
            )
        val viewId25 = R.id.howToCancel2Tv
        val viewHowToCancel2Tv =
            root.findViewById<MaterialTextView>(R.id.howToCancel2Tv) ?: return missingIdFailer(
                root,
                viewId25
            )
        val viewId26 = R.id.howToCancel3Tv
        val viewHowToCancel3Tv =
            root.findViewById<MaterialTextView>(R.id.howToCancel3Tv) ?: return missingIdFailer(
                root,
                viewId26
            )
        val viewId27 = R.id.howToCancel4Tv
        val viewHowToCancel4Tv =
            root.findViewById<MaterialTextView>(R.id.howToCancel4Tv) ?: return missingIdFailer(
                root,
                viewId27
            )
        // iv_cross_premium is handed to the holder; ViewUpdater in mode 0 makes it visible through
        // the holder's ivCrossPremium.
        val viewId28 = R.id.iv_cross_premium
        val viewIvCrossPremium =
            root.findViewById<ImageView>(R.id.iv_cross_premium) ?: return missingIdFailer(
                root,
                viewId28
            )
        val viewId29 = R.id.layout_popular
        val viewLayoutPopular =
            root.findViewById<ConstraintLayout>(R.id.layout_popular) ?: return missingIdFailer(
                root,
                viewId29
            )
        val viewId30 = R.id.layout_pro_best
        val viewLayoutProBest =
            root.findViewById<ConstraintLayout>(R.id.layout_pro_best) ?: return missingIdFailer(
                root,
                viewId30
            )
        val viewId31 = R.id.layout_pro_life
        val viewLayoutProLife =
            root.findViewById<ConstraintLayout>(R.id.layout_pro_life) ?: return missingIdFailer(
                root,
                viewId31
            )
        // lottie_view must be a LottieAnimationView, which ties this layout to the Lottie library
        // at runtime.
        val viewId32 = R.id.lottie_view
        val viewLottieView =
            root.findViewById<LottieAnimationView>(R.id.lottie_view) ?: return missingIdFailer(
                root,
                viewId32
            )
        val viewId33 = R.id.monthly
        val viewMonthly =
            root.findViewById<ConstraintLayout>(R.id.monthly) ?: return missingIdFailer(
                root,
                viewId33
            )
        val viewId34 = R.id.premiumContent
        val viewPremiumContent =
            root.findViewById<ConstraintLayout>(R.id.premiumContent) ?: return missingIdFailer(
                root,
                viewId34
            )
        val viewId35 = R.id.pro_content
        val viewProContent =
            root.findViewById<ConstraintLayout>(R.id.pro_content) ?: return missingIdFailer(
                root,
                viewId35
            )
        // progress is the last lookup using the early-return pattern at the top level; from here
        // the code switches to nested null checks for three container views.
        val viewId36 = R.id.progress
        val viewProgress =
            root.findViewById<ProgressBar>(R.id.progress) ?: return missingIdFailer(root, viewId36)
        // Unlike the earlier lookups, purchase_card_life_time is checked with an if that wraps the
        // rest of the method; when it is null, control skips the whole block and reaches the throw
        // at the end, which produces the same message missingIdFailer would.
        val viewId37 = R.id.purchase_card_life_time
        val viewPurchaseCardLifeTime = root.findViewById<ConstraintLayout>(viewId37)
        if (viewPurchaseCardLifeTime != null) {
            val viewId38 = R.id.purchase_card_monthly
            val viewPurchaseCardMonthly = root.findViewById<ConstraintLayout>(viewId38)
            // purchase_card_monthly nests one level deeper; if it is null, the throw just after
            // this block names purchase_card_monthly, so each nested check reports its own ID.
            if (viewPurchaseCardMonthly != null) {
                val viewId39 = R.id.purchase_card_yearly
                // Inside the two nested checks the elvis pattern resumes, so purchase_card_yearly
                // and the radio buttons fail through missingIdFailer as before.
                val viewPurchaseCardYearly =
                    root.findViewById<ConstraintLayout>(viewId39) ?: return missingIdFailer(
                        root,
                        viewId39
                    )
                val viewId40 = R.id.rb_life
                // rb_life, rb_monthly and rb_yearly are looked up as RadioButton and all three
                // reach the holder, so code using the holder can read or set each plan's checked
                // state.
                val viewRbLife =
                    root.findViewById<RadioButton>(R.id.rb_life) ?: return missingIdFailer(
                        root,
                        viewId40
                    )
                val viewId41 = R.id.rb_monthly
                val viewRbMonthly =
                    root.findViewById<RadioButton>(R.id.rb_monthly) ?: return missingIdFailer(
                        root,
                        viewId41
                    )
                val viewId42 = R.id.rb_yearly
                val viewRbYearly =
                    root.findViewById<RadioButton>(R.id.rb_yearly) ?: return missingIdFailer(
                        root,
                        viewId42
                    )
                val viewId43 = R.id.sub_detail_layout
                val viewSubDetailLayout = root.findViewById<ConstraintLayout>(viewId43)
                // sub_detail_layout is the third nested check; everything from here to the return
                // runs only when both purchase cards and this container were all found.
                if (viewSubDetailLayout != null) {
                    // The term lookups also follow resource-name order, term10Tv to term17Tv
                    // before term1Tv to term9Tv, so a missing term1Tv is reported only after
                    // term10Tv through term17Tv were found.
                    val viewId44 = R.id.term10Tv
                    val viewTerm10Tv =
                        root.findViewById<MaterialTextView>(viewId44) ?: return missingIdFailer(
                            root,
                            viewId44
                        )
                    val viewId45 = R.id.term11Tv
                    val viewTerm11Tv =
                        root.findViewById<MaterialTextView>(viewId45) ?: return missingIdFailer(
                            root,
                            viewId45
                        )
                    val viewId46 = R.id.term12Tv
                    val viewTerm12Tv =
                        root.findViewById<MaterialTextView>(viewId46) ?: return missingIdFailer(
                            root,
                            viewId46
                        )
                    val viewId47 = R.id.term13Tv
                    val viewTerm13Tv =
                        root.findViewById<MaterialTextView>(viewId47) ?: return missingIdFailer(
                            root,
                            viewId47
                        )
                    val viewId48 = R.id.term14Tv
                    val viewTerm14Tv =
                        root.findViewById<MaterialTextView>(viewId48) ?: return missingIdFailer(
                            root,
                            viewId48
                        )
                    val viewId49 = R.id.term15Tv
                    val viewTerm15Tv =
                        root.findViewById<MaterialTextView>(viewId49) ?: return missingIdFailer(
                            root,
                            viewId49
                        )
                    val viewId50 = R.id.term16Tv
                    val viewTerm16Tv =
                        root.findViewById<MaterialTextView>(viewId50) ?: return missingIdFailer(
                            root,
                            viewId50
                        )
                    val viewId51 = R.id.term17Tv
                    val viewTerm17Tv =
                        root.findViewById<MaterialTextView>(viewId51) ?: return missingIdFailer(
                            root,
                            viewId51
                        )
                    val viewId52 = R.id.term1Tv
                    val viewTerm1Tv =
                        root.findViewById<MaterialTextView>(viewId52) ?: return missingIdFailer(
                            root,
                            viewId52
                        )
                    val viewId53 = R.id.term2Tv
                    val viewTerm2Tv =
                        root.findViewById<MaterialTextView>(viewId53) ?: return missingIdFailer(
                            root,
                            viewId53
                        )
                    val viewId54 = R.id.term3Tv
                    val viewTerm3Tv =
                        root.findViewById<MaterialTextView>(viewId54) ?: return missingIdFailer(
                            root,
                            viewId54
                        )
                    val viewId55 = R.id.term4Tv
                    val viewTerm4Tv =
                        root.findViewById<MaterialTextView>(viewId55) ?: return missingIdFailer(
                            root,
                            viewId55
                        )
                    val viewId56 = R.id.term5Tv
                    val viewTerm5Tv =
                        root.findViewById<MaterialTextView>(viewId56) ?: return missingIdFailer(
                            root,
                            viewId56
                        )
                    val viewId57 = R.id.term6Tv
                    val viewTerm6Tv =
                        root.findViewById<MaterialTextView>(viewId57) ?: return missingIdFailer(
                            root,
                            viewId57
                        )
                    val viewId58 = R.id.term7Tv
                    val viewTerm7Tv =
                        root.findViewById<MaterialTextView>(viewId58) ?: return missingIdFailer(
                            root,
                            viewId58
                        )
                    val viewId59 = R.id.term8Tv
                    val viewTerm8Tv =
                        root.findViewById<MaterialTextView>(viewId59) ?: return missingIdFailer(
                            root,
                            viewId59
                        )
                    val viewId60 = R.id.term9Tv
                    val viewTerm9Tv =
                        root.findViewById<MaterialTextView>(viewId60) ?: return missingIdFailer(
                            root,
                            viewId60
                        )
                    // tv_btn_purchase_now reaches the holder; PricePlanUpdater writes the purchase
                    // label into it when the lifetime period is selected.
                    val viewId61 = R.id.tv_btn_purchase_now
                    val viewTvBtnPurchaseNow =
                        root.findViewById<TextView>(viewId61) ?: return missingIdFailer(
                            root,
                            viewId61
                        )
                    val viewId62 = R.id.tv_extractor_title
                    val viewTvExtractorTitle =
                        root.findViewById<TextView>(viewId62) ?: return missingIdFailer(
                            root,
                            viewId62
                        )
                    val viewId63 = R.id.tv_feature_four
                    val viewTvFeatureFour =
                        root.findViewById<MaterialTextView>(viewId63) ?: return missingIdFailer(
                            root,
                            viewId63
                        )
                    val viewId64 = R.id.tv_feature_one
                    val viewTvFeatureOne =
                        root.findViewById<MaterialTextView>(viewId64) ?: return missingIdFailer(
                            root,
                            viewId64
                        )
                    val viewId65 = R.id.tv_feature_three
                    val viewTvFeatureThree =
                        root.findViewById<MaterialTextView>(viewId65) ?: return missingIdFailer(
                            root,
                            viewId65
                        )
                    val viewId66 = R.id.tv_feature_two
                    val viewTvFeatureTwo =
                        root.findViewById<MaterialTextView>(viewId66) ?: return missingIdFailer(
                            root,
                            viewId66
                        )
                    val viewId67 = R.id.tv_label_life
                    val viewTvLabelLife =
                        root.findViewById<TextView>(viewId67) ?: return missingIdFailer(
                            root,
                            viewId67
                        )
                    val viewId68 = R.id.tv_label_monthly
                    val viewTvLabelMonthly =
                        root.findViewById<TextView>(viewId68) ?: return missingIdFailer(
                            root,
                            viewId68
                        )
                    val viewId69 = R.id.tv_label_weekly
                    val viewTvLabelWeekly =
                        root.findViewById<TextView>(viewId69) ?: return missingIdFailer(
                            root,
                            viewId69
                        )
                    // The privacy and terms-of-use link views are among those passed to the
                    // holder.
                    val viewId70 = R.id.tv_link_privacy
                    val viewTvLinkPrivacy =
                        root.findViewById<TextView>(viewId70) ?: return missingIdFailer(
                            root,
                            viewId70
                        )
                    val viewId71 = R.id.tv_link_terms_subscriptions
                    val viewTvLinkTermsSubscriptions =
                        root.findViewById<TextView>(viewId71) ?: return missingIdFailer(
                            root,
                            viewId71
                        )
                    val viewId72 = R.id.tv_link_terms_use
                    val viewTvLinkTermsUse =
                        root.findViewById<TextView>(viewId72) ?: return missingIdFailer(
                            root,
                            viewId72
                        )
                    // The three price TextViews reach the holder; PricePlanUpdater fills
                    // tvPriceYearly in mode 0, tvPriceMonthly in mode 1 and tvPriceLife in any
                    // other mode.
                    val viewId73 = R.id.tv_price_life
                    val viewTvPriceLife =
                        root.findViewById<TextView>(viewId73) ?: return missingIdFailer(
                            root,
                            viewId73
                        )
                    val viewId74 = R.id.tv_price_monthly
                    val viewTvPriceMonthly =
                        root.findViewById<TextView>(viewId74) ?: return missingIdFailer(
                            root,
                            viewId74
                        )
                    val viewId75 = R.id.tv_price_yearly
                    val viewTvPriceYearly =
                        root.findViewById<TextView>(viewId75) ?: return missingIdFailer(
                            root,
                            viewId75
                        )
                    val viewId76 = R.id.tv_tag_line
                    val viewTvTagLine =
                        root.findViewById<TextView>(viewId76) ?: return missingIdFailer(
                            root,
                            viewId76
                        )
                    val viewId77 = R.id.tv_txt_ad_loading
                    val viewTvTxtAdLoading =
                        root.findViewById<TextView>(viewId77) ?: return missingIdFailer(
                            root,
                            viewId77
                        )
                    val viewId78 = R.id.tv_zip
                    val viewTvZip =
                        root.findViewById<TextView>(viewId78) ?: return missingIdFailer(
                            root,
                            viewId78
                        )
                    // Arguments are positional, so their order must match the AdNoOpActions
                    // constructor exactly; swapping two views of the same type, such as two of the
                    // RadioButtons or two price TextViews, would still compile and bind the wrong
                    // view. The root plus 24 views reach the holder, and the root cast throws
                    // ClassCastException if the layout's top element is not a ConstraintLayout.
                    return AdNoOpActions(
                        root as ConstraintLayout,
                        viewAdLoading,
                        viewBtnPurchase,
                        viewBulletTerm2,
                        viewBulletTerm3,
                        viewBulletTerm4,
                        viewIvCrossPremium,
                        viewLottieView,
                        viewPurchaseCardLifeTime,
                        viewPurchaseCardMonthly,
                        viewPurchaseCardYearly,
                        viewRbLife,
                        viewRbMonthly,
                        viewRbYearly,
                        viewTerm1Tv,
                        viewTerm2Tv,
                        viewTerm3Tv,
                        viewTerm4Tv,
                        viewTerm6Tv,
                        viewTvBtnPurchaseNow,
                        viewTvLinkPrivacy,
                        viewTvLinkTermsUse,
                        viewTvPriceLife,
                        viewTvPriceMonthly,
                        viewTvPriceYearly
                    )
                }
                // Reached only when sub_detail_layout is missing after both purchase cards were
                // found; getResourceName gives the full package:type/entry name of the ID rather
                // than its integer value.
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId43)))
            }
            // Reached when purchase_card_life_time was found but purchase_card_monthly was not; no
            // later lookups run.
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId38)))
        }
        // Reached when purchase_card_life_time itself is missing, so none of the nested lookups
        // run and the inflated tree is discarded along with the views found so far.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId37)))
    }

    /**
     * The AdNoOpActions return type lets calls stand in return position after the elvis operator;
     * the body always throws, so no value is ever returned, and its message format matches the
     * three inline throws in inflate.
     */
    private fun missingIdFailer(root: View, viewId: Int): AdNoOpActions {
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId)))
    }
    /**
     * Entry point of the function type; calling the object with an inflater runs inflate and
     * propagates its exceptions unchanged.
     */
    override fun invoke(p1: LayoutInflater): AdNoOpActions {
        return inflate(p1)
    }
}
