/*
 * Inflates the fragment_help layout, whose root is a ScrollView, and gathers two image views and
 * three text views into final fields. Seven IDs are checked in a fixed order, and the first one
 * missing stops the bind with a NullPointerException that names it. With bl true the new view is
 * attached to viewGroup before the checks run, so a failed check still leaves it attached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class HelpFragmentBinding implements ViewBinding {
    public final ScrollView rootView;
    public final AppCompatImageView ivOne;
    public final AppCompatImageView ivTwo;
    public final AppCompatTextView tvOne;
    public final AppCompatTextView tvQuestion;
    public final AppCompatTextView tvTwo;

    /**
     * Parameters follow field order: two image views, then tvOne, tvQuestion and tvTwo.
     */
    public HelpFragmentBinding(ScrollView scrollView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = scrollView;
        this.ivOne = appCompatImageView;
        this.ivTwo = appCompatImageView2;
        this.tvOne = appCompatTextView;
        this.tvQuestion = appCompatTextView2;
        this.tvTwo = appCompatTextView3;
    }

    public static HelpFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        // appCompatImageView2 and appCompatImageView3 must both be present or inflate throws, but
        // neither is passed to the constructor. The stored ivOne and ivTwo come from iv_one and
        // iv_two.
        int n = R.id.appCompatImageView2;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.appCompatImageView2) != null) {
            n = R.id.appCompatImageView3;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.appCompatImageView3) != null) {
                n = R.id.iv_one;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_one);
                if (appCompatImageView != null) {
                    n = R.id.iv_two;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_two);
                    if (appCompatImageView2 != null) {
                        n = R.id.tv_one;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_one);
                        if (appCompatTextView != null) {
                            n = R.id.tvQuestion;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvQuestion);
                            if (appCompatTextView2 != null) {
                                n = R.id.tv_two;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_two);
                                if (appCompatTextView3 != null) {
                                    // The cast of the root to ScrollView is the last step, so a
                                    // wrong root type shows up as ClassCastException only after
                                    // all seven children are found.
                                    return new HelpFragmentBinding((ScrollView) view, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // n holds the ID of the last lookup attempted, which is the one that returned null.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
