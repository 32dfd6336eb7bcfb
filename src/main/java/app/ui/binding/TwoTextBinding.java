/*
 * Holds two TextViews and has no inflate or bind method, so callers supply both. getRoot reports
 * primaryText as the root; secondaryText is reachable only through its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final TextView primaryText;
    @NonNull public final TextView secondaryText;

    public TwoTextBinding(@NonNull TextView primaryText,
                          @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return primaryText;
    }
}
