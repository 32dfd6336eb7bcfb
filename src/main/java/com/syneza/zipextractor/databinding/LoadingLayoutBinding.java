package com.syneza.zipextractor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The loading row (loading_layout) as included in the archive screen under the id progressLayout. */
public final class LoadingLayoutBinding implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final ProgressBar loadingProgress;
    @NonNull public final TextView loadingText;

    public LoadingLayoutBinding(@NonNull LinearLayout root, @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText) {
        this.root = root;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loading_progress);
        TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loading_text);
        if (loadingProgress == null || loadingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(loadingProgress == null ? R.id.loading_progress : R.id.loading_text)));
        }
        return new LoadingLayoutBinding((LinearLayout) rootView, loadingProgress, loadingText);
    }
}
