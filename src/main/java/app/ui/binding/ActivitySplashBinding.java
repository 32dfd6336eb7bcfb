/*
 * Binds the splash layout, whose one required child is the app-name text. inflate makes the tree
 * with no parent, and bind finds that child, throwing through missing if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The splash screen (activity_splash): the app name, to which the splash adds the version. */
public final class ActivitySplashBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView app;

    public ActivitySplashBinding(@NonNull ConstraintLayout root, @NonNull TextView app) {
        this.root = root;
        this.app = app;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // If the text view is not under the root, no binding is built, and the resulting exception
        // names the id's full resource name.
        id = R.id.app;
        TextView app = ViewBindings.findChildViewById(rootView, id);
        if (app == null) return missing(rootView, id);
        return new ActivitySplashBinding((ConstraintLayout) rootView, app);
    }

    /**
     * Never returns normally; the generic return type only lets bind use it in a return statement.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
