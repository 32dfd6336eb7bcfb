/*
 * Pairs a ConstraintLayout root with a single MaterialButton under the ViewBinding interface. With
 * no inflate or bind method, callers find both views themselves; getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class SingleButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    public SingleButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton button
    ) {
        this.root = root;
        this.button = button;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
