/*
 * Wraps an already-inflated bottom action-menu view and exposes its icons, labels and container
 * through public final fields. The static bind method is the only place shown that finds these
 * views. It checks each required ID in a fixed order, stops at the first one that is missing and
 * reports that ID by name. When every lookup succeeds, bind passes the found views to the
 * constructor, which stores them without further checks. The binding keeps no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class BottomMenuBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * bind passes the root itself here as well as to rootView, so content and rootView always hold
     * the same ConstraintLayout object.
     */
    public final ConstraintLayout content;

    public final ImageView ivCompress;

    public final ImageView ivDelete;

    public final ImageView ivExtract;

    public final ImageView ivRename;

    public final ImageView ivShare;

    /**
     * Filled from the child with ID llBottomMenu. The field is typed as plain View and bind
     * applies no cast, so a view of any type with that ID is accepted.
     */
    public final View bottomMenu;

    /**
     * Only four labels get fields. bind requires tvCompress and tvDelete to exist but passes
     * neither to the constructor.
     */
    public final TextView extractText;

    public final TextView renameText;

    public final TextView selectedText;

    public final TextView shareText;

    /**
     * Stores each argument unchanged, with no null or type checks. Only bind ensures that every
     * field is non-null.
     */
    public BottomMenuBinding(
        ConstraintLayout rootView,
        ConstraintLayout content,
        ImageView ivCompress,
        ImageView ivDelete,
        ImageView ivExtract,
        ImageView ivRename,
        ImageView ivShare,
        View bottomMenu,
        TextView extractText,
        TextView renameText,
        TextView selectedText,
        TextView shareText
    ) {
        this.rootView = rootView;
        this.content = content;
        this.ivCompress = ivCompress;
        this.ivDelete = ivDelete;
        this.ivExtract = ivExtract;
        this.ivRename = ivRename;
        this.ivShare = ivShare;
        this.bottomMenu = bottomMenu;
        this.extractText = extractText;
        this.renameText = renameText;
        this.selectedText = selectedText;
        this.shareText = shareText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds the given root view to the layout and returns an instance of {@link BottomMenuBinding}.
     */
    public static BottomMenuBinding bind(View rootView) {
        // id always holds the ID of the lookup just attempted. When a check fails, control drops
        // to the throw with id still naming that view. For example, if ivCompress and ivDelete are
        // found but ivExtract is null, id is R.id.ivExtract and the message names it.
        int id;

        // view groups
        final ConstraintLayout content = (ConstraintLayout) rootView;

        // attached views
        id = R.id.ivCompress;
        // findChildViewById searches the root's descendants. The ImageView cast throws
        // ClassCastException if the view with this ID has a different type.
        final ImageView ivCompress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCompress);
        if (ivCompress != null) {
            id = R.id.ivDelete;
            final ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDelete);
            if (ivDelete != null) {
                id = R.id.ivExtract;
                final ImageView ivExtract = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivExtract);
                if (ivExtract != null) {
                    id = R.id.ivRename;
                    final ImageView ivRename = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivRename);
                    if (ivRename != null) {
                        id = R.id.ivShare;
                        final ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivShare);
                        if (ivShare != null) {
                            id = R.id.llBottomMenu;
                            final View llBottomMenu = ViewBindings.findChildViewById(rootView, R.id.llBottomMenu);
                            if (llBottomMenu != null) {
                                id = R.id.tvCompress;
                                // Checked for presence only. A layout without tvCompress fails
                                // bind even though the binding never exposes it.
                                final TextView tvCompress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCompress);
                                if (tvCompress != null) {
                                    id = R.id.tvDelete;
                                    final TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDelete);
                                    if (tvDelete != null) {
                                        id = R.id.tvExtract;
                                        final TextView tvExtract = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvExtract);
                                        if (tvExtract != null) {
                                            id = R.id.tvRename;
                                            final TextView tvRename = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRename);
                                            if (tvRename != null) {
                                                id = R.id.tvSelected;
                                                final TextView tvSelected = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSelected);
                                                if (tvSelected != null) {
                                                    id = R.id.tvShare;
                                                    final TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvShare);
                                                    if (tvShare != null) {

                                                        // IDs map to fields by position. ivCompress becomes
                                                        // ivCompress and llBottomMenu becomes bottomMenu,
                                                        // and the four stored labels follow the same
                                                        // pattern.
                                                        return new BottomMenuBinding((ConstraintLayout) rootView, content,
                                                            ivCompress, ivDelete, ivExtract, ivRename, ivShare, llBottomMenu,
                                                            tvExtract, tvRename, tvSelected, tvShare);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form, so the message shows the layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
