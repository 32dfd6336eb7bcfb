/*
 * Inflates the delete_bottom_sheet layout and keeps its root plus a nested binding for its button
 * container. inflate checks that the container and two text views exist, builds the nested binding
 * with PermissionDialogBinding.bind, and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class DeleteBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final PermissionDialogBinding bottomSheetButtons;

    public DeleteBottomSheetBinding(
        ConstraintLayout rootView,
        PermissionDialogBinding bottomSheetButtons
    ) {
        this.rootView = rootView;
        this.bottomSheetButtons = bottomSheetButtons;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link DeleteBottomSheetBinding} from the given {@link LayoutInflater}.
     */
    public static DeleteBottomSheetBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached tree whose root layout_
        // attributes are not applied. The caller must attach getRoot() itself.
        final View rootView = inflater.inflate(R.layout.delete_bottom_sheet, null, false);
        int id;

        // view groups
        id = R.id.bottomSheetButtons;
        final View bottomSheetButtonsView = ViewBindings.findChildViewById(rootView, R.id.bottomSheetButtons);
        if (bottomSheetButtonsView != null) {
            // The nested binding is built before deleteText and tvRenameText are checked, so any
            // exception from bind surfaces ahead of a missing-text error.
            final PermissionDialogBinding bottomSheetButtons = PermissionDialogBinding.bind(bottomSheetButtonsView);

            // attached views
            id = R.id.deleteText;
            final TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.deleteText);
            // deleteText and tvRenameText must exist but are discarded after their null checks.
            if (deleteText != null) {
                id = R.id.tvRenameText;
                final TextView tvRenameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRenameText);
                if (tvRenameText != null) {

                    return new DeleteBottomSheetBinding((ConstraintLayout) rootView, bottomSheetButtons);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
