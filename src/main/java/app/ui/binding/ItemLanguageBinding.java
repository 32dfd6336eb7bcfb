/*
 * Creates and binds one language row in a single step. The constructor is private, so inflate is
 * the only way to obtain one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** A row of the language list (item_language): the row, its flag and the language's name. */
public final class ItemLanguageBinding implements ViewBinding {

    @NonNull public final LinearLayout parentLayout;
    @NonNull public final ShapeableImageView ivflag;
    @NonNull public final TextView folderName;

    private ItemLanguageBinding(@NonNull LinearLayout parentLayout, @NonNull ShapeableImageView ivflag, @NonNull TextView folderName) {
        this.parentLayout = parentLayout;
        this.ivflag = ivflag;
        this.folderName = folderName;
    }

    @Override
    public @NonNull View getRoot() {
        return parentLayout;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag goes straight to the inflater here instead of through a later addView.
        // With false, the returned view is the row itself.
        View root = inflater.inflate(R.layout.item_language, parent, attachToParent);
        ShapeableImageView ivflag = ViewBindings.findChildViewById(root, R.id.ivflag);
        TextView folderName = ViewBindings.findChildViewById(root, R.id.folderName);
        // Both lookups run before the check, and the message names the layout rather than the id,
        // so it does not say which of the two views was absent.
        if (ivflag == null || folderName == null) throw new NullPointerException("Missing required view in item_language");
        return new ItemLanguageBinding((LinearLayout) root, ivflag, folderName);
    }
}
