/*
 * Groups the root and nine child views of an input dialog under one ViewBinding. There is no
 * inflate or bind method, so a caller must find each view and pass it to the constructor. getRoot
 * returns the ConstraintLayout passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class InputDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final EditText inputField;
    @NonNull public final ImageView iconStart;
    @NonNull public final ImageView iconEnd;
    /**
     * The one MaterialButton in this binding, passed seventh to the constructor.
     */
    @NonNull public final MaterialButton selectbutton;
    /**
     * divider and footer are declared as plain View, so any view class can be passed for them.
     */
    @NonNull public final View divider;
    @NonNull public final TextView messageText;
    @NonNull public final View footer;


    /**
     * The constructor only stores references; it does not check that the views belong to the root
     * or carry any particular ids.
     */
    public InputDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull EditText inputField,
            @NonNull ImageView iconStart,
            @NonNull ImageView iconEnd,
            @NonNull MaterialButton selectbutton,
            @NonNull View divider,
            @NonNull TextView messageText,
            @NonNull View footer
    ){
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.selectbutton = selectbutton;
        this.divider = divider;
        this.messageText = messageText;
        this.footer = footer;


    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
