package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holder for the tabbed screen. toolbar and bannerAd are nested bindings rather than views, so
 * their views are reached through their own fields.
 */
public final class TabsPagerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull public final FrameLayout adContainer;

    @NonNull public final ProgressBar progress;
    @NonNull public final ConstraintLayout content;
    @NonNull public final BottomMenuBinding toolbar;
    @NonNull public final TabLayout tabs;


    @NonNull public final PlaylistItemBinding bannerAd;
    @NonNull public final ViewPager2 viewPager;

    public TabsPagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content,
            @NonNull BottomMenuBinding toolbar,
            @NonNull FrameLayout adContainer,
            @NonNull PlaylistItemBinding bannerAd,
            @NonNull ProgressBar progress,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.content = content;
        this.toolbar = toolbar;
        this.adContainer = adContainer;
        this.bannerAd = bannerAd;
        this.progress = progress;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
