/*
 * Holds the drawer layout's back arrow, three icons, six row containers and two text views.
 * inflate resolves them one id at a time, with a null check after each lookup. A missing view
 * throws at once with that id's resource name, so each failure throws at its own check instead of
 * through a nested chain. On success, all twelve views and the cast root go to the constructor in
 * field declaration order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeMenuBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Bound from the view with id iv_arrow_back, the first lookup in inflate.
     */
    @NonNull public final ImageView ivArrowBack;
    @NonNull public final ImageView iconTwo;
    @NonNull public final ImageView iconThree;
    @NonNull public final ImageView iconFour;
    /**
     * Held as a ConstraintLayout. The generic lookup casts the found view to this type, so a view
     * of another class under removeAdTV throws ClassCastException.
     */
    @NonNull public final ConstraintLayout removeAdTV;
    @NonNull public final ConstraintLayout layoutItemFeedback;
    @NonNull public final ConstraintLayout layoutItemRate;
    @NonNull public final ConstraintLayout layoutItemPrivacy;
    @NonNull public final ConstraintLayout layoutItemLanguage;
    @NonNull public final ConstraintLayout layoutItemShare;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;


    public HomeMenuBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView ivArrowBack,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ImageView iconFour,
            @NonNull ConstraintLayout removeAdTV,
            @NonNull ConstraintLayout layoutItemFeedback,
            @NonNull ConstraintLayout layoutItemRate,
            @NonNull ConstraintLayout layoutItemPrivacy,
            @NonNull ConstraintLayout layoutItemLanguage,
            @NonNull ConstraintLayout layoutItemShare,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ){
        this.root = root;
        this.ivArrowBack = ivArrowBack;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.removeAdTV = removeAdTV;
        this.layoutItemFeedback = layoutItemFeedback;
        this.layoutItemRate = layoutItemRate;
        this.layoutItemPrivacy = layoutItemPrivacy;
        this.layoutItemLanguage = layoutItemLanguage;
        this.layoutItemShare = layoutItemShare;
        this.titleText = titleText;
        this.subtitleText = subtitleText;


    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    /** Inflates activity_drawer, the drawer screen. */
    @NonNull
    public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller decides where the root goes.
        View rootView = inflater.inflate(R.layout.activity_drawer, null, false);
        int id;
        // Each lookup below follows the same three steps: set id, look up, throw if null. The
        // order only decides which missing view is reported: if both iconTwo and titleText are
        // absent, the message names iconTwo, because it is checked first.
        id = R.id.iv_arrow_back;
        ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
        if (ivArrowBack == null) {
            // The message is built from the id just assigned, so it always matches the lookup that
            // failed.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iconTwo;
        ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
        if (iconTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iconThree;
        ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
        if (iconThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.iconFour;
        ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
        if (iconFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.removeAdTV;
        ConstraintLayout removeAdTV = ViewBindings.findChildViewById(rootView, id);
        if (removeAdTV == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The six ConstraintLayout rows are checked in the order removeAdTV, feedback, rate,
        // privacy, language, share.
        id = R.id.layoutItemFeedback;
        ConstraintLayout layoutItemFeedback = ViewBindings.findChildViewById(rootView, id);
        if (layoutItemFeedback == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutItemRate;
        ConstraintLayout layoutItemRate = ViewBindings.findChildViewById(rootView, id);
        if (layoutItemRate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutItemPrivacy;
        ConstraintLayout layoutItemPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (layoutItemPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutItemLanguage;
        ConstraintLayout layoutItemLanguage = ViewBindings.findChildViewById(rootView, id);
        if (layoutItemLanguage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutItemShare;
        ConstraintLayout layoutItemShare = ViewBindings.findChildViewById(rootView, id);
        if (layoutItemShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView is cast only here, after all twelve lookups. A root that is not a
        // ConstraintLayout fails with ClassCastException at this point.
        return new HomeMenuBinding((ConstraintLayout) rootView, ivArrowBack, iconTwo, iconThree, iconFour, removeAdTV, layoutItemFeedback, layoutItemRate, layoutItemPrivacy, layoutItemLanguage, layoutItemShare, titleText, subtitleText);
    }
}
