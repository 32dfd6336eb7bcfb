package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import util.ViewLookup;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * Binding for recent_layout_item. There are two constructors with ten parameters each, and inflate
 * uses the second, so it never builds the first constructor's SearchView and image-view mapping.
 */
public final class RecentItemBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final ImageView arrowForward;
    public final View hyphenText;
    public final View checkbox;
    public final View commonCard;
    public final ImageView folderImage;
    public final View folderName;
    public final View folerDate;
    public final TextView folderItems;
    public final ConstraintLayout mainItem;

    /**
     * Puts a SearchView in hyphenText and image views in checkbox, commonCard, folderName and
     * folerDate. Its parameter order differs from the other constructor.
     */
    public RecentItemBinding(ConstraintLayout constraintLayout, ImageView imageView, SearchView searchView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.arrowForward = imageView;
        this.hyphenText = searchView;
        this.checkbox = imageView2;
        this.commonCard = imageView3;
        this.folderImage = imageView4;
        this.folderName = imageView5;
        this.folerDate = imageView6;
        this.folderItems = textView;
        this.mainItem = constraintLayout2;
    }

    /**
     * Checks nine children in order and sets n to each ID first, so the exception names the first
     * child whose lookup returned null. Every one of them is required.
     */
    public static RecentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.recent_layout_item, viewGroup, false);
        int n = R.ViewIdRes.arrowForward;
        ImageView arrowForward = (ImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.arrowForward);
        if (arrowForward != null) {
            n = R.ViewIdRes.checkbox;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewLookup.findChildViewById(view, R.ViewIdRes.checkbox);
            if (materialCheckBox != null) {
                n = R.ViewIdRes.commonCard;
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(view, R.ViewIdRes.commonCard);
                if (linearLayout != null) {
                    n = R.ViewIdRes.folderImage;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.folderImage);
                    if (shapeableImageView != null) {
                        n = R.ViewIdRes.folderItems;
                        TextView textView = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.folderItems);
                        if (textView != null) {
                            n = R.ViewIdRes.folderName;
                            TextView textView2 = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.folderName);
                            if (textView2 != null) {
                                n = R.ViewIdRes.folerDate;
                                TextView textView3 = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.folerDate);
                                if (textView3 != null) {
                                    n = R.ViewIdRes.main_item;
                                    // main_item is a child ConstraintLayout, separate from the
                                    // root cast below.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, R.ViewIdRes.main_item);
                                    if (constraintLayout != null) {
                                        n = R.ViewIdRes.recentHyphen;
                                        TextView textView4 = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.recentHyphen);
                                        if (textView4 != null) {
                                            // The third argument is a MaterialCheckBox, not a
                                            // SearchView, and that selects the second constructor.
                                            // recentHyphen is looked up last and passed last, into
                                            // hyphenText.
                                            return new RecentItemBinding((ConstraintLayout) view, arrowForward, materialCheckBox, linearLayout, shapeableImageView, textView,
                                                    textView2, textView3, constraintLayout, textView4);
                                        }
                                    }
                                }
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
     * Returns the inflated root, not mainItem.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments run in lookup order, not field order, so hyphenText comes last.
     */
    public RecentItemBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialCheckBox materialCheckBox, LinearLayout linearLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, TextView textView4) {
        this.rootView = constraintLayout;
        this.arrowForward = imageView;
        this.checkbox = materialCheckBox;
        this.commonCard = linearLayout;
        this.folderImage = shapeableImageView;
        this.folderItems = textView;
        this.folderName = textView2;
        this.folerDate = textView3;
        this.mainItem = constraintLayout2;
        this.hyphenText = textView4;
    }
}
