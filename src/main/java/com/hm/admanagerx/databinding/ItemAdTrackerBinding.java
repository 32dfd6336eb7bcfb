/*
 * Gives typed access to the tracker name and details texts of the item_ad_tracker layout, whose
 * root is a LinearLayout. inflate creates the tree and can attach it, and bind finds both texts or
 * throws naming the absent id.
 */
package com.hm.admanagerx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.admanagerx.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemAdTrackerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTrackerDetails;
    public final TextView tvTrackerName;

    public static ItemAdTrackerBinding bind(View view) {
        // Details is looked up first, so if both views are missing the message names
        // tvTrackerDetails.
        int i = R.ViewIdRes.tvTrackerDetails;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.ViewIdRes.tvTrackerName;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The root is cast to LinearLayout only after both texts are found.
                return new ItemAdTrackerBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemAdTrackerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Both TextView parameters share a type; the first is details and the second is name, so
     * swapping them compiles but crosses the fields.
     */
    private ItemAdTrackerBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvTrackerDetails = textView;
        this.tvTrackerName = textView2;
    }

    public static ItemAdTrackerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_ad_tracker, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
