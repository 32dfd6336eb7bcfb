// Stand-in for androidx.databinding:viewbinding's ViewBinding, which only Google's Maven serves (not reachable here).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    View getRoot();
}
