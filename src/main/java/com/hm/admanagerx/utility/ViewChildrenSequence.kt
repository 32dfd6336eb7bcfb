/*
 * Iterates a view's direct children by index and yields nothing for a view that is not a group.
 * The child count is captured when the iterator is created, and any change to it during iteration
 * throws ConcurrentModificationException.
 */
package com.hm.admanagerx.utility

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class ViewChildrenSequence(private val view: View) : Sequence<View> {
    override fun iterator() = if (view is ViewGroup) ViewIterator(view)
    else emptyList<View>().iterator()

    class ViewIterator(private val view: ViewGroup) : Iterator<View> {
        private var index = 0
        private val count = view.childCount

        private fun checkCount() {
            if (count != view.childCount) throw ConcurrentModificationException()
        }

        override fun hasNext(): Boolean {
            checkCount()
            return index < count
        }

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            // Returns the child at the current index and then advances, so with three children the
            // iterator reads indexes 0, 1 and 2.
            return view.getChildAt(index++)
        }
    }
}

/** The direct children of this view, in order; empty for a view that is not a group. */
internal fun View.childrenSequence(): Sequence<View> = ViewChildrenSequence(this)
