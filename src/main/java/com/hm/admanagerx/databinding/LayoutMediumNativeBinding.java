/*
 * Gives typed, non-null access to the views of the medium native ad layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout with one of the inflate methods, which hand
 * the new view to bind, or pass an already inflated view straight to bind. bind looks up six views
 * by id in a fixed order and throws at the first one it cannot find. As a result, every field of a
 * returned instance refers to a view that was found.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.ads.nativead.MediaView;
import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutMediumNativeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final Guideline guideline2;

    /**
     * Private, so instances come only from bind, which has already found every view passed in
     * here.
     */
    private LayoutMediumNativeBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView adAttribution,
                                      @NonNull TextView adBody,
                                      @NonNull Button adCallToAction,
                                      @NonNull TextView adHeadline,
                                      @NonNull MediaView adMedia,
                                      @NonNull Guideline guideline2) {
        this.rootView = rootView;
        this.adAttribution = adAttribution;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.guideline2 = guideline2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMediumNativeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMediumNativeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed with attach set to false so that the inflater can build layout
        // parameters for the root from it, and attaching happens separately below. When
        // attachToParent is true, parent must be non-null, or the addView call throws.
        View view = inflater.inflate(R.layout.layout_medium_native, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutMediumNativeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it still names the view
        // that was missing once control leaves the labelled block.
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
                    Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.ViewIdRes.ad_headline;
                        TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                        if (adHeadline != null) {
                            id = R.ViewIdRes.ad_media;
                            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
                            if (adMedia != null) {
                                id = R.ViewIdRes.guideline2;
                                Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
                                if (guideline2 != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return new LayoutMediumNativeBinding((ConstraintLayout) rootView, adAttribution, adBody, adCallToAction, adHeadline, adMedia, guideline2);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. Leaving the block jumps straight to the
            // error, with id still set to the failing view.
            break missingId;
        }
        // For example, if ad_headline is absent, the first three lookups succeed and id still
        // holds R.ViewIdRes.ad_headline. getResourceName then turns it into a
        // "package:id/ad_headline" style name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
