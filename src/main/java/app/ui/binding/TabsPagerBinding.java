/*
 * Binds the tabbed documents layout. It holds a content area, a toolbar and a header, plus an ad
 * frame, a progress bar, a TabLayout and a ViewPager2; the toolbar and header are each wrapped in
 * their own nested binding. inflate looks up seven ids in order and throws at the first missing
 * one with its resource name. Included layouts are found as plain Views and then passed to
 * BottomMenuBinding.bind or PlaylistItemBinding.bindToolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull public final FrameLayout flAd;

    @NonNull public final ProgressBar progress;
    @NonNull public final ConstraintLayout content;
    /**
     * Wraps the view found under CLBottomMenu.
     */
    @NonNull public final BottomMenuBinding toolbar;
    @NonNull public final TabLayout tabLayout;


    /**
     * Filled from the view with id header through PlaylistItemBinding.bindToolbar.
     */
    @NonNull public final PlaylistItemBinding bannerAd;
    @NonNull public final ViewPager2 viewPager;

    public TabsPagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout content,
            @NonNull BottomMenuBinding toolbar,
            @NonNull FrameLayout flAd,
            @NonNull PlaylistItemBinding bannerAd,
            @NonNull ProgressBar progress,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.content = content;
        this.toolbar = toolbar;
        this.flAd = flAd;
        this.bannerAd = bannerAd;
        this.progress = progress;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    /** Inflates activity_document, the documents screen with its tabs. */
    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_document, null, false);
        int id;
        // Each lookup assigns id first, so the throw that follows names the id that was searched
        // for.
        id = R.id.content_view;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.CLBottomMenu;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // bind runs straight after its view is found and before fl_ad is checked, so the nested
        // binding is built even if a later lookup fails.
        BottomMenuBinding toolbar = BottomMenuBinding.bind(toolbarView);
        id = R.id.fl_ad;
        FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
        if (flAd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.header;
        View bannerAdView = ViewBindings.findChildViewById(rootView, id);
        if (bannerAdView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Same pattern as the toolbar: only a non-null header view reaches bindToolbar.
        PlaylistItemBinding bannerAd = PlaylistItemBinding.bindToolbar(bannerAdView);
        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast last. The remaining arguments follow the lookup order: content,
        // toolbar, flAd, bannerAd, progress, tabLayout, viewPager.
        return new TabsPagerBinding((ConstraintLayout) rootView, content, toolbar, flAd, bannerAd, progress, tabLayout, viewPager);
    }
}
