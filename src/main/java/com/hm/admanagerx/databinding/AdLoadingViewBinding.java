/*
 * Gives typed access to the loading text and progress bar of the ad_loading_view layout. inflate
 * creates the tree and can attach it, then bind looks up both children and wraps them with the
 * root.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AdLoadingViewBinding implements ViewBinding {
    public final TextView loadingTxt;
    public final ProgressBar progress;
    private final ConstraintLayout rootView;

    public static AdLoadingViewBinding bind(View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception names
        // that id; for example, a missing progress bar reports the progress resource name.
        int i = R.ViewIdRes.loadingTxt;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.ViewIdRes.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                // The root is cast only after both children are found, so a root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new AdLoadingViewBinding((ConstraintLayout) view, textView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AdLoadingViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private AdLoadingViewBinding(ConstraintLayout constraintLayout, TextView textView, ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.loadingTxt = textView;
        this.progress = progressBar;
    }

    public static AdLoadingViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false leaves attaching to the z branch below.
        View inflate = layoutInflater.inflate(R.layout.ad_loading_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
