package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * Views of the audio / archive / APK list screen (layout activity_storage_files).
 */
public final class ActivityBinding implements ViewBinding {

    /** The screen's toolbar (the storage_toolbar include). */
    public static final class Toolbar {
        public final View root;
        public final ImageView ivArrowBack;
        public final ImageView ivInfo;
        public final ImageView ivMenu;
        public final ImageView storageMenu;
        public final ImageView storageSearch;
        public final TextView tvStorage;
        public final SearchView fileSearchView;

        Toolbar(View root) {
            this.root = root;
            ivArrowBack = root.findViewById(R.id.iv_arrow_back);
            ivInfo = root.findViewById(R.id.ivInfo);
            ivMenu = root.findViewById(R.id.iv_menu);
            storageMenu = root.findViewById(R.id.storageMenu);
            storageSearch = root.findViewById(R.id.storageSearch);
            tvStorage = root.findViewById(R.id.tvStorage);
            fileSearchView = root.findViewById(R.id.search_view);
        }
    }

    /** The empty-list message. */
    public static final class EmptyView {
        public final View root;
        public final TextView textView;

        EmptyView(View root) {
            this.root = root;
            textView = root.findViewById(R.id.emptyText);
        }
    }

    public final View root;
    public final Toolbar toolbar;
    public final FrameLayout flAd;
    public final ProgressBar progressBar;
    public final EmptyView emptyView;
    public final RecyclerView commonRecyclerView;
    public final BottomMenuBinding bottomOptions;
    public final View overlayView;

    private ActivityBinding(View root) {
        this.root = root;
        toolbar = new Toolbar(root.findViewById(R.id.toolbar));
        flAd = root.findViewById(R.id.fl_ad);
        progressBar = root.findViewById(R.id.progressBar);
        emptyView = new EmptyView(root.findViewById(R.id.emptyView));
        commonRecyclerView = root.findViewById(R.id.commonRecyclerView);
        bottomOptions = BottomMenuBinding.bind(root.findViewById(R.id.bottomOptions));
        overlayView = root.findViewById(R.id.overlayView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_storage_files, null, false));
    }
}
