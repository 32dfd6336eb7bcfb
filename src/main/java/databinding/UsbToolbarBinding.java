/*
 * Wraps the toolbar layout's six children in typed fields. There is no inflate, so this binding is
 * only built from a view that is already inflated, as ActivityUsbAndSdCardBinding.bind does with
 * the view found under R.id.toolbar. bind looks up each ID in array order and throws
 * NullPointerException at the first miss.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The USB screen's toolbar (layout usb_toolbar, included as toolbar): back, title, search and layout switch. */
public final class UsbToolbarBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView ivArrowBack;
    @NonNull public final TextView tvHeading;
    @NonNull public final ImageView imgSearch;
    @NonNull public final ImageView storageSearch;
    @NonNull public final ImageView storageGrid;
    /**
     * The AppCompat SearchView, not android.widget.SearchView.
     */
    @NonNull public final SearchView searchInside;

    public UsbToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivArrowBack, @NonNull TextView tvHeading,
                             @NonNull ImageView imgSearch, @NonNull ImageView storageSearch, @NonNull ImageView storageGrid,
                             @NonNull SearchView searchInside) {
        this.root = root;
        this.ivArrowBack = ivArrowBack;
        this.tvHeading = tvHeading;
        this.imgSearch = imgSearch;
        this.storageSearch = storageSearch;
        this.storageGrid = storageGrid;
        this.searchInside = searchInside;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static UsbToolbarBinding bind(@NonNull View rootView) {
        // Positions match the casts below: 0 is ivArrowBack from iv_arrow_back, 1 tvHeading, 2
        // imgSearch, 3 storageSearch, 4 storageGrid and 5 searchInside.
        int[] ids = {R.id.iv_arrow_back, R.id.tvHeading, R.id.imgSearch, R.id.storageSearch, R.id.storageGrid, R.id.searchInside};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView must be a ConstraintLayout and searchInside an AppCompat SearchView, or the
        // casts throw ClassCastException; a framework SearchView under that ID would fail here.
        return new UsbToolbarBinding((ConstraintLayout) rootView, (ImageView) views[0], (TextView) views[1], (ImageView) views[2],
                (ImageView) views[3], (ImageView) views[4], (SearchView) views[5]);
    }
}
