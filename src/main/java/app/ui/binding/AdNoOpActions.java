/*
 * Keeps twenty-five views of the premium screen as final fields: the root plus twenty-four
 * children. There is no inflate or bind here, so all checking happens before the constructor is
 * called, and each argument must already be the right view. Every plan is represented three times,
 * by a card, a radio button and a price text, each group listed in lifetime, monthly, yearly
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The premium screen (activity_premium_up), also named ActivityPremiumBinding. app.premium.PremiumUpBindingFactory
 * inflates the layout, checks all of its views and builds this with the ones the screen uses.
 */
public final class AdNoOpActions implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout adLoading;
    @NonNull public final ConstraintLayout btnPurchase;
    /**
     * Bullets exist only for terms 2 to 4, while the texts cover terms 1, 2, 3, 4 and 6; term 5
     * has neither a bullet nor a text field here.
     */
    @NonNull public final ImageView bulletTerm2;
    @NonNull public final ImageView bulletTerm3;
    @NonNull public final ImageView bulletTerm4;
    @NonNull public final ImageView ivCrossPremium;
    @NonNull public final LottieAnimationView lottieView;
    /**
     * The plan cards line up with rbLife, rbMonthly, rbYearly and with tvPriceLife,
     * tvPriceMonthly, tvPriceYearly further down, in the same three-plan order.
     */
    @NonNull public final ConstraintLayout purchaseCardLifeTime;
    @NonNull public final ConstraintLayout purchaseCardMonthly;
    @NonNull public final ConstraintLayout purchaseCardYearly;
    @NonNull public final RadioButton rbLife;
    @NonNull public final RadioButton rbMonthly;
    @NonNull public final RadioButton rbYearly;
    @NonNull public final MaterialTextView term1Tv;
    @NonNull public final MaterialTextView term2Tv;
    @NonNull public final MaterialTextView term3Tv;
    @NonNull public final MaterialTextView term4Tv;
    @NonNull public final MaterialTextView term6Tv;
    /**
     * The purchase text sits apart from btnPurchase, which is its own ConstraintLayout field, so
     * the button's container and its label are reached separately.
     */
    @NonNull public final TextView tvBtnPurchaseNow;
    @NonNull public final TextView tvLinkPrivacy;
    @NonNull public final TextView tvLinkTermsUse;
    @NonNull public final TextView tvPriceLife;
    @NonNull public final TextView tvPriceMonthly;
    @NonNull public final TextView tvPriceYearly;

    /**
     * Arguments are taken in the same order as the fields are declared. A new view must therefore
     * be added to the field list, to this parameter list and to every call site, in matching
     * positions, or views land in the wrong fields.
     */
    public AdNoOpActions(@NonNull ConstraintLayout root, @NonNull ConstraintLayout adLoading, @NonNull ConstraintLayout btnPurchase, @NonNull ImageView bulletTerm2, @NonNull ImageView bulletTerm3, @NonNull ImageView bulletTerm4, @NonNull ImageView ivCrossPremium, @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout purchaseCardLifeTime, @NonNull ConstraintLayout purchaseCardMonthly, @NonNull ConstraintLayout purchaseCardYearly, @NonNull RadioButton rbLife, @NonNull RadioButton rbMonthly, @NonNull RadioButton rbYearly, @NonNull MaterialTextView term1Tv, @NonNull MaterialTextView term2Tv, @NonNull MaterialTextView term3Tv, @NonNull MaterialTextView term4Tv, @NonNull MaterialTextView term6Tv, @NonNull TextView tvBtnPurchaseNow, @NonNull TextView tvLinkPrivacy, @NonNull TextView tvLinkTermsUse, @NonNull TextView tvPriceLife, @NonNull TextView tvPriceMonthly, @NonNull TextView tvPriceYearly) {
        this.root = root;
        this.adLoading = adLoading;
        this.btnPurchase = btnPurchase;
        this.bulletTerm2 = bulletTerm2;
        this.bulletTerm3 = bulletTerm3;
        this.bulletTerm4 = bulletTerm4;
        this.ivCrossPremium = ivCrossPremium;
        this.lottieView = lottieView;
        this.purchaseCardLifeTime = purchaseCardLifeTime;
        this.purchaseCardMonthly = purchaseCardMonthly;
        this.purchaseCardYearly = purchaseCardYearly;
        this.rbLife = rbLife;
        this.rbMonthly = rbMonthly;
        this.rbYearly = rbYearly;
        this.term1Tv = term1Tv;
        this.term2Tv = term2Tv;
        this.term3Tv = term3Tv;
        this.term4Tv = term4Tv;
        this.term6Tv = term6Tv;
        this.tvBtnPurchaseNow = tvBtnPurchaseNow;
        this.tvLinkPrivacy = tvLinkPrivacy;
        this.tvLinkTermsUse = tvLinkTermsUse;
        this.tvPriceLife = tvPriceLife;
        this.tvPriceMonthly = tvPriceMonthly;
        this.tvPriceYearly = tvPriceYearly;
    }

    /**
     * Returns the first constructor argument as it was passed in; nothing is looked up here.
     */
    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
