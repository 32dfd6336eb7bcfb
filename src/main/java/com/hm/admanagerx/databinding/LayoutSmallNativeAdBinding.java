/*
 * Gives typed, non-null access to the five views of the small native ad layout, whose root is a
 * NativeAdView. inflate creates the layout and delegates to bind. bind can also wrap a view
 * inflated elsewhere. bind finds each view by id in sequence and either returns a fully populated
 * instance or throws, naming the first id that is missing.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutSmallNativeAdBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final MaterialButton adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ShapeableImageView adIcon;

    @NonNull
    public final TextView tvAdAttribution;

    @NonNull
    public final View viewTop;

    /**
     * Private, so instances exist only after bind has located every view passed in.
     */
    private LayoutSmallNativeAdBinding(@NonNull NativeAdView rootView,
                                       @NonNull MaterialButton adCallToAction, @NonNull TextView adHeadline,
                                       @NonNull ShapeableImageView adIcon, @NonNull TextView tvAdAttribution,
                                       @NonNull View viewTop) {
        this.rootView = rootView;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.tvAdAttribution = tvAdAttribution;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so no layout parameters come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout parameters here. Attaching is done by
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.layout_small_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutSmallNativeAdBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so the error path can report which view failed.
        int id;
        missingId:
        {
            id = R.ViewIdRes.ad_call_to_action;
            MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction != null) {
                id = R.ViewIdRes.ad_headline;
                TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                if (adHeadline != null) {
                    id = R.ViewIdRes.ad_icon;
                    ShapeableImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                    if (adIcon != null) {
                        id = R.ViewIdRes.tv_ad_attribution;
                        TextView tvAdAttribution = ViewBindings.findChildViewById(rootView, id);
                        if (tvAdAttribution != null) {
                            id = R.ViewIdRes.view_top;
                            // Typed as a plain View, so a view of any class carrying the view_top
                            // id satisfies this lookup.
                            View viewTop = ViewBindings.findChildViewById(rootView, id);
                            if (viewTop != null) {
                                // The root passed to bind must be a NativeAdView, or this cast
                                // throws ClassCastException.
                                return new LayoutSmallNativeAdBinding((NativeAdView) rootView, adCallToAction,
                                        adHeadline, adIcon, tvAdAttribution, viewTop);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. It exits to the error path with id still
            // naming the missing view.
            break missingId;
        }
        // For example, if tv_ad_attribution is absent, id holds R.ViewIdRes.tv_ad_attribution
        // after three successful lookups, and its resource name ends the exception message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
