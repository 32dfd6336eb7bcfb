/*
 * Inflates one common_recycler_item row and resolves its stored views, checking each required ID
 * in a fixed order and throwing a NullPointerException that names the first one missing. The
 * llFolderDetails and main_item IDs are only checked for presence, and no field keeps them. The
 * root must be a LinearLayout. Callers reach the parts of the row through public final fields that
 * are set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class CommonItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView arrowForward;
    public final MaterialCheckBox checkbox;
    public final ShapeableImageView folderImage;
    public final TextView itemsText;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView hyphenText;

    /**
     * Stores the views exactly in parameter order. Four TextViews follow one another in the list,
     * so swapping two of those arguments still compiles and silently relabels the fields.
     */
    public CommonItemBinding(LinearLayout linearLayout, ImageView imageView, MaterialCheckBox materialCheckBox, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.arrowForward = imageView;
        this.checkbox = materialCheckBox;
        this.folderImage = shapeableImageView;
        this.itemsText = textView;
        this.nameText = textView2;
        this.dateText = textView3;
        this.hyphenText = textView4;
    }

    /**
     * Inflates with attachToRoot false and offers no attach option, so adding the row to viewGroup
     * is left to the caller.
     */
    public static CommonItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.common_recycler_item, viewGroup, false);
        // n is set to each ID just before its lookup; when a lookup returns null the nested ifs
        // fall through to the throw with n still holding that ID. For example, if the checkbox is
        // missing, n equals R.id.checkbox and the message names it.
        int n = R.id.arrowForward;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowForward);
        if (imageView != null) {
            n = R.id.checkbox;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
            if (materialCheckBox != null) {
                // The cast runs only after the arrow and checkbox are found, so a root that is not
                // a LinearLayout raises ClassCastException only when those two exist; otherwise
                // the missing-view exception comes first.
                LinearLayout linearLayout = (LinearLayout) view;
                n = R.id.folderImage;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.folderImage);
                if (shapeableImageView != null) {
                    n = R.id.folderItems;
                    // Local names run backwards: textView3 holds itemsText and textView holds
                    // dateText. The constructor call restores field order.
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.folderItems);
                    if (textView3 != null) {
                        n = R.id.folderName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.folderName);
                        if (textView2 != null) {
                            // The ID is spelled folerDate, and its TextView ends up in the
                            // dateText field.
                            n = R.id.folerDate;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.folerDate);
                            if (textView != null) {
                                n = R.id.llFolderDetails;
                                // This is a presence check only: a missing llFolderDetails stops
                                // the bind, but the view is never passed to the constructor.
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llFolderDetails) != null) {
                                    n = R.id.main_item;
                                    // Like llFolderDetails, main_item must exist for the bind to
                                    // succeed but is not stored.
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main_item) != null) {
                                        n = R.id.recentHyphen;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.recentHyphen);
                                        if (textView4 != null) {
                                            // The argument order maps folderItems to itemsText,
                                            // folderName to nameText, folerDate to dateText and
                                            // recentHyphen to hyphenText.
                                            return new CommonItemBinding(linearLayout, imageView, materialCheckBox, shapeableImageView, textView3, textView2, textView, textView4);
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
}
