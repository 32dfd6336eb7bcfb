/*
 * Binds the help screen. inflate builds a parentless tree, and bind finds the pager, back arrow
 * and okay button in that order, building the binding only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The help screen (activity_help): the pages of help, the back arrow and the okay button. */
public final class HelpBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ViewPager2 pager;
    @NonNull public final ImageView ivArrowBack;
    @NonNull public final MaterialButton buttonOkay;

    public HelpBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager, @NonNull ImageView ivArrowBack, @NonNull MaterialButton buttonOkay) {
        this.root = root;
        this.pager = pager;
        this.ivArrowBack = ivArrowBack;
        this.buttonOkay = buttonOkay;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and root-level layout attributes that need a
        // parent are not resolved here.
        View root = inflater.inflate(R.layout.activity_help, null, false);
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so missing reports the id that failed; for example, with
        // no okay button the message ends in :id/button_okay.
        id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) return missing(rootView, id);
        id = R.id.iv_arrow_back;
        ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
        if (ivArrowBack == null) return missing(rootView, id);
        id = R.id.button_okay;
        MaterialButton buttonOkay = ViewBindings.findChildViewById(rootView, id);
        if (buttonOkay == null) return missing(rootView, id);
        // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
        // ClassCastException.
        return new HelpBinding((ConstraintLayout) rootView, pager, ivArrowBack, buttonOkay);
    }

    /**
     * Generic so it fits any return statement in bind; it never returns.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
