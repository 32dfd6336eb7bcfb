/*
 * An abstract DiffUtil item callback that adds no members; subclasses supply the item comparisons.
 */
package app.recycler;

import androidx.recyclerview.widget.DiffUtil;

public abstract class BaseRecyclerViewAdapter extends DiffUtil.ItemCallback {
}
