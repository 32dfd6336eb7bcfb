/*
 * Holds the views of the image and video screen so callers reach them as fields instead of looking
 * them up; each field is set once by the constructor and never changes. There is no inflate or
 * bind method here, so whatever builds this binding must pass in all ten views already found.
 * getRoot hands back the first constructor argument as the layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** The images and videos screen (activity_image), also named ImagesAndVideoBinding; app.imagegallery.ActivityImageBindingInflater inflates it. */
public final class ActivityImageBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout adLoading;
    @NonNull public final FrameLayout flAd;
    /**
     * The toolbar is kept as the binding of an included layout rather than as a single view, so
     * its own child views are reached one level down through it.
     */
    @NonNull public final RecentItemBinding toolbar;
    @NonNull public final ProgressBar progressbar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPagerMedia;
    @NonNull public final View loadingView;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final View layoutPermission;

    public ActivityImageBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout adLoading, @NonNull FrameLayout flAd, @NonNull RecentItemBinding toolbar, @NonNull ProgressBar progressbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPagerMedia, @NonNull View loadingView, @NonNull FloatingActionButton fab, @NonNull View layoutPermission) {
        this.root = root;
        this.adLoading = adLoading;
        this.flAd = flAd;
        this.toolbar = toolbar;
        this.progressbar = progressbar;
        this.tabLayout = tabLayout;
        this.viewPagerMedia = viewPagerMedia;
        this.loadingView = loadingView;
        this.fab = fab;
        this.layoutPermission = layoutPermission;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
