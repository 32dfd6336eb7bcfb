/*
 * Binds activity_usb_and_sd_card by looking up six children from one ID array, turning the toolbar
 * and searchLayout views into nested bindings and casting the rest. The array's order is the
 * contract: each views index is cast to the type of the field it fills. A failed lookup stops the
 * loop with a NullPointerException naming that resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.StorageToolbarBinding;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * The USB drive screen (activity_usb_and_sd_card), also named app.ui.binding.ActivityUsbBinding: its toolbar, the
 * storage header whose search view the query listener reads (searchLayout), the path label, the list, the empty
 * view and the bottom menu of a selection.
 */
public final class ActivityUsbAndSdCardBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final UsbToolbarBinding toolbar;
    @NonNull public final StorageToolbarBinding searchLayout;
    @NonNull public final TextView pathText;
    @NonNull public final RecyclerView commonRecyclerView;
    @NonNull public final TextView emptyState;
    @NonNull public final ConstraintLayout cLBottomMenu;

    public ActivityUsbAndSdCardBinding(@NonNull ConstraintLayout root, @NonNull UsbToolbarBinding toolbar,
                                       @NonNull StorageToolbarBinding searchLayout, @NonNull TextView pathText,
                                       @NonNull RecyclerView commonRecyclerView, @NonNull TextView emptyState,
                                       @NonNull ConstraintLayout cLBottomMenu) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchLayout = searchLayout;
        this.pathText = pathText;
        this.commonRecyclerView = commonRecyclerView;
        this.emptyState = emptyState;
        this.cLBottomMenu = cLBottomMenu;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUsbAndSdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, with no parent, so the returned root must be attached by the caller.
        return bind(inflater.inflate(R.layout.activity_usb_and_sd_card, null, false));
    }

    @NonNull
    public static ActivityUsbAndSdCardBinding bind(@NonNull View rootView) {
        // Index 0 is toolbar, 1 searchLayout, 2 pathText, 3 commonRecyclerView, 4 emptyState and 5
        // CLBottomMenu; adding or moving an ID means moving the matching cast below.
        int[] ids = {R.id.toolbar, R.id.searchLayout, R.id.pathText, R.id.commonRecyclerView, R.id.emptyState, R.id.CLBottomMenu};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first miss throws, so IDs after it are never looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the view under that ID has another type; the two
        // nested bind calls run only after all six lookups have succeeded.
        return new ActivityUsbAndSdCardBinding((ConstraintLayout) rootView, UsbToolbarBinding.bind(views[0]),
                StorageToolbarBinding.bind(views[1]), (TextView) views[2], (RecyclerView) views[3], (TextView) views[4],
                (ConstraintLayout) views[5]);
    }
}
