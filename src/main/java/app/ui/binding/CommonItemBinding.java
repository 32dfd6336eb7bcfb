package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import util.ViewLookup;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * Binding for common_recycler_item, whose root is a LinearLayout.
 */
public final class CommonItemBinding implements LayoutBinding {
    public final LinearLayout rootView;
    public final ImageView arrowForward;
    public final MaterialCheckBox checkbox;
    public final ShapeableImageView folderImage;
    public final TextView folderItems;
    public final TextView folderName;
    public final TextView folerDate;
    public final TextView hyphenText;

    public CommonItemBinding(LinearLayout linearLayout, ImageView imageView, MaterialCheckBox materialCheckBox, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.arrowForward = imageView;
        this.checkbox = materialCheckBox;
        this.folderImage = shapeableImageView;
        this.folderItems = textView;
        this.folderName = textView2;
        this.folerDate = textView3;
        this.hyphenText = textView4;
    }

    /**
     * Inflates without attaching. n is set before each lookup, so the exception names the first
     * missing view.
     */
    public static CommonItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.common_recycler_item, viewGroup, false);
        int n = R.ViewIdRes.arrowForward;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.arrowForward);
        if (imageView != null) {
            n = R.ViewIdRes.checkbox;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewLookup.findChildViewById(view, R.ViewIdRes.checkbox);
            if (materialCheckBox != null) {
                // The root is cast only after arrowForward and checkbox are found, so a missing
                // one of those is reported even if the root has another type.
                LinearLayout linearLayout = (LinearLayout) view;
                n = R.ViewIdRes.folderImage;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.folderImage);
                if (shapeableImageView != null) {
                    n = R.ViewIdRes.folderItems;
                    // Local names run backwards: textView3 holds folderItems and textView holds
                    // folerDate. The constructor call restores field order.
                    TextView textView3 = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.folderItems);
                    if (textView3 != null) {
                        n = R.ViewIdRes.folderName;
                        TextView textView2 = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.folderName);
                        if (textView2 != null) {
                            n = R.ViewIdRes.folerDate;
                            TextView textView = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.folerDate);
                            if (textView != null) {
                                n = R.ViewIdRes.llFolderDetails;
                                // llFolderDetails and main_item are checked for presence only and
                                // are not kept in the binding. Without them inflate still throws.
                                if ((LinearLayout) ViewLookup.findChildViewById(view, R.ViewIdRes.llFolderDetails) != null) {
                                    n = R.ViewIdRes.main_item;
                                    if ((ConstraintLayout) ViewLookup.findChildViewById(view, R.ViewIdRes.main_item) != null) {
                                        n = R.ViewIdRes.recentHyphen;
                                        TextView textView4 = (TextView) ViewLookup.findChildViewById(view, R.ViewIdRes.recentHyphen);
                                        if (textView4 != null) {
                                            // Argument order matches the constructor: items, name,
                                            // date, then hyphen.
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
