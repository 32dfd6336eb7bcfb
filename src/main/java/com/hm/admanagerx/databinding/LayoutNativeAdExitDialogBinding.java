/*
 * Gives typed, non-null access to the eight views of the native ad exit dialog layout, whose root
 * is a NativeAdView. The two inflate methods inflate that layout and hand the result to bind. bind
 * can also be called directly on a view that was inflated elsewhere. bind looks up each view by
 * id, one after another. It returns a new instance only when all eight are present, and otherwise
 * throws a NullPointerException naming the first id that was not found.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutNativeAdExitDialogBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final LinearLayout adChoicesContainer;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ShapeableImageView adIcon;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final ConstraintLayout containerInfo;

    /**
     * Private, so every instance comes from bind after all eight lookups have succeeded.
     */
    private LayoutNativeAdExitDialogBinding(@NonNull NativeAdView rootView,
                                            @NonNull TextView adAttribution, @NonNull TextView adBody,
                                            @NonNull Button adCallToAction,
                                            @NonNull LinearLayout adChoicesContainer,
                                            @NonNull TextView adHeadline, @NonNull ShapeableImageView adIcon,
                                            @NonNull MediaView adMedia,
                                            @NonNull ConstraintLayout containerInfo) {
        this.rootView = rootView;
        this.adAttribution = adAttribution;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.containerInfo = containerInfo;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching. The root then has no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdExitDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets the inflater derive the root's layout
        // parameters from it. The explicit addView below does the attaching. attachToParent set to
        // true with a null parent fails inside addView.
        View view = inflater.inflate(R.layout.layout_native_ad_exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutNativeAdExitDialogBinding bind(@NonNull View rootView) {
        // Always set before each lookup, so on failure it names the view that could not be found.
        int id;
        missingId:
        {
            // Lookups run in the order the fields are declared, from ad_attribution to
            // container_info. Each one runs only if the previous lookup succeeded, so one call
            // reports at most one missing view.
            id = R.ViewIdRes.ad_attribution;
            TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
            if (adAttribution != null) {
                id = R.ViewIdRes.ad_body;
                TextView adBody = ViewBindings.findChildViewById(rootView, id);
                if (adBody != null) {
                    id = R.ViewIdRes.ad_call_to_action;
                    Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.ViewIdRes.ad_choices_container;
                        LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
                        if (adChoicesContainer != null) {
                            id = R.ViewIdRes.ad_headline;
                            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                            if (adHeadline != null) {
                                id = R.ViewIdRes.ad_icon;
                                ShapeableImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                                if (adIcon != null) {
                                    id = R.ViewIdRes.ad_media;
                                    MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
                                    if (adMedia != null) {
                                        id = R.ViewIdRes.container_info;
                                        // The lookup's result type is fixed by the local variable.
                                        // If a view with this id exists but is not a
                                        // ConstraintLayout, the assignment throws
                                        // ClassCastException rather than returning null.
                                        ConstraintLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
                                        if (containerInfo != null) {
                                            // The root passed to bind must be a NativeAdView, or
                                            // this cast throws ClassCastException.
                                            return new LayoutNativeAdExitDialogBinding((NativeAdView) rootView, adAttribution,
                                                    adBody, adCallToAction, adChoicesContainer, adHeadline, adIcon,
                                                    adMedia, containerInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only after a lookup came back null, and skips to the error code below with id
            // unchanged.
            break missingId;
        }
        // For example, if ad_choices_container is missing, the first three views are found and id
        // holds R.ViewIdRes.ad_choices_container. The message then ends with that id's full
        // resource name, such as "package:id/ad_choices_container".
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
