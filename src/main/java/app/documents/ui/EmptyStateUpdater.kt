package app.documents.ui

import app.media.util.setVisible

/**
 * Runs after the list of the fragment changed:
 *   0 -> refreshes the adapter and shows the empty layout for an empty list
 *   1 -> updates the empty layout and, for an empty list, the activity
 */
class EmptyStateUpdater(
    private val fragment: DocumentsFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val adapter = fragment.commonAdapter
                adapter.notifyDataSetChanged()
                if (fragment.items.isEmpty()) {
                    val empty = fragment.binding.emptyLayout.root
                    // Kind 0 only ever shows the empty layout; a non-empty list leaves its
                    // visibility as it was.
                    empty.setVisible(true)
                }
            }
            else -> {
                val empty = fragment.binding.emptyLayout.root
                empty.setVisible(fragment.items.isEmpty())

                if (fragment.items.isEmpty()) {
                    // The activity is updated only when the state holds a value; a null value
                    // skips it.
                    val state = fragment.lazyState.value
                    if (state != null) {
                        fragment.documentActivity.updateNativeAdVisibility(state.id)
                    }
                }
            }
        }
    }
}
