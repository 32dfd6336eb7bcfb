package app.recycler;

import androidx.recyclerview.widget.w_2;

/**
 * Declares no members and serves only as a shared base type over w_2.
 */
public abstract class BaseRecyclerViewAdapter extends w_2 {
}
