/*
 * Holds typed references to the children of activity_read_compress_files and keeps the included
 * progress panel as its own binding. inflate hands the detached root to bind. bind checks the six
 * children in field order and throws through missing at the first absent one, so the constructor
 * runs only when all six are found.
 */
package com.syneza.zipextractor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.CompressLoadingBottomSheetBinding;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The archive contents screen (activity_read_compress_files): back arrow, title, done button, entry list, empty text and the progress panel. */
public final class ActivityReadCompressFilesBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView done;
    @NonNull public final RecyclerView rvFiles;
    @NonNull public final TextView emptyView;
    /**
     * A nested binding, not a view: the panel's widgets are reached through it, and its root is
     * the view that carries R.id.progressLayout in this layout.
     */
    @NonNull public final CompressLoadingBottomSheetBinding progressLayout;

    public ActivityReadCompressFilesBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView done, @NonNull RecyclerView rvFiles, @NonNull TextView emptyView, @NonNull CompressLoadingBottomSheetBinding progressLayout) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.done = done;
        this.rvFiles = rvFiles;
        this.emptyView = emptyView;
        this.progressLayout = progressLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReadCompressFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are not applied against a container, so
        // the caller attaches the returned root.
        View root = inflater.inflate(R.layout.activity_read_compress_files, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityReadCompressFilesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) return missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) return missing(rootView, id);
        id = R.id.done;
        TextView done = ViewBindings.findChildViewById(rootView, id);
        if (done == null) return missing(rootView, id);
        id = R.id.rvFiles;
        RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
        if (rvFiles == null) return missing(rootView, id);
        id = R.id.emptyView;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) return missing(rootView, id);
        id = R.id.progressLayout;
        // The include is found as a plain View because its concrete type belongs to the other
        // layout; a null here fails before the nested bind runs.
        View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (progressLayoutView == null) return missing(rootView, id);
        // The panel binding is built before the constructor call, so any failure inside it leaves
        // no ActivityReadCompressFilesBinding created.
        CompressLoadingBottomSheetBinding progressLayout = CompressLoadingBottomSheetBinding.bind(progressLayoutView);
        return new ActivityReadCompressFilesBinding((ConstraintLayout) rootView, ivBack, tvTitle, done, rvFiles, emptyView, progressLayout);
    }

    /**
     * Never returns: it always throws, and the type parameter lets bind return its call as an
     * ActivityReadCompressFilesBinding.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
