/*
 * Maps the views of activity_audio_compress onto typed final fields. inflate creates the layout
 * and passes it to bind. bind looks up each required child by id, in a fixed order, wrapping
 * included layouts in their own bindings. The first id it cannot find makes it throw rather than
 * return a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The audio, compressed and APK files screen (activity_audio_compress): toolbar, file list, empty text, progress, ad frame, the selection menu and the overlay. */
public final class ActivityBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final StorageToolbarBinding toolbar;
    @NonNull public final RecyclerView commonRecyclerView;
    @NonNull public final TextItemBinding emptyView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final FrameLayout flAd;
    @NonNull public final BottomMenuBinding bottomOptions;
    @NonNull public final View overlayView;

    /**
     * Several parameters are stored under other field names: recyclerView becomes
     * commonRecyclerView, emptyLayout becomes emptyView, and bottomMenu becomes bottomOptions.
     */
    public ActivityBinding(@NonNull ConstraintLayout root, @NonNull StorageToolbarBinding toolbar, @NonNull RecyclerView recyclerView, @NonNull TextItemBinding emptyLayout, @NonNull ProgressBar progressBar, @NonNull FrameLayout flAd, @NonNull BottomMenuBinding bottomMenu, @NonNull View overlayView) {
        this.root = root;
        this.toolbar = toolbar;
        this.commonRecyclerView = recyclerView;
        this.emptyView = emptyLayout;
        this.progressBar = progressBar;
        this.flAd = flAd;
        this.bottomOptions = bottomMenu;
        this.overlayView = overlayView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must set the
        // returned root as the content view.
        View root = inflater.inflate(R.layout.activity_audio_compress, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so missing can name the view that
        // failed.
        int id;
        id = R.id.headerStorage;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        // missing always throws; its generic return type only lets the call stand in a return
        // statement of any type.
        if (toolbarView == null) return missing(rootView, id);
        // headerStorage is an included layout, so its view is wrapped by
        // StorageToolbarBinding.bind rather than stored directly.
        StorageToolbarBinding toolbar = StorageToolbarBinding.bind(toolbarView);
        id = R.id.commonRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        id = R.id.emptyLayout;
        View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayoutView == null) return missing(rootView, id);
        TextItemBinding emptyLayout = TextItemBinding.bind(emptyLayoutView);
        id = R.id.progressbar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) return missing(rootView, id);
        id = R.id.fl_ad;
        FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
        if (flAd == null) return missing(rootView, id);
        id = R.id.CLBottomMenu;
        View bottomMenuView = ViewBindings.findChildViewById(rootView, id);
        if (bottomMenuView == null) return missing(rootView, id);
        BottomMenuBinding bottomMenu = BottomMenuBinding.bind(bottomMenuView);
        id = R.id.overlayView;
        View overlayView = ViewBindings.findChildViewById(rootView, id);
        if (overlayView == null) return missing(rootView, id);
        // The root view is cast to ConstraintLayout, so the layout's top element must be one, or
        // the cast throws ClassCastException.
        return new ActivityBinding((ConstraintLayout) rootView, toolbar, recyclerView, emptyLayout, progressBar, flAd, bottomMenu, overlayView);
    }

    private static <T> T missing(View rootView, int id) {
        // getResourceName gives the id's full package:type/name form, which makes the thrown
        // message point at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
