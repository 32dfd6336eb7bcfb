/*
 * Gives typed, non-null access to the seven views of the native banner layout. Both the root and
 * one of those views, the one under the constraintLayout id, are ConstraintLayouts. The inflate
 * methods inflate the layout and delegate to bind, which can also be called on a view inflated by
 * other means. bind looks up each id in turn and stops at the first miss with a
 * NullPointerException naming it. Only a root where all seven views were found yields an instance.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The binding for native_add_banner_view.xml
 */
public final class NativeAddBannerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final AppCompatButton adCallToAction;

    @NonNull
    public final LinearLayout adChoicesContainer;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Private, so an instance exists only after bind has found all seven views.
     */
    private NativeAddBannerViewBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView adAttribution, @NonNull TextView adBody,
                                       @NonNull AppCompatButton adCallToAction,
                                       @NonNull LinearLayout adChoicesContainer,
                                       @NonNull TextView adHeadline, @NonNull ImageView adIcon,
                                       @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.adAttribution = adAttribution;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAddBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root carries no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAddBannerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, serves only to generate the root's layout parameters. Attaching is
        // done by addView below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.native_add_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NativeAddBannerViewBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so a failed lookup can be reported by name after the
        // labelled block ends.
        int id;
        missingId:
        {
            id = R.ViewIdRes.ad_attribution;
            TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
            if (adAttribution != null) {
                id = R.ViewIdRes.ad_body;
                TextView adBody = ViewBindings.findChildViewById(rootView, id);
                if (adBody != null) {
                    id = R.ViewIdRes.ad_call_to_action;
                    // The local is typed AppCompatButton, so a view under this id that is not one
                    // causes a ClassCastException at this assignment rather than a null result.
                    AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.ViewIdRes.ad_choices_container;
                        LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
                        if (adChoicesContainer != null) {
                            id = R.ViewIdRes.ad_headline;
                            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                            if (adHeadline != null) {
                                id = R.ViewIdRes.ad_icon;
                                ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                                if (adIcon != null) {
                                    // This id refers to a view found under the root, and the field
                                    // it fills is separate from rootView even though both are
                                    // ConstraintLayouts.
                                    id = R.ViewIdRes.constraintLayout;
                                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (constraintLayout != null) {
                                        // The root passed to bind must be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        return new NativeAddBannerViewBinding((ConstraintLayout) rootView, adAttribution,
                                                adBody, adCallToAction, adChoicesContainer, adHeadline, adIcon,
                                                constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup came back null. It leaves the block with id still holding
            // the missing view's id.
            break missingId;
        }
        // For example, if ad_icon is absent, the first five lookups succeed and id holds
        // R.ViewIdRes.ad_icon. Its full resource name, like "package:id/ad_icon", is appended to
        // the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
