/*
 * Inflates the rename_bottom_sheet layout and exposes its root, a nested binding for the
 * bottomSheetButtonsRename container, the llCrossIcon layout and the tvFileRename edit text.
 * inflate checks seven IDs in order and keeps three of them. It throws a NullPointerException
 * naming the first missing ID. rootView and content end up as the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class RenameBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final PermissionDialogBinding bottomSheetButtons;

    /**
     * inflate fills this field with the root itself, not with a child view.
     */
    public final ConstraintLayout content;

    public final LinearLayout crossIconLayout;

    /**
     * Comes from ID tvFileRename. Despite the tv prefix, that view must be an AppCompatEditText,
     * or the cast in inflate throws ClassCastException.
     */
    public final AppCompatEditText renameEditText;

    public RenameBottomSheetBinding(
        ConstraintLayout rootView,
        PermissionDialogBinding bottomSheetButtons,
        ConstraintLayout content,
        LinearLayout crossIconLayout,
        AppCompatEditText renameEditText
    ) {
        this.rootView = rootView;
        this.bottomSheetButtons = bottomSheetButtons;
        this.content = content;
        this.crossIconLayout = crossIconLayout;
        this.renameEditText = renameEditText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link RenameBottomSheetBinding} from the given {@link LayoutInflater}.
     */
    public static RenameBottomSheetBinding inflate(LayoutInflater inflater) {
        // Detached inflation with a null parent: root layout_ attributes are not applied, and the
        // caller must attach getRoot().
        final View rootView = inflater.inflate(R.layout.rename_bottom_sheet, null, false);
        // Holds the ID being checked. If llCrossIcon is found but lledttext is null, id is
        // R.id.lledttext and the message names it.
        int id;

        // view groups
        id = R.id.bottomSheetButtonsRename;
        final View bottomSheetButtonsView = ViewBindings.findChildViewById(rootView, R.id.bottomSheetButtonsRename);
        if (bottomSheetButtonsView != null) {
            // Uses the same binder as the delete sheet's button container. It runs before the
            // other lookups, so an exception from it surfaces first.
            final PermissionDialogBinding bottomSheetButtons = PermissionDialogBinding.bind(bottomSheetButtonsView);

            // attached views
            id = R.id.llCrossIcon;
            final LinearLayout crossIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCrossIcon);
            if (crossIconLayout != null) {
                id = R.id.lledttext;
                // lledttext, llrenametext, tvFileRenameText and tvRenameText are required but
                // discarded after their null checks.
                final LinearLayout lledttext = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lledttext);
                if (lledttext != null) {
                    id = R.id.llrenametext;
                    final LinearLayout llrenametext = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llrenametext);
                    if (llrenametext != null) {
                        id = R.id.tvFileRename;
                        final AppCompatEditText renameEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.tvFileRename);
                        if (renameEditText != null) {
                            id = R.id.tvFileRenameText;
                            final AppCompatTextView tvFileRenameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvFileRenameText);
                            if (tvFileRenameText != null) {
                                id = R.id.tvRenameText;
                                final AppCompatTextView tvRenameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvRenameText);
                                if (tvRenameText != null) {

                                    // The same cast root is passed twice, so rootView and content
                                    // refer to one object. The cast throws ClassCastException if
                                    // the layout root is another type.
                                    return new RenameBottomSheetBinding((ConstraintLayout) rootView, bottomSheetButtons,
                                        (ConstraintLayout) rootView, crossIconLayout, renameEditText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into package:type/name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
