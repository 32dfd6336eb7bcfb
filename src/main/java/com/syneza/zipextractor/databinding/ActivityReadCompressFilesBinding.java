package com.syneza.zipextractor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The archive screen (activity_read_compress_files): the entry list, its title, back and extract buttons. */
public final class ActivityReadCompressFilesBinding implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final RecyclerView rvFiles;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView done;
    @NonNull public final TextView emptyView;
    @NonNull public final LoadingLayoutBinding progressLayout;

    public ActivityReadCompressFilesBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvFiles, @NonNull TextView tvTitle, @NonNull ImageView ivBack, @NonNull TextView done, @NonNull TextView emptyView, @NonNull LoadingLayoutBinding progressLayout) {
        this.root = root;
        this.rvFiles = rvFiles;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.done = done;
        this.emptyView = emptyView;
        this.progressLayout = progressLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityReadCompressFilesBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_read_compress_files, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityReadCompressFilesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rvFiles;
        RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
        if (rvFiles == null) return missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) return missing(rootView, id);
        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) return missing(rootView, id);
        id = R.id.done;
        TextView done = ViewBindings.findChildViewById(rootView, id);
        if (done == null) return missing(rootView, id);
        id = R.id.emptyView;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) return missing(rootView, id);
        id = R.id.progressLayout;
        View progressLayout = ViewBindings.findChildViewById(rootView, id);
        if (progressLayout == null) return missing(rootView, id);
        return new ActivityReadCompressFilesBinding((LinearLayout) rootView, rvFiles, tvTitle, ivBack, done, emptyView, LoadingLayoutBinding.bind(progressLayout));
    }

    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
