/*
 * Inflates fragment_media and binds a bottom menu, an empty-state text and a media list, attaching
 * the view to viewGroup first when bl is true. Unlike AlbumFragmentBinding, it builds the
 * empty-state binding by wrapping the found view directly as a TextView rather than by calling a
 * bind method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class MediaFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomMenuBinding bottomMenu;
    public final TextItemBinding emptyLayout;
    public final RecyclerView mediaRecycleView;

    public MediaFragmentBinding(ConstraintLayout constraintLayout, BottomMenuBinding bottomMenuBinding, TextItemBinding textItemBinding, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.bottomMenu = bottomMenuBinding;
        this.emptyLayout = textItemBinding;
        this.mediaRecycleView = recyclerView;
    }

    /**
     * bl true requires a non-null viewGroup, because addView is called on it before any lookup.
     */
    public static MediaFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.fragment_media, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        // Only the failing branches move n, so the message names bottomMenu, emptyLayout or
        // mediaRecycleView, whichever is absent first.
        int n = R.id.bottomMenu;
        View bottomMenuView = ViewBindings.findChildViewById(view, R.id.bottomMenu);
        if (bottomMenuView != null) {
            BottomMenuBinding bottomMenuBinding = BottomMenuBinding.bind(bottomMenuView);
            View emptyView = ViewBindings.findChildViewById(view, R.id.emptyLayout);
            if (emptyView != null) {
                // This is a direct cast: the emptyLayout view must itself be a TextView, or a
                // ClassCastException is thrown in place of a missing-view error.
                TextItemBinding textItemBinding = new TextItemBinding((TextView) emptyView);
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mediaRecycleView);
                if (recyclerView != null) {
                    return new MediaFragmentBinding(constraintLayout, bottomMenuBinding, textItemBinding, recyclerView);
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
