/*
 * Holds a list screen's header views as typed fields, and bind is the way in from an already
 * inflated tree. It looks up the seven children from a table of ids, stopping at the first one
 * that is missing, and then passes them to the constructor cast by position. Other bindings, such
 * as the file viewer's, call bind on the header view they find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * The storage header of a list screen (id headerStorage): back arrow, title, search, select-all,
 * layout switch and info icons. FolderItemBindingInflater builds it.
 */
public final class EmptyStateBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView changeLayout;
    @NonNull public final ImageView ivArrowBack;
    @NonNull public final ImageView ivInfo;
    @NonNull public final ImageView ivSearch;
    @NonNull public final SearchView searchView;
    @NonNull public final ImageView selectAllButton;
    @NonNull public final TextView tvTitle;

    public EmptyStateBinding(@NonNull ConstraintLayout root, @NonNull ImageView changeLayout,
                             @NonNull ImageView ivArrowBack, @NonNull ImageView ivInfo,
                             @NonNull ImageView ivSearch, @NonNull SearchView searchView,
                             @NonNull ImageView selectAllButton, @NonNull TextView tvTitle) {
        this.root = root;
        this.changeLayout = changeLayout;
        this.ivArrowBack = ivArrowBack;
        this.ivInfo = ivInfo;
        this.ivSearch = ivSearch;
        this.searchView = searchView;
        this.selectAllButton = selectAllButton;
        this.tvTitle = tvTitle;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    /** Binds an inflated list header (layout list_header), as a screen that includes it does. */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // The order of ids fixes each view's index: 0 changeLayout, 1 back arrow, 2 info, 3 search
        // icon, 4 search view, 5 select-all, 6 the title (tvName). Reordering this array without
        // changing the casts below swaps views or throws ClassCastException.
        int[] ids = {R.id.changeLayout, R.id.iv_arrow_back, R.id.ivInfo, R.id.ivSearch, R.id.search_view, R.id.selectAllButton, R.id.tvName};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message uses the resource name of the failing id; for example, it ends in
                // :id/search_view when index 4 is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast matches a table position: the title is a TextView, the search view a
        // SearchView, and all the others ImageView.
        return new EmptyStateBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2],
                (ImageView) views[3], (SearchView) views[4], (ImageView) views[5], (TextView) views[6]);
    }
}
