package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
