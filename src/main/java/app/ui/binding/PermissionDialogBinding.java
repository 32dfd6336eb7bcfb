package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.google.android.material.button.MaterialButton;

import util.ViewLookup;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class PermissionDialogBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton allowButton;
    public final MaterialButton cancelButton;

    public PermissionDialogBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2) {
        this.rootView = constraintLayout;
        this.allowButton = materialButton;
        this.cancelButton = materialButton2;
    }

    /**
     * Binds a view that is already inflated; nothing is inflated or attached here. Both buttons
     * must be found, and n names the missing one in the exception.
     */
    public static PermissionDialogBinding bind(View view) {
        int n = R.ViewIdRes.buttonAllow;
        MaterialButton materialButton = (MaterialButton) ViewLookup.findChildViewById(view, R.ViewIdRes.buttonAllow);
        if (materialButton != null) {
            n = R.ViewIdRes.buttonCancel;
            MaterialButton materialButton2 = (MaterialButton) ViewLookup.findChildViewById(view, R.ViewIdRes.buttonCancel);
            if (materialButton2 != null) {
                // The cast runs only after both buttons exist. The bound view must be a
                // ConstraintLayout or this throws ClassCastException.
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
