/*
 * Serves two item layouts with one binding type: inflate reads folder_grid_layout and produces
 * variant 0, while inflateMedia reads media_recycle_view and produces variant 2. Each factory
 * looks up its required children in a fixed order and throws a NullPointerException naming the
 * first missing ID. The same fields are filled from different views for each layout, which is why
 * most of them are typed View. A caller must know which factory built an object before casting any
 * of its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class FolderGridBinding implements ViewBinding {
    // Tells which layout this shared binding class was built from
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * Typed Button so that it can hold the MaterialCheckBox from either layout.
     */
    public final Button checkbox;
    public final View ivFolderImage;
    public final View tvFolderDate;
    public final View tvFolderItems;
    public final View tvFolderName;

    /**
     * Inflates detached, so the caller adds the returned root to a parent.
     */
    public static FolderGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.folder_grid_layout, viewGroup, false);
        int n = R.id.checkbox;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (materialCheckBox != null) {
            n = R.id.ivFolderImage;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivFolderImage);
            if (shapeableImageView != null) {
                n = R.id.tvFolderDate;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvFolderDate);
                if (textView != null) {
                    n = R.id.tvFolderItems;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvFolderItems);
                    if (textView2 != null) {
                        n = R.id.tvFolderName;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvFolderName);
                        if (textView3 != null) {
                            // This seven-argument call selects the general constructor with
                            // variant 0, storing the ShapeableImageView in ivFolderImage and each
                            // folder text view in the field of the same name.
                            return new FolderGridBinding((ConstraintLayout) view, materialCheckBox, shapeableImageView, textView, textView2, textView3, 0);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Takes variant from the caller rather than fixing it; the inflate factory passes 0.
     */
    public FolderGridBinding(ConstraintLayout constraintLayout, Button button, View view, View view2, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.checkbox = button;
        this.ivFolderImage = view;
        this.tvFolderDate = view2;
        this.tvFolderItems = textView;
        this.tvFolderName = textView2;
    }


    /**
     * Media-row mapping, fixed at variant 2: the image goes to ivFolderImage, the duration text to
     * tvFolderDate, the video-icon view to tvFolderItems and the second layout argument to
     * tvFolderName.
     */
    public FolderGridBinding(ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, View view, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout2, TextView textView) {
        this.variant = 2;
        this.rootView = constraintLayout;
        this.checkbox = materialCheckBox;
        this.ivFolderImage = shapeableImageView;
        this.tvFolderDate = textView;
        this.tvFolderItems = view;
        this.tvFolderName = constraintLayout2;
    }

    public static FolderGridBinding inflateMedia(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.media_recycle_view, viewGroup, false);
        int n = R.id.checkbox;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (materialCheckBox != null) {
            // clVideoIcon is kept as a plain View and later ends up in tvFolderItems.
            n = R.id.clVideoIcon;
            View view2 = ViewBindings.findChildViewById(view, R.id.clVideoIcon);
            if (view2 != null) {
                n = R.id.imageView;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                if (shapeableImageView != null) {
                    // The root is cast only after three lookups succeed. The same object is passed
                    // twice to the constructor, so in this variant tvFolderName is the root of the
                    // row itself.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    n = R.id.tvVideoDuration;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvVideoDuration);
                    if (textView != null) {
                        return new FolderGridBinding(constraintLayout, materialCheckBox, view2, shapeableImageView, constraintLayout, textView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getRoot returns the inflated ConstraintLayout in both variants.
     */
    @Override
    public final View getRoot() {
        int variant = this.variant;
        return this.rootView;
    }
}
