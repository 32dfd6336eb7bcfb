package com.sylarel.base.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only subclasses can call this constructor.
 */
class HorizontalLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    // Sizes every item relative to the width of the list.
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // A null lp is left untouched, yet the check still reports true.
        lp?.width = (this@HorizontalLayoutManager.width * .0f).toInt()
        // Returning true makes RecyclerView keep these params rather than regenerate them.
        return true
    }
}
