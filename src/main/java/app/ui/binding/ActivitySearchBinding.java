/*
 * Holds the search screen's views as final fields for the lifetime of the binding. Construction is
 * left to an outside inflater, which must have found every view first, because there is no bind
 * check in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The search screen (activity_search); app.actions.ActivitySearchInflater inflates it. */
public final class ActivitySearchBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    /**
     * Three fields are themselves bindings of included layouts (bottom menu, empty layout and
     * search header), so their inner views are reached one level down. The search header is a
     * DuplicateItemBinding built with its header constructor, whose row fields are null.
     */
    @NonNull public final BottomMenuBinding CLBottomMenu;
    @NonNull public final ConstraintLayout adLoading;
    @NonNull public final TextItemBinding emptyLayout;
    @NonNull public final FrameLayout flAd;
    @NonNull public final DuplicateItemBinding searchToolbar;
    @NonNull public final RecyclerView lazyLayoutList;
    @NonNull public final ProgressBar progressbar;

    public ActivitySearchBinding(@NonNull ConstraintLayout root, @NonNull BottomMenuBinding CLBottomMenu, @NonNull ConstraintLayout adLoading, @NonNull TextItemBinding emptyLayout, @NonNull FrameLayout flAd, @NonNull DuplicateItemBinding searchToolbar, @NonNull RecyclerView lazyLayoutList, @NonNull ProgressBar progressbar) {
        this.root = root;
        this.CLBottomMenu = CLBottomMenu;
        this.adLoading = adLoading;
        this.emptyLayout = emptyLayout;
        this.flAd = flAd;
        this.searchToolbar = searchToolbar;
        this.lazyLayoutList = lazyLayoutList;
        this.progressbar = progressbar;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
