/*
 * Binds the feedback-submitted bottom sheet. inflate inflates it without a parent and checks four
 * child ids in turn. Only the root and the btnconform button reach the constructor.
 * appCompatTextView4, imageView2 and tvThanks only have to be present; otherwise inflate throws
 * with the name of the first missing one.
 */
package app.ui.binding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class FeedbackSubmitBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull public final MaterialButton btnconform;

    public FeedbackSubmitBinding(@NonNull ConstraintLayout root,
                                 @NonNull MaterialButton btnconform) {
        this.root = root;
        this.btnconform = btnconform;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.feedback_submit_bottom_sheet, null, false);
        // id is reassigned before every lookup, so the throw below always names the lookup that
        // returned null.
        int id = R.id.appCompatTextView4;
        TextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
        if (appCompatTextView4 != null) {
            id = R.id.btnconform;
            MaterialButton btnconform = ViewBindings.findChildViewById(rootView, id);
            if (btnconform != null) {
                id = R.id.imageView2;
                ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    // The cast runs after three lookups pass; a root that is not a
                    // ConstraintLayout throws ClassCastException rather than the missing-view
                    // message.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.tvThanks;
                    TextView tvThanks = ViewBindings.findChildViewById(rootView, id);
                    if (tvThanks != null) {
                        return new FeedbackSubmitBinding(root, btnconform);
                    }
                }
            }
        }
        // Example: if imageView2 is absent, id was set to R.id.imageView2 before the null result,
        // and the message reports it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
