/*
 * Gives typed access to the views of the layout_home_native_ads layout, whose root is a
 * NativeAdView from the Google Mobile Ads library. inflate creates the tree and can attach it.
 * bind checks six ids in order and either wraps them with the root or throws naming the first
 * absent id.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutHomeNativeAdsBinding implements ViewBinding {
    public final TextView adBody;
    /**
     * The call to action is typed as a TextView here, so the layout must use a TextView or a
     * subclass of it under this id.
     */
    public final TextView adCallToAction;
    public final TextView adHeadline;
    public final ShapeableImageView adIcon;
    public final LinearLayout layout;
    /**
     * getRoot returns this NativeAdView, so callers get the ad view itself without a further cast.
     */
    private final NativeAdView rootView;
    public final TextView tvAdAttribution;

    public static LayoutHomeNativeAdsBinding bind(View view) {
        int i = R.ViewIdRes.ad_body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.ViewIdRes.ad_call_to_action;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.ViewIdRes.ad_headline;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.ViewIdRes.ad_icon;
                    // The icon must be a ShapeableImageView; a plain ImageView under this id makes
                    // the cast throw.
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                    if (shapeableImageView != null) {
                        i = R.ViewIdRes.layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.ViewIdRes.tv_ad_attribution;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                // The root is cast to NativeAdView only after all six children are
                                // found; a layout with another root class throws
                                // ClassCastException here.
                                return new LayoutHomeNativeAdsBinding((NativeAdView) view, textView, textView2, textView3, shapeableImageView, linearLayout, textView4);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed; for example, a missing tv_ad_attribution is
        // named here after the other five lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutHomeNativeAdsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public NativeAdView getRoot() {
        return this.rootView;
    }

    private LayoutHomeNativeAdsBinding(NativeAdView nativeAdView, TextView textView, TextView textView2, TextView textView3, ShapeableImageView shapeableImageView, LinearLayout linearLayout, TextView textView4) {
        this.rootView = nativeAdView;
        this.adBody = textView;
        this.adCallToAction = textView2;
        this.adHeadline = textView3;
        this.adIcon = shapeableImageView;
        this.layout = linearLayout;
        this.tvAdAttribution = textView4;
    }

    public static LayoutHomeNativeAdsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind sees the NativeAdView root; z true requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_home_native_ads, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
