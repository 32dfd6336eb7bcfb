package app.search

import android.database.Cursor
import android.util.Log
import android.widget.Filter
import app.search.SuggestionFilter.Companion.KIND_CURSOR
import m.f3_2

/**
 * The cursor mode of SuggestionFilter, moved here out of the build as a Filter of its own, with the
 * same mode, owner and KIND_CURSOR: a copy of appcompat's
 * SuggestionsAdapter / cursoradapter CursorFilter, written against their private members (f3_2 is
 * CursorFilter.CursorFilterClient; L, M, m are SuggestionsAdapter's search view, searchable and
 * suggestion query). Nothing in the app builds a SuggestionCursorAdapter.
 */
class SuggestionFilterCursorMode : Filter {
    val mode: Int
    val owner: Any

    constructor(adapter: SuggestionCursorAdapter) : super() {
        this.mode = KIND_CURSOR
        this.owner = adapter
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (mode) {
            KIND_CURSOR -> {
                // Cursor mode needs the SuggestionCursorAdapter to also be an f3_2; each row is
                // converted by that adapter rather than by the default conversion.
                val adapter = owner as f3_2
                val cursor = resultValue as Cursor
                adapter.c(cursor)
            }

            else -> super.convertResultToString(resultValue)
        }
    }

    override fun performFiltering(sequence: CharSequence?): Filter.FilterResults {
        when (mode) {
            KIND_CURSOR -> {
                val adapter = owner as f3_2
                val query = sequence?.toString() ?: ""
                val view = adapter.L
                // Suggestions are queried only when both the view's visibility and its window
                // visibility are 0; otherwise the result has count 0 and null values.
                val cursor: Cursor? = if (view.visibility == 0 && view.windowVisibility == 0) {
                    try {
                        val result = adapter.m(adapter.M, query)
                        // The count is read only for its side effect: a cursor that fills lazily
                        // does that work here, on the filtering thread, instead of when the list
                        // first reads it.
                        result?.count
                        result
                    } catch (e: RuntimeException) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        null
                    }
                } else {
                    null
                }
                val results = Filter.FilterResults()
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                return results
            }

            // Only the cursor mode stands here; any other gets no suggestions.
            else -> return Filter.FilterResults()
        }
    }

    override fun publishResults(sequence: CharSequence?, results: Filter.FilterResults?) {
        when (mode) {
            KIND_CURSOR -> {
                val adapter = owner as SuggestionCursorAdapter
                val cursor = (adapter as BaseCursorAdapter).cursor
                val cursorValues = results!!.values
                // Only a different, non-null cursor is swapped in; when the query was skipped or
                // threw, the current suggestions stay on screen rather than being cleared.
                if (cursorValues != null && cursorValues !== cursor) {
                    val newCursor = cursorValues as Cursor
                    (adapter as f3_2).b(newCursor)
                }
            }

        }
    }
}
