package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * One class with three constructors. Variants 0 and 1 take image views by type, and variant 2 is
 * what inflate builds from playlist_recycler_item. Field names fit the image variants, so their
 * contents depend on variant.
 */
public final class PlaylistItemBinding implements ViewBinding {
    // Tells which layout this shared binding class was built from
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final View image;
    public final ImageView arrowImage;
    public final View moreImage;
    public final ConstraintLayout container;
    public final View animation;
    public final TextView detailText;

    /**
     * Variant 0. Here animation holds a SearchView.
     */
    public PlaylistItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout2, SearchView searchView, TextView textView) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.image = imageView2;
        this.arrowImage = imageView3;
        this.moreImage = imageView4;
        this.container = constraintLayout2;
        this.animation = searchView;
        this.detailText = textView;
    }

    public static PlaylistItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.playlist_recycler_item, viewGroup, false);
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view exception.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int n = R.id.folderName;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.folderName);
        if (textView != null) {
            n = R.id.image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (shapeableImageView != null) {
                n = R.id.llFolderDetails;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llFolderDetails);
                if (linearLayout != null) {
                    n = R.id.lottieAnim;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnim);
                    if (lottieAnimationView != null) {
                        n = R.id.tvSize;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSize);
                        if (textView2 != null) {
                            n = R.id.tvVideoDuration;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvVideoDuration);
                            if (textView3 != null) {
                                // The argument types select the variant 2 constructor. The root
                                // goes in twice, as rootView and as container.
                                return new PlaylistItemBinding(constraintLayout, constraintLayout, textView, shapeableImageView, linearLayout, lottieAnimationView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the home screen's header (layout home_header, variant 1): the no-ads animation, the
     * app icon, the search, premium and menu icons, the title and the row that holds them.
     */
    public static PlaylistItemBinding bind(View view) {
        int[] ids = {R.id.lottieAnim, R.id.ivIcon, R.id.ivSearch, R.id.iv_info, R.id.iv_menu, R.id.tvName, R.id.main};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new PlaylistItemBinding((ConstraintLayout) view, (LottieAnimationView) views[0], (ImageView) views[1], (ImageView) views[2],
                (ImageView) views[3], (ImageView) views[4], (TextView) views[5], (ConstraintLayout) views[6]);
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return this.rootView;
    }

    /**
     * Variant 1. It differs from variant 0 by taking a LottieAnimationView second instead of an
     * ImageView, with container last.
     */
    public PlaylistItemBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, ConstraintLayout constraintLayout2) {
        this.variant = 1;
        this.rootView = constraintLayout;
        this.animation = lottieAnimationView;
        this.icon = imageView;
        this.image = imageView2;
        this.arrowImage = imageView3;
        this.moreImage = imageView4;
        this.detailText = textView;
        this.container = constraintLayout2;
    }

    /**
     * Variant 2 remaps every field: detailText is folderName, icon is the image, image is the
     * llFolderDetails row, arrowImage is the Lottie view, moreImage is tvSize and animation is
     * tvVideoDuration.
     */
    public PlaylistItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ShapeableImageView shapeableImageView, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, TextView textView2, TextView textView3) {
        this.variant = 2;
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.detailText = textView;
        this.icon = shapeableImageView;
        this.image = linearLayout;
        this.arrowImage = lottieAnimationView;
        this.moreImage = textView2;
        this.animation = textView3;
    }
}
