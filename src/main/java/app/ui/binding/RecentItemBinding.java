/*
 * Binds a recent_layout_item row through inflate and the second constructor, and supports another
 * mapping through the first constructor, which takes a SearchView and a run of ImageViews. The two
 * constructors fill the same fields with different views, which is why several fields are typed
 * View. The getters at the end read those fields under header names and return whatever the chosen
 * constructor stored. inflate checks nine IDs in a fixed order and throws a NullPointerException
 * naming the first one absent.
 */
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class RecentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView arrowForward;
    /**
     * hyphenText holds the SearchView under the first constructor and the recentHyphen TextView
     * under the row mapping.
     */
    public final View hyphenText;
    public final View checkbox;
    public final View commonCard;
    public final ImageView folderImage;
    public final View folderName;
    public final View folerDate;
    /**
     * folderItems is a TextView in both mappings: the first constructor's TextView argument, or
     * the folderItems text in a row.
     */
    public final TextView folderItems;
    public final ConstraintLayout mainItem;

    /**
     * First mapping: the SearchView goes to hyphenText, the five ImageViews after it go to
     * checkbox, commonCard, folderImage, folderName and folerDate, and the TextView goes to
     * folderItems.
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
     * Inflates detached. Unlike the other row bindings, it stores the view found at main_item as
     * mainItem instead of only checking that it exists.
     */
    public static RecentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.recent_layout_item, viewGroup, false);
        int n = R.id.arrowForward;
        ImageView arrowForward = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowForward);
        if (arrowForward != null) {
            n = R.id.checkbox;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
            if (materialCheckBox != null) {
                n = R.id.commonCard;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.commonCard);
                if (linearLayout != null) {
                    n = R.id.folderImage;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.folderImage);
                    if (shapeableImageView != null) {
                        n = R.id.folderItems;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.folderItems);
                        if (textView != null) {
                            n = R.id.folderName;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.folderName);
                            if (textView2 != null) {
                                n = R.id.folerDate;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.folerDate);
                                if (textView3 != null) {
                                    n = R.id.main_item;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main_item);
                                    if (constraintLayout != null) {
                                        n = R.id.recentHyphen;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.recentHyphen);
                                        if (textView4 != null) {
                                            // A MaterialCheckBox in third position rules out the
                                            // SearchView constructor, so this call selects the row
                                            // mapping.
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

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Row mapping: fields take the views of the matching IDs, with recentHyphen stored as
     * hyphenText and main_item as mainItem.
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

    /** The header names that the images and videos screen reads (first constructor's mapping). */
    public ImageView getChnageLayout() { return arrowForward; }
    /**
     * Returns the SearchView under the first constructor, or the recentHyphen text under the row
     * mapping.
     */
    public View getImageSearchView() { return hyphenText; }
    /**
     * Reads the checkbox field: the first ImageView after the SearchView, or the MaterialCheckBox
     * in a row.
     */
    public View getIvInfo() { return checkbox; }
    /**
     * Reads the commonCard field: the second such ImageView, or the commonCard LinearLayout in a
     * row.
     */
    public View getIvMenu() { return commonCard; }
    /**
     * Reads the folderImage field: the third ImageView, or the ShapeableImageView of the row.
     */
    public ImageView getIvSearch() { return folderImage; }
    /**
     * Reads the folderName field: the fourth ImageView, or the folderName text in a row.
     */
    public View getIvback() { return folderName; }
    /**
     * Reads the folerDate field: the fifth ImageView, or the folerDate text in a row.
     */
    public View getSelectAllButton() { return folerDate; }
    /**
     * Reads the folderItems field: the TextView argument, or the folderItems text in a row.
     */
    public TextView getTvName() { return folderItems; }
}
