/*
 * Wraps an already-inflated storage toolbar view and exposes its back arrow, icon views, search
 * view and title text through final fields. bind requires ten IDs, checked in order starting with
 * a ConstraintLayout Barrier that it verifies but does not keep, and then calls the first
 * constructor. A second constructor fills the same fields from arguments in a different order.
 * Most fields are declared as plain View, so callers must cast them to use ImageView or SearchView
 * methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class StorageToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * ivArrowBack and tvStorage keep specific types. The other seven child fields are View so that
     * both constructors, whose argument types differ, can assign them.
     */
    public final ImageView ivArrowBack;

    public final View ivInfo;

    public final View ivMenu;

    public final View searchView;

    public final View selectAllButton;

    public final View storageGrid;

    public final View storageMenu;

    public final View storageSearch;

    public final TextView tvStorage;

    /**
     * Called by bind. The ImageView and SearchView arguments are widened to View on assignment,
     * and nothing is checked or copied.
     */
    public StorageToolbarBinding(
        ConstraintLayout rootView,
        ImageView ivArrowBack,
        ImageView ivInfo,
        ImageView ivMenu,
        SearchView searchView,
        ImageView selectAllButton,
        ImageView storageGrid,
        ImageView storageMenu,
        ImageView storageSearch,
        TextView tvStorage
    ) {
        this.rootView = rootView;
        this.ivArrowBack = ivArrowBack;
        this.ivInfo = ivInfo;
        this.ivMenu = ivMenu;
        this.searchView = searchView;
        this.selectAllButton = selectAllButton;
        this.storageGrid = storageGrid;
        this.storageMenu = storageMenu;
        this.storageSearch = storageSearch;
        this.tvStorage = tvStorage;
    }

    // Overload that fills the same fields from text views.
    public StorageToolbarBinding(
        ConstraintLayout rootView,
        TextView tvStorage,
        TextView ivInfo,
        TextView ivMenu,
        View selectAllButton,
        TextView storageGrid,
        TextView storageMenu,
        ImageView ivArrowBack,
        TextView storageSearch,
        TextView searchView
    ) {
        this.rootView = rootView;
        this.tvStorage = tvStorage;
        this.ivInfo = ivInfo;
        this.ivMenu = ivMenu;
        this.selectAllButton = selectAllButton;
        this.storageGrid = storageGrid;
        this.storageMenu = storageMenu;
        this.ivArrowBack = ivArrowBack;
        this.storageSearch = storageSearch;
        this.searchView = searchView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds the given root view to the layout and returns an instance of {@link StorageToolbarBinding}.
     */
    public static StorageToolbarBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. If barrier and iv_arrow_back are found but
        // ivInfo is null, id is R.id.ivInfo at the throw.
        int id;

        // attached views
        id = R.id.barrier;
        // Looked up first and only for presence. A layout without the Barrier fails bind before
        // any other view is checked.
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier != null) {
            id = R.id.iv_arrow_back;
            // Snake_case IDs such as iv_arrow_back and iv_menu map to camelCase locals here. Each
            // cast throws ClassCastException if the view has another type.
            final ImageView ivArrowBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow_back);
            if (ivArrowBack != null) {
                id = R.id.ivInfo;
                final ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivInfo);
                if (ivInfo != null) {
                    id = R.id.iv_menu;
                    final ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_menu);
                    if (ivMenu != null) {
                        id = R.id.search_view;
                        // This is the androidx.appcompat SearchView. A platform
                        // android.widget.SearchView with this ID would fail the cast.
                        final SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, R.id.search_view);
                        if (searchView != null) {
                            id = R.id.selectAllButton;
                            final ImageView selectAllButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selectAllButton);
                            if (selectAllButton != null) {
                                id = R.id.storageGrid;
                                final ImageView storageGrid = (ImageView) ViewBindings.findChildViewById(rootView, R.id.storageGrid);
                                if (storageGrid != null) {
                                    id = R.id.storageMenu;
                                    final ImageView storageMenu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.storageMenu);
                                    if (storageMenu != null) {
                                        id = R.id.storageSearch;
                                        final ImageView storageSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.storageSearch);
                                        if (storageSearch != null) {
                                            id = R.id.tvStorage;
                                            final TextView tvStorage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStorage);
                                            if (tvStorage != null) {

                                                // The root is cast to ConstraintLayout only here,
                                                // after all ten lookups succeed.
                                                return new StorageToolbarBinding((ConstraintLayout) rootView, ivArrowBack,
                                                    ivInfo, ivMenu, searchView, selectAllButton, storageGrid, storageMenu,
                                                    storageSearch, tvStorage);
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
        // Reached when a lookup returned null. The message carries the package:type/name form of
        // the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
