/*
 * Gives typed, non-null access to the ten views of the native ad layout, whose root is a
 * ConstraintLayout. Among these views are a nested ConstraintLayout for the app icon area, a media
 * container and a ConstraintLayout Group. The inflate methods inflate the layout and pass the
 * result to bind, and bind can also be used on its own with any inflated view. bind looks up all
 * ten ids in a fixed sequence. It builds an instance only when every lookup succeeds, and
 * otherwise throws a NullPointerException carrying the first missing id's resource name.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.nativead.MediaView;
import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final LinearLayout adChoicesContainer;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final Group group2;

    @NonNull
    public final ConstraintLayout mediaContainer;

    @NonNull
    public final TextView sponsored;

    /**
     * Private, so the only way to get an instance is through bind, after all ten views were found.
     */
    private NativeAdBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ConstraintLayout adAppIcon, @NonNull TextView adBody,
                            @NonNull Button adCallToAction, @NonNull LinearLayout adChoicesContainer,
                            @NonNull TextView adHeadline, @NonNull ImageView adIcon,
                            @NonNull MediaView adMedia, @NonNull Group group2,
                            @NonNull ConstraintLayout mediaContainer, @NonNull TextView sponsored) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.group2 = group2;
        this.mediaContainer = mediaContainer;
        this.sponsored = sponsored;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so the root has no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater create layout
        // parameters for the root. The addView below attaches it when asked, which requires parent
        // to be non-null.
        View view = inflater.inflate(R.layout.native_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        // Set before every lookup, so it always identifies the lookup that failed when control
        // leaves the labelled block.
        int id;
        missingId:
        {
            // Each lookup is assigned to a local of a fixed type. A view found under this id but
            // of another class makes the assignment throw ClassCastException instead of reaching
            // the null check.
            id = R.ViewIdRes.ad_app_icon;
            ConstraintLayout adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon != null) {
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
                                ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                                if (adIcon != null) {
                                    id = R.ViewIdRes.ad_media;
                                    MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
                                    if (adMedia != null) {
                                        // A ConstraintLayout Group is a View, so it is found by id
                                        // like the others, even though it only controls other
                                        // views rather than drawing anything.
                                        id = R.ViewIdRes.group2;
                                        Group group2 = ViewBindings.findChildViewById(rootView, id);
                                        if (group2 != null) {
                                            id = R.ViewIdRes.media_container;
                                            ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (mediaContainer != null) {
                                                id = R.ViewIdRes.sponsored;
                                                TextView sponsored = ViewBindings.findChildViewById(rootView, id);
                                                if (sponsored != null) {
                                                    // The root passed to bind must be a
                                                    // ConstraintLayout, or this cast throws
                                                    // ClassCastException.
                                                    return new NativeAdBinding((ConstraintLayout) rootView, adAppIcon,
                                                            adBody, adCallToAction, adChoicesContainer, adHeadline,
                                                            adIcon, adMedia, group2, mediaContainer, sponsored);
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
            // Reached only if one of the ten lookups returned null. It skips to the exception with
            // id still naming that view.
            break missingId;
        }
        // For example, if media_container is missing, the first eight lookups succeed and id holds
        // R.ViewIdRes.media_container. getResourceName turns it into a name like
        // "package:id/media_container" for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
