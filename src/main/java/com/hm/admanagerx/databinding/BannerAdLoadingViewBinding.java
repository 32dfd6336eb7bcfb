/*
 * Gives typed access to six children of the banner_ad_loading_view layout: the attribution, body
 * and headline texts, the choices container, the icon and an inner ConstraintLayout. inflate
 * creates the tree and attaches it when asked. bind checks the ids in sequence and returns a
 * binding only when all are present.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BannerAdLoadingViewBinding implements ViewBinding {
    public final TextView adAttribution;
    public final TextView adBody;
    public final LinearLayout adChoicesContainer;
    public final TextView adHeadline;
    public final ImageView adIcon;
    /**
     * The inner layout found by the constraintLayout id, separate from rootView.
     */
    public final ConstraintLayout constraintLayout;
    private final ConstraintLayout rootView;

    public static BannerAdLoadingViewBinding bind(View view) {
        // i is updated before every lookup so the exception below reports the id that was not
        // found.
        int i = R.ViewIdRes.ad_attribution;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.ViewIdRes.ad_body;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.ViewIdRes.ad_choices_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.ViewIdRes.ad_headline;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.ViewIdRes.ad_icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.ViewIdRes.constraintLayout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout != null) {
                                // The root is cast to ConstraintLayout only once all six children
                                // are found.
                                return new BannerAdLoadingViewBinding((ConstraintLayout) view, textView, textView2, linearLayout, textView3, imageView, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, when ad_icon is missing the message names it, and the constraintLayout
        // lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BannerAdLoadingViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Two ConstraintLayouts and three TextViews share types here, so argument order alone decides
     * which field gets which view.
     */
    private BannerAdLoadingViewBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, ImageView imageView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.adAttribution = textView;
        this.adBody = textView2;
        this.adChoicesContainer = linearLayout;
        this.adHeadline = textView3;
        this.adIcon = imageView;
        this.constraintLayout = constraintLayout2;
    }

    public static BannerAdLoadingViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the parent only supplies layout parameters; adding to it happens
        // in the z branch, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.banner_ad_loading_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
