/*
 * Abstract base that passes its root view to y0.e_2 and keeps a MaterialButton and a
 * ConstraintLayout as final fields for subclasses such as OkDialogHolder.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public abstract class SheetButtonHolder extends y0.e_2 {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ConstraintLayout layout;

    public SheetButtonHolder(
            @NonNull View view,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout layout
    ) {
        // The superclass constructor has to run first, so the button and layout are stored only
        // after it returns.
        super(view);
        this.button = button;
        this.layout = layout;
    }
}
