/*
 * Wraps the SD card permission dialog's root without checking any child, so bind succeeds as long
 * as the root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The dialog that asks for access to the SD card (doialog_sd_card_permission); the code reads only its root. */
public final class DoialogSdCardPermissionBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;


    public DoialogSdCardPermissionBinding(@NonNull ConstraintLayout root) {
        this.root = root;

    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static DoialogSdCardPermissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // parameters from the XML. The view is added by hand only when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.doialog_sd_card_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoialogSdCardPermissionBinding bind(@NonNull View rootView) {
        int id;

        // The cast throws ClassCastException if the layout's root is of another type.
        return new DoialogSdCardPermissionBinding((ConstraintLayout) rootView);
    }

    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
