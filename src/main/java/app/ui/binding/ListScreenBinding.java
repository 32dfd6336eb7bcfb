/*
 * Bundles a list screen's root, a content area, a RecyclerView and three nested bindings for the
 * toolbar, header and empty state. Only a constructor is provided, so callers build the nested
 * bindings first and pass them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final RecyclerView recycler;

    /**
     * A BottomMenuBinding, the same type TabsPagerBinding builds from its CLBottomMenu view.
     */
    @NonNull public final BottomMenuBinding toolbar;

    @NonNull public final TextItemBinding header;

    @NonNull public final EmptyStateBinding emptyState;

    /**
     * toolbar comes second in the parameter list although its field is declared later; each field
     * is assigned by name, so this has no effect.
     */
    public ListScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull BottomMenuBinding toolbar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recycler,
            @NonNull TextItemBinding header,
            @NonNull EmptyStateBinding emptyState
    ) {
        this.root = root;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.recycler = recycler;
        this.header = header;
        this.emptyState = emptyState;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
