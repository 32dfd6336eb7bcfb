/*
 * Binds the documents tab layout. inflate creates the tree against an optional parent and passes
 * it to bind, which finds the list and the two empty-state blocks. Each block is found as a plain
 * view and then wrapped by TextItemBinding.bind, so its inner views are checked too. The first
 * absent view stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** A documents tab (fragment_all), also named FragmentDocumentsBinding: the file list and its empty-state texts. */
public final class FragmentAllBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextItemBinding emptyState;
    @NonNull public final TextItemBinding emptyLayout;

    public FragmentAllBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull TextItemBinding emptyState, @NonNull TextItemBinding emptyLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters at this point; it receives the view
        // through addView below when attachToParent is true, and in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        id = R.id.emptyState;
        View emptyStateView = ViewBindings.findChildViewById(rootView, id);
        if (emptyStateView == null) return missing(rootView, id);
        // Each block is wrapped right after it is looked up, so a missing child inside emptyState
        // is reported before emptyLayout is even searched.
        TextItemBinding emptyState = TextItemBinding.bind(emptyStateView);
        id = R.id.emptyLayout;
        View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayoutView == null) return missing(rootView, id);
        TextItemBinding emptyLayout = TextItemBinding.bind(emptyLayoutView);
        return new FragmentAllBinding((ConstraintLayout) rootView, recyclerView, emptyState, emptyLayout);
    }

    /**
     * Always throws; bind uses it as a return value so each early exit returns the binding type.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
