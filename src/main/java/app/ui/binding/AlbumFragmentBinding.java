/*
 * Inflates the fragment_album layout and gathers its three required children, a bottom menu, an
 * empty-state item and a recycler list, into one object whose getRoot returns the inflated
 * ConstraintLayout. The bottom menu and empty-state views are wrapped by their own binding
 * classes' bind methods before the outer binding is built. Any absent child stops construction
 * with a NullPointerException that names its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class AlbumFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomMenuBinding bottomMenu;
    public final TextItemBinding emptyLayout;
    public final RecyclerView mediaList;

    public AlbumFragmentBinding(ConstraintLayout constraintLayout, BottomMenuBinding bottomMenuBinding, TextItemBinding textItemBinding, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.bottomMenu = bottomMenuBinding;
        this.emptyLayout = textItemBinding;
        this.mediaList = recyclerView;
    }

    /**
     * When bl is true the new view is added to viewGroup before any lookup, so viewGroup must be
     * non-null in that case. The view also stays attached if a later lookup throws.
     */
    public static AlbumFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.fragment_album, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        // n starts at the first required ID and moves to a later ID only on the branch where that
        // lookup fails, so the message names the first missing child; for example, a present
        // bottom menu with no emptyLayout leaves n at R.id.emptyLayout.
        int n = R.id.bottomMenu;
        View bottomMenuView = ViewBindings.findChildViewById(view, R.id.bottomMenu);
        if (bottomMenuView != null) {
            BottomMenuBinding bottomMenuBinding = BottomMenuBinding.bind(bottomMenuView);
            View emptyView = ViewBindings.findChildViewById(view, R.id.emptyLayout);
            if (emptyView != null) {
                TextItemBinding textItemBinding = TextItemBinding.bind(emptyView);
                // The mediaList field is filled from the view with ID mediaRecycleView.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mediaRecycleView);
                if (recyclerView != null) {
                    return new AlbumFragmentBinding((ConstraintLayout) view, bottomMenuBinding, textItemBinding, recyclerView);
                }
                n = R.id.mediaRecycleView;
            } else {
                n = R.id.emptyLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
