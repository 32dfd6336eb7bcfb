/*
 * Binds the error dialog layout. inflate makes a parentless tree, and bind checks that the action
 * button is present before wrapping it together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The player error dialog (dialog_error): a message and the action button. */
public final class DialogErrorBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final MaterialButton actionButton;

    public DialogErrorBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root is not attached to anything yet.
        View root = inflater.inflate(R.layout.dialog_error, null, false);
        return bind(root);
    }

    @NonNull
    public static DialogErrorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.actionButton;
        // Only the button is looked up and kept; the message text has no field in this binding.
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) return missing(rootView, id);
        return new DialogErrorBinding((ConstraintLayout) rootView, actionButton);
    }

    /**
     * Always throws; its message ends with the resource name of the id that was not found, such as
     * package:id/actionButton.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
