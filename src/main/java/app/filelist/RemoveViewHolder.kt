/*
 * Holds one duplicate-item row and, once at creation, wires its remove icon to a
 * ViewActionListener given this holder, the number 2 and the owning DuplicateItemAdapter.
 */
package app.filelist

import androidx.recyclerview.widget.RecyclerView
import app.files.setClickListener
import app.media.listeners.ViewActionListener
import app.ui.binding.DuplicateItemBinding

class RemoveViewHolder(val parent: DuplicateItemAdapter, val binding: DuplicateItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {

        binding.ivRemove.setClickListener(
            ViewActionListener(
                this@RemoveViewHolder,
                2,
                parent
            )
        )
    }

}
