/*
 * Binds the extracting bottom sheet. inflate requires three ids, ivSuccess, successButtons and
 * tvCompressSuccess, and wraps the successButtons view in a nested PermissionDialogBinding. Only
 * the root and that nested binding are kept. The lookups match SuccessBottomSheetBinding, but the
 * layout inflated is extracting_bottom_sheet.
 */
package app.ui.binding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class ExtractingBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Nested binding over the successButtons child; its inner views are reached through
     * PermissionDialogBinding.
     */
    @NonNull
    public final PermissionDialogBinding successButtons;

    public ExtractingBinding(@NonNull ConstraintLayout root,
                             @NonNull PermissionDialogBinding successButtons) {
        this.root = root;
        this.successButtons = successButtons;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ExtractingBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.extracting_bottom_sheet, null, false);
        // If ivSuccess is missing, id still holds R.id.ivSuccess at the throw, and nothing else is
        // looked up.
        int id = R.id.ivSuccess;
        ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
        if (ivSuccess != null) {
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.successButtons;
            View successButtons = ViewBindings.findChildViewById(rootView, id);
            if (successButtons != null) {
                // The nested binding is built as soon as its view is found, before
                // tvCompressSuccess is checked.
                PermissionDialogBinding binding = PermissionDialogBinding.bind(successButtons);
                id = R.id.tvCompressSuccess;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new ExtractingBinding(layout, binding);
                }
            }
        }
        // id holds whichever of the three ids failed, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
