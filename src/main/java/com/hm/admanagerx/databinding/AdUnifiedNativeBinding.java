/*
 * Gives typed access to the ten child views of the ad_unified_native layout, including the media
 * view from the Google Mobile Ads library, plus its ConstraintLayout root. inflate creates the
 * tree and can attach it to a parent. bind then checks each id in a fixed order and builds the
 * binding only if every one is present, throwing otherwise. The fields are final and set once in
 * the private constructor.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AdUnifiedNativeBinding implements ViewBinding {
    /**
     * Looked up by the ad_app_icon id but typed as a ConstraintLayout, so the layout must use that
     * class under this id or the cast in bind throws.
     */
    public final ConstraintLayout adAppIcon;
    public final TextView adBody;
    public final AppCompatButton adCallToAction;
    public final LinearLayout adChoicesContainer;
    public final TextView adHeadline;
    public final ImageView adIcon;
    public final MediaView adMedia;
    public final ConstraintLayout mediaContainer;
    public final TextView sponsored;
    private final ConstraintLayout rootView;
    /**
     * Bound from the child with the view id, which is distinct from rootView, the inflated root.
     */
    public final ConstraintLayout view;

    public static AdUnifiedNativeBinding bind(View view) {
        // Each lookup reassigns i before it runs, so after the first null result i still holds
        // that id and the nesting skips all later lookups.
        int i = R.ViewIdRes.ad_app_icon;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.ViewIdRes.ad_body;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.ViewIdRes.ad_call_to_action;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                if (appCompatButton != null) {
                    i = R.ViewIdRes.ad_choices_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.ViewIdRes.ad_headline;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.ViewIdRes.ad_icon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = R.ViewIdRes.ad_media;
                                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, i);
                                if (mediaView != null) {
                                    i = R.ViewIdRes.media_container;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout2 != null) {
                                        i = R.ViewIdRes.sponsored;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            i = R.ViewIdRes.view;
                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (constraintLayout3 != null) {
                                                // Arguments follow the constructor's order: the root
                                                // first, then the children in the order they were
                                                // found.
                                                return new AdUnifiedNativeBinding((ConstraintLayout) view, constraintLayout, textView, appCompatButton, linearLayout, textView2, imageView, mediaView, constraintLayout2, textView3, constraintLayout3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view; for example, if ad_headline is absent the message
        // ends with that id's resource name and ad_icon is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AdUnifiedNativeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order matters: three ConstraintLayouts and three TextViews share types, so swapped
     * arguments compile but bind the wrong views.
     */
    private AdUnifiedNativeBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, AppCompatButton appCompatButton, LinearLayout linearLayout, TextView textView2, ImageView imageView, MediaView mediaView, ConstraintLayout constraintLayout3, TextView textView3, ConstraintLayout constraintLayout4) {
        this.rootView = constraintLayout;
        this.adAppIcon = constraintLayout2;
        this.adBody = textView;
        this.adCallToAction = appCompatButton;
        this.adChoicesContainer = linearLayout;
        this.adHeadline = textView2;
        this.adIcon = imageView;
        this.adMedia = mediaView;
        this.mediaContainer = constraintLayout3;
        this.sponsored = textView3;
        this.view = constraintLayout4;
    }

    public static AdUnifiedNativeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates unattached so bind sees this layout's own root; when z is true the caller's
        // viewGroup receives it and must not be null.
        View inflate = layoutInflater.inflate(R.layout.ad_unified_native, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
