/*
 * Gives typed access to the views of the activity_main layout. inflate builds the tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind, which casts it, finds
 * the recycler view by id and throws if that view is absent.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout main;
    public final RecyclerView recyclerview;
    private final ConstraintLayout rootView;

    public static ActivityMainBinding bind(View view) {
        // The root must be a ConstraintLayout; any other type makes this cast throw before the
        // lookup runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.ViewIdRes.recyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The same root fills both rootView, which getRoot returns, and the public main field.
        return new ActivityMainBinding(constraintLayout, constraintLayout, recyclerView);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityMainBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.main = constraintLayout2;
        this.recyclerview = recyclerView;
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind gets the layout's own root; with z true, viewGroup must be
        // non-null, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
