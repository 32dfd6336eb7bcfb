package app.files

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syneza.zip_extractor.utils.RecyclerViewFastScroller1

/**
 * Adds bottom space under the item whose adapter position is the adapter's last position; other
 * items keep the default offsets.
 */
class LastItemBottomPadding(val scroller: RecyclerViewFastScroller1) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = RecyclerView.M(view)?.absoluteAdapterPosition ?: -1
        if (position != -1 && position == (parent.adapter?.itemCount ?: 0) - 1) {
            val lastPosition = (scroller.recyclerView.layoutManager as LinearLayoutManager).J0()
            // -1 means no position was found, so the bottom offset stays unset.
            if (lastPosition != -1) {
                // Bottom space matches the height of the item found at lastPosition
                outRect.bottom = parent.I(lastPosition)?.itemView?.height ?: 0
            }
        }
    }
}
