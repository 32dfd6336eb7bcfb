/*
 * Holds the views of one inflated internal storage screen as final fields that the constructor
 * sets once; getRoot returns the top ConstraintLayout. This class has no inflate or bind of its
 * own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The internal storage screen (activity_analyze_tab), also named InternalStorageBinding and ActivityInternalStorageBinding; app.storage.ActivityAnalyzeTabInflater inflates it. */
public final class ActivityAnalyzeTabBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    /**
     * bottomMenu, emptyLayout and toolbar are nested bindings of included layouts, not plain
     * views.
     */
    @NonNull public final BottomMenuBinding bottomMenu;
    @NonNull public final ConstraintLayout adLoading;
    @NonNull public final ImageView addressMobileIcon;
    /**
     * Despite its name this field is a RecyclerView, the type the constructor requires.
     */
    @NonNull public final RecyclerView addressStorageText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextItemBinding emptyLayout;
    @NonNull public final FrameLayout nativeAdContainer;
    @NonNull public final StorageToolbarBinding toolbar;
    @NonNull public final ProgressBar progressBar;

    public ActivityAnalyzeTabBinding(@NonNull ConstraintLayout root, @NonNull BottomMenuBinding bottomMenu, @NonNull ConstraintLayout adLoading, @NonNull ImageView addressMobileIcon, @NonNull RecyclerView addressStorageText, @NonNull RecyclerView recyclerView, @NonNull TextItemBinding emptyLayout, @NonNull FrameLayout nativeAdContainer, @NonNull StorageToolbarBinding toolbar, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.bottomMenu = bottomMenu;
        this.adLoading = adLoading;
        this.addressMobileIcon = addressMobileIcon;
        this.addressStorageText = addressStorageText;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.nativeAdContainer = nativeAdContainer;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull View getRoot() {
        // Returns the same root ConstraintLayout that was passed to the constructor.
        return root;
    }
}
