/*
 * Lets one binding type carry either a duplicate-files row or the search header, and which public
 * constructor is called decides which fields are filled. Both public constructors forward to the
 * private one, which assigns all fourteen fields, so callers must know the variant before touching
 * any nullable field. Only root is set in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * One class for two layouts, told apart by variant: 0 is a row of the duplicate files list
 * (duplicate_item, built by DuplicateItemAdapter), 2 is the search screen's header (built by
 * ActivitySearchInflater). The fields of the other variant are null.
 */
public final class DuplicateItemBinding implements ViewBinding {

    /**
     * Fixed at 0 by the row constructor. The header constructor takes it from its caller, so any
     * int can arrive there, and nothing here compares it with 2.
     */
    public final int variant;
    @NonNull public final ConstraintLayout root;
    public final TextView dateTv;
    public final TextView fileNameTv;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final AppCompatImageView ivRemove;
    public final AppCompatImageView thumbNailIv;
    public final ImageView ivArrowBack;
    public final ImageView ivInfo;
    public final ImageView ivSearcIcon;
    public final SearchView searchView;
    public final ImageView selectAllButton;
    public final TextView tvStorage;

    public DuplicateItemBinding(@NonNull ConstraintLayout root, @NonNull TextView dateTv, @NonNull TextView fileNameTv,
                                @NonNull Guideline guideline2, @NonNull Guideline guideline3,
                                @NonNull AppCompatImageView ivRemove, @NonNull AppCompatImageView thumbNailIv) {
        // Row variant: the six row views are passed through, and the six header slots get null.
        this(0, root, dateTv, fileNameTv, guideline2, guideline3, ivRemove, thumbNailIv, null, null, null, null, null, null);
    }

    public DuplicateItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivArrowBack, @NonNull ImageView ivInfo,
                                @NonNull ImageView ivSearcIcon, @NonNull SearchView searchView,
                                @NonNull ImageView selectAllButton, @NonNull TextView tvStorage, int variant) {
        // Header variant: the six row slots (date, name, two guidelines, remove icon and
        // thumbnail) are null. Here variant is the last argument, but it is the first in the
        // private constructor.
        this(variant, root, null, null, null, null, null, null, ivArrowBack, ivInfo, ivSearcIcon, searchView, selectAllButton, tvStorage);
    }

    private DuplicateItemBinding(int variant, ConstraintLayout root, TextView dateTv, TextView fileNameTv, Guideline guideline2,
                                 Guideline guideline3, AppCompatImageView ivRemove, AppCompatImageView thumbNailIv,
                                 ImageView ivArrowBack, ImageView ivInfo, ImageView ivSearcIcon, SearchView searchView,
                                 ImageView selectAllButton, TextView tvStorage) {
        this.variant = variant;
        this.root = root;
        this.dateTv = dateTv;
        this.fileNameTv = fileNameTv;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.ivRemove = ivRemove;
        this.thumbNailIv = thumbNailIv;
        this.ivArrowBack = ivArrowBack;
        this.ivInfo = ivInfo;
        this.ivSearcIcon = ivSearcIcon;
        this.searchView = searchView;
        this.selectAllButton = selectAllButton;
        this.tvStorage = tvStorage;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
