/*
 * Holds references to the views of an explorer screen: an app bar and search bar, a content area
 * with a fragment container, a refreshable list with two progress indicators and an empty-state
 * view, plus nested bindings for a bottom menu, a recent entry and eight menu tiles. The class has
 * no inflate or bind method, so whoever builds it must find every view and pass each one in the
 * constructor's positional order. getRoot returns the first constructor argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ExplorerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout appBar;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final BottomMenuBinding bottomMenu;
    public final ConstraintLayout searchBar;
    public final FrameLayout fragmentContainer;
    /**
     * recentItem is a PlaylistItemBinding, whose fields point at different views depending on that
     * object's variant, so check its variant before relying on the type of a field.
     */
    public final PlaylistItemBinding recentItem;
    /**
     * Tiles menuItem1 through menuItem8 are filled from the eight MediaItemLayoutBinding arguments
     * in the same order.
     */
    public final MediaItemLayoutBinding menuItem1;
    public final MediaItemLayoutBinding menuItem2;
    public final MediaItemLayoutBinding menuItem3;
    public final MediaItemLayoutBinding menuItem4;
    public final MediaItemLayoutBinding menuItem5;
    public final MediaItemLayoutBinding menuItem6;
    public final MediaItemLayoutBinding menuItem7;
    public final MediaItemLayoutBinding menuItem8;
    public final View overlay;
    public final ImageView ivIcon;
    /**
     * Both indicators share the ProgressBar type: the first ProgressBar argument becomes
     * loadingBar and the second becomes progressBar.
     */
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView search;
    public final TextView title;
    public final ConstraintLayout emptyView;
    public final TextView text;
    public final AppCompatTextView textView;
    /**
     * Fields view through view4 take the constructor parameters named view3 through view6, and
     * overlay takes view2, so parameter names are offset from field names.
     */
    public final View view;
    public final View view2;
    public final View view3;
    public final View view4;

    /**
     * Assigns all thirty-one arguments in order with no null checks. Five are ConstraintLayouts
     * and six are plain Views, so a misordered call still compiles and binds the wrong views to
     * fields without any error.
     */
    public ExplorerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view, BottomMenuBinding bottomMenuBinding, ConstraintLayout constraintLayout4, FrameLayout frameLayout, PlaylistItemBinding playlistItemBinding, MediaItemLayoutBinding mediaItemLayoutBinding, MediaItemLayoutBinding mediaItemLayoutBinding2, MediaItemLayoutBinding mediaItemLayoutBinding3, MediaItemLayoutBinding mediaItemLayoutBinding4, MediaItemLayoutBinding mediaItemLayoutBinding5, MediaItemLayoutBinding mediaItemLayoutBinding6, MediaItemLayoutBinding mediaItemLayoutBinding7, MediaItemLayoutBinding mediaItemLayoutBinding8, View view2, ImageView imageView, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout5, TextView textView3, AppCompatTextView appCompatTextView, View view3, View view4, View view5, View view6) {
        this.rootView = constraintLayout;
        this.appBar = constraintLayout2;
        this.contentLayout = constraintLayout3;
        this.divider = view;
        this.bottomMenu = bottomMenuBinding;
        this.searchBar = constraintLayout4;
        this.fragmentContainer = frameLayout;
        this.recentItem = playlistItemBinding;
        this.menuItem1 = mediaItemLayoutBinding;
        this.menuItem2 = mediaItemLayoutBinding2;
        this.menuItem3 = mediaItemLayoutBinding3;
        this.menuItem4 = mediaItemLayoutBinding4;
        this.menuItem5 = mediaItemLayoutBinding5;
        this.menuItem6 = mediaItemLayoutBinding6;
        this.menuItem7 = mediaItemLayoutBinding7;
        this.menuItem8 = mediaItemLayoutBinding8;
        this.overlay = view2;
        this.ivIcon = imageView;
        this.loadingBar = progressBar;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.search = textView;
        this.title = textView2;
        this.emptyView = constraintLayout5;
        this.text = textView3;
        this.textView = appCompatTextView;
        this.view = view3;
        this.view2 = view4;
        this.view3 = view5;
        this.view4 = view6;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
