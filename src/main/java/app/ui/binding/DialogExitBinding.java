/*
 * Holds the views of the exit dialog layout and builds them in inflate. inflate inflates the
 * layout, adds it to a parent if asked, then looks up each required child by id in a fixed order.
 * The lookups nest, so the first missing view ends the chain. At that point the id variable still
 * holds that view's id, and the method throws with its resource name. The root, the exit button,
 * one text view and an ad container are kept; the other looked-up views only have to exist.
 */
package app.ui.binding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class DialogExitBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final FrameLayout root;
    @NonNull public final TextView  exitButton;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final TextView conformText;

    public DialogExitBinding(
            @NonNull FrameLayout root,
            @NonNull TextView exitButton,
            @NonNull TextView conformText,
            @NonNull FrameLayout adContainer
    ) {
        this.root         = root;
        this.exitButton   = exitButton;
        this.conformText = conformText;

        this.adContainer  = adContainer;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static @NonNull DialogExitBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // With attachToRoot false, the call returns the layout's own root and not the parent, so
        // rootView can be cast and stored. Adding it to parent by hand afterwards means both the
        // attached and detached cases return the same view.
        View rootView = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }

        // viewID is reassigned before every lookup. If btn_exit is found but conformCompress is
        // not, the chain stops with viewID equal to R.id.conformCompress, and the exception below
        // names that view.
        int viewID = R.id.btn_exit;
        TextView btn = ViewBindings.findChildViewById(rootView, viewID);
        if (btn != null) {
            viewID = R.id.conformCompress;
            TextView conformText = ViewBindings.findChildViewById(rootView, viewID);
            if (conformText != null) {
                viewID = R.id.fl_ad;
                FrameLayout adBox = ViewBindings.findChildViewById(rootView, viewID);
                if (adBox != null) {
                    // tv_confirm and tv_label_confirm must both exist for inflate to succeed, but
                    // neither is passed to the constructor.
                    viewID = R.id.tv_confirm;
                    TextView confirmText = ViewBindings.findChildViewById(rootView, viewID);
                    if (confirmText != null) {
                        viewID = R.id.tv_label_confirm;
                        TextView label = ViewBindings.findChildViewById(rootView, viewID);
                        if (label != null) {
                            // The root is cast to FrameLayout here; a different root type in the
                            // layout throws ClassCastException instead of the missing-view
                            // message.
                            return new DialogExitBinding(
                                    (FrameLayout) rootView,
                                    btn,
                                    conformText,
                                    adBox
                            );
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(viewID);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
