/*
 * Holds typed references to the children of activity_home. inflate parses the layout and passes
 * its root to bind. bind looks up each required child by ID in field order and throws through
 * missing at the first absent one, so any binding it returns has every field non-null. The root
 * itself is cast, not looked up.
 */
package com.syneza.zipextractor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The home activity (activity_home): the nav host of the home fragment and the compress/extract buttons. app.home.HomeBindingInflater inflates it. */
public final class ActivityHomeBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final FloatingActionButton febunzip;
    @NonNull public final FloatingActionButton febzip;
    @NonNull public final LinearLayout llUnZipFabCustom;
    @NonNull public final LinearLayout llZipFabCustom;

    public ActivityHomeBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton fab, @NonNull FloatingActionButton febunzip, @NonNull FloatingActionButton febzip, @NonNull LinearLayout llUnZipFabCustom, @NonNull LinearLayout llZipFabCustom) {
        this.root = root;
        this.fab = fab;
        this.febunzip = febunzip;
        this.febzip = febzip;
        this.llUnZipFabCustom = llUnZipFabCustom;
        this.llZipFabCustom = llZipFabCustom;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached root, so the caller must add
        // it to a window or container itself.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that missing names the ID that failed; with fab
        // and febunzip present but febzip absent, the third check throws naming febzip.
        int id;
        id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab == null) return missing(rootView, id);
        id = R.id.febunzip;
        FloatingActionButton febunzip = ViewBindings.findChildViewById(rootView, id);
        if (febunzip == null) return missing(rootView, id);
        id = R.id.febzip;
        FloatingActionButton febzip = ViewBindings.findChildViewById(rootView, id);
        if (febzip == null) return missing(rootView, id);
        id = R.id.llUnZipFabCustom;
        LinearLayout llUnZipFabCustom = ViewBindings.findChildViewById(rootView, id);
        if (llUnZipFabCustom == null) return missing(rootView, id);
        id = R.id.llZipFabCustom;
        LinearLayout llZipFabCustom = ViewBindings.findChildViewById(rootView, id);
        if (llZipFabCustom == null) return missing(rootView, id);
        // The cast throws ClassCastException unless the layout's top element is a
        // ConstraintLayout.
        return new ActivityHomeBinding((ConstraintLayout) rootView, fab, febunzip, febzip, llUnZipFabCustom, llZipFabCustom);
    }

    /**
     * Generic only so that bind can write return missing(...). It never returns: it always throws
     * a NullPointerException carrying the full package:type/entry name from getResourceName.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
