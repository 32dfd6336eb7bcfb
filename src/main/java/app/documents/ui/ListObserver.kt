package app.documents.ui

import app.archive2.DocumentViewModel
import file.FileType
import file.MDocumentFile

/**
 * Callback shared by the fragment's observers; [kind] picks the work:
 *   - 1 and 7: a Boolean flag, see [onSelectionChanged]
 *   - 6: a pair of an old and a new file, see [updateFolder]
 *   - all others: a list of files, see [updateItems]
 */
class ListObserver(
    private val fragment: DocumentsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (kind) {
            // The casts throw if a kind is paired with data of another type.
            1, 7 -> onSelectionChanged(t as Boolean)
            6     -> updateFolder(t as Pair<MDocumentFile, MDocumentFile>)
            else  -> updateItems(t as List<MDocumentFile>)
        }
    }

    /** Kind 0 replaces the list and updates the activity, kind 2 removes the given files, others replace the list. */
    private fun updateItems(newList: List<MDocumentFile>) {
        when (kind) {
            0 -> {
                fragment.updateList(newList.toMutableList())
                // Kind 0 comes from the PDF observer, so only the PDF list updates the activity
                // here.
                fragment.documentActivity.updateNativeAdVisibility(0)
            }

            2 -> {
                val mutable = fragment.items
                // removeAll matches by equals and drops every equal entry, not just the first.
                mutable.removeAll(newList)

                val callback = EmptyStateUpdater(fragment, 1)
                // The adapter may not be set up yet
                val adapter = try {
                    fragment.commonAdapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // The callback runs once the list is committed and updates the empty layout for
                // the new size.
                adapter?.submitList(mutable.toList(), callback)

                val vm: DocumentViewModel = fragment.viewModel
                // Work is marked finished even when no adapter exists yet.
                vm.markFinished()
            }

            else -> {
                fragment.updateList(newList.toMutableList())
            }
        }
    }

    /** Replaces the old file of the pair with the new one, notifies the adapter and marks the work done. */
    private fun updateFolder(pair: Pair<MDocumentFile, MDocumentFile>) {
        val old = pair.first
        val items = fragment.items

        // indexOf matches by equals; only the first match is replaced.
        val index = items.indexOf(old)
        // If the old file is not listed, nothing changes and the work is not marked finished.
        if (index != -1) {
            items.set(index, pair.second)
            fragment.commonAdapter.notifyItemChanged(index)

            val vm: DocumentViewModel = fragment.viewModel
            vm.markFinished()
        }
    }

    /**
     * Acts only when selected == TRUE: kind 1 starts observing the list for the fragment's
     * file type, kind 7 calls toggleSelectAll() for the known file types.
     */
    private fun onSelectionChanged(selected: Boolean) {
        if (!selected) return

        val state = fragment.lazyState.value

        // Each TRUE value registers another observer on the view lifecycle.
        if (kind == 1) {
            when (state) {
                FileType.PDF -> {
                    fragment.viewModel.operationState.observe(
                        fragment.viewLifecycleOwner,
                        ListObserver(fragment, 0)
                    )
                }
                FileType.WORD -> {
                    fragment.viewModel.compressState.observe(
                        fragment.viewLifecycleOwner,
                        ListObserver(fragment, 4)
                    )
                }
                FileType.EXCEL -> {
                    fragment.viewModel.convertState.observe(
                        fragment.viewLifecycleOwner,
                        ListObserver(fragment, 8)
                    )
                }
                FileType.PPT -> {
                    fragment.viewModel.extractState.observe(
                        fragment.viewLifecycleOwner,
                        ListObserver(fragment, 3)
                    )
                }
                FileType.TXT -> {
                    fragment.viewModel.zipState.observe(
                        fragment.viewLifecycleOwner,
                        ListObserver(fragment, 5)
                    )
                }
                else -> {}
            }
        } else {
            when (state) {
                // Types outside these five leave the selection untouched.
                FileType.PDF, FileType.WORD, FileType.EXCEL, FileType.PPT, FileType.TXT -> fragment.toggleSelectAll()
                else -> {}
            }
        }
    }
}
