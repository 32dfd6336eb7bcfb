/*
 * Gives the language screen's views as typed fields. inflate creates the tree without a parent and
 * hands it to bind. bind looks up the five children in the order back arrow, back row, title,
 * list, ad frame, and stops at the first absent one by throwing through missing, so a binding is
 * only built when all five are present. The root itself is not looked up but cast, since it is the
 * view passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The language screen (activity_language): back arrow, apply button row, title, language list and ad frame. */
public final class ActivityLanguageBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView ivBack;
    @NonNull public final LinearLayout llBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final RecyclerView rvLanguages;
    @NonNull public final FrameLayout flAd;

    public ActivityLanguageBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack, @NonNull LinearLayout llBack, @NonNull TextView tvTitle, @NonNull RecyclerView rvLanguages, @NonNull FrameLayout flAd) {
        this.root = root;
        this.ivBack = ivBack;
        this.llBack = llBack;
        this.tvTitle = tvTitle;
        this.rvLanguages = rvLanguages;
        this.flAd = flAd;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is a detached tree, and layout attributes on its top
        // element that depend on a parent are not applied here.
        View root = inflater.inflate(R.layout.activity_language, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is reassigned before each lookup, so the single missing call reports the
        // one that failed.
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) return missing(rootView, id);
        id = R.id.ll_back;
        LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
        if (llBack == null) return missing(rootView, id);
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) return missing(rootView, id);
        id = R.id.rv_languages;
        RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
        if (rvLanguages == null) return missing(rootView, id);
        id = R.id.fl_ad;
        FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
        if (flAd == null) return missing(rootView, id);
        return new ActivityLanguageBinding((ConstraintLayout) rootView, ivBack, llBack, tvTitle, rvLanguages, flAd);
    }

    /**
     * Throws instead of returning; it is generic only so bind can use its result as a return
     * value. The message carries the full resource name, such as package:id/rv_languages.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
