/*
 * Walks every descendant of a view, excluding the view itself, without recursion, by keeping a
 * stack of child sequences from childrenSequence. A group's children are pushed when that group is
 * returned, but they are only walked once the current sequence runs out, latest pushed first. For
 * example, a root with groups A(a1, a2) and B(b1) yields A, B, b1, a1, a2.
 */
package com.hm.admanagerx.utility

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException

internal class ViewChildrenRecursiveSequence(private val view: View) : Sequence<View> {
    override fun iterator() = if (view is ViewGroup) RecursiveViewIterator(view)
    else emptyList<View>().iterator()

    class RecursiveViewIterator(view: View) : Iterator<View> {
        // Stack of child sequences still waiting to be walked
        private val sequences = arrayListOf(view.childrenSequence())
        // Starts on the root's direct children, leaving the stack empty until a group with
        // children is returned.
        private var current = sequences.removeLast().iterator()

        override fun hasNext(): Boolean {
            if (!current.hasNext() && sequences.isNotEmpty())
                current = sequences.removeLast().iterator()
            return current.hasNext()
        }

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            val next = current.next()
            if (next is ViewGroup)
                // Empty groups are never pushed, so hasNext cannot pop an empty sequence and
                // report the end while other sequences remain.
                if (next.childCount > 0)
                    sequences.add(next.childrenSequence())
            return next
        }

        private fun <T> MutableList<T>.removeLast(): T {
            if (isEmpty()) throw NoSuchElementException()
            return removeAt(size - 1)
        }
    }
}
