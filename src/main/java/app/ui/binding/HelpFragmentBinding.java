package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.LayoutBinding;
import util.ViewLookup;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * Binding for fragment_help, whose root must be a ScrollView.
 */
public final class HelpFragmentBinding implements LayoutBinding {
    public final ScrollView rootView;
    public final AppCompatImageView ivOne;
    public final AppCompatImageView ivTwo;
    public final AppCompatTextView tvOne;
    public final AppCompatTextView tvQuestion;
    public final AppCompatTextView tvTwo;

    public HelpFragmentBinding(ScrollView scrollView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = scrollView;
        this.ivOne = appCompatImageView;
        this.ivTwo = appCompatImageView2;
        this.tvOne = appCompatTextView;
        this.tvQuestion = appCompatTextView2;
        this.tvTwo = appCompatTextView3;
    }

    /**
     * With bl true the view is added to viewGroup, which must then be non-null, before the checks.
     * It stays attached even when a required child is missing and this throws.
     */
    public static HelpFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        // appCompatImageView2 and appCompatImageView3 are only tested for presence and are not
        // stored. The layout must still contain them or inflate throws.
        int n = R.ViewIdRes.appCompatImageView2;
        if ((AppCompatImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.appCompatImageView2) != null) {
            n = R.ViewIdRes.appCompatImageView3;
            if ((AppCompatImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.appCompatImageView3) != null) {
                n = R.ViewIdRes.iv_one;
                // From here each found view is kept. n is updated before each lookup, so the
                // exception names the first one missing.
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.iv_one);
                if (appCompatImageView != null) {
                    n = R.ViewIdRes.iv_two;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewLookup.findChildViewById(view, R.ViewIdRes.iv_two);
                    if (appCompatImageView2 != null) {
                        n = R.ViewIdRes.tv_one;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(view, R.ViewIdRes.tv_one);
                        if (appCompatTextView != null) {
                            n = R.ViewIdRes.tvQuestion;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewLookup.findChildViewById(view, R.ViewIdRes.tvQuestion);
                            if (appCompatTextView2 != null) {
                                n = R.ViewIdRes.tv_two;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewLookup.findChildViewById(view, R.ViewIdRes.tv_two);
                                if (appCompatTextView3 != null) {
                                    // The two image views checked first are not passed here. ivOne
                                    // and ivTwo hold iv_one and iv_two.
                                    return new HelpFragmentBinding((ScrollView) view, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
