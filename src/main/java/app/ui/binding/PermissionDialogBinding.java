/*
 * Binds an already inflated permission dialog view, fetching its allow and cancel buttons and
 * exposing the root as a ConstraintLayout. The class has no inflate method, so the caller supplies
 * the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class PermissionDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton allowButton;
    public final MaterialButton cancelButton;

    public PermissionDialogBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2) {
        this.rootView = constraintLayout;
        this.allowButton = materialButton;
        this.cancelButton = materialButton2;
    }

    /**
     * buttonAllow is checked before buttonCancel, and a missing button throws a
     * NullPointerException naming its ID. The root is cast only after both buttons are found, so a
     * root that is not a ConstraintLayout fails there with ClassCastException.
     */
    public static PermissionDialogBinding bind(View view) {
        int n = R.id.buttonAllow;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonAllow);
        if (materialButton != null) {
            n = R.id.buttonCancel;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonCancel);
            if (materialButton2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new PermissionDialogBinding(constraintLayout, materialButton, materialButton2);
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
