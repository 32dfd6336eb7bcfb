/*
 * Wraps a single TextView that is also its root. bind casts the given view, so passing anything
 * other than a TextView throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView textView;

    public TextItemBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        return textView;
    }


    @NonNull
    public static TextItemBinding bind(@NonNull View view) {
        return new TextItemBinding((TextView) view);
    }
}
