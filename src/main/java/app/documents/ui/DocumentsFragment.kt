/*
 * Shows the documents of one DocumentActivity page in a RecyclerView, driven by the
 * activity-scoped DocumentViewModel. onAttach stores the host activity; setupViews then builds the
 * adapter and subscribes to the view model's LiveData. Document lists flow through updateList into
 * the adapter, and the busy and refreshing flags open or close the activity's progress dialog.
 * Selection changes are made on the adapter's items in place and then reported to the activity.
 */
package app.documents.ui

import android.content.Context
import android.view.View
import android.widget.Toast
import app.archive2.DocumentViewModel
import app.files.hide
import app.files.show
import app.filelist.FileItemAdapter
import app.media.util.setVisible
import app.ui.binding.FragmentAllBinding as FragmentDocumentsBinding
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import file.FileType
import file.MDocumentFile
import listener.Listener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.base.BaseFragment

class DocumentsFragment : BaseFragment<FragmentDocumentsBinding>(FragmentDocumentsBinding::inflate), Listener {

   private lateinit var context: Context
   /**
    * Set in onAttach; any earlier read, including through lazyState or documentActivity, throws
    * because it is lateinit.
    */
   private lateinit var mActivity: DocumentActivity
   lateinit var commonAdapter: FileItemAdapter
   var items: MutableList<MDocumentFile> = ArrayList()

   val viewModel: DocumentViewModel by activityViewModel()
   /**
    * Asks the activity for its current item once, on first read in setupViews, and reuses that
    * answer for the fragment's lifetime.
    */
   val lazyState: Lazy<FileType?> = lazy {
       mActivity.getCurrentItem()
   }

   companion object {
       private const val DEFAULT_VALUE = 0
   }

    fun updateList(list: MutableList<MDocumentFile>) {
        // A null busy flag returns before anything changes. Any exception thrown inside the block
        // is swallowed by runCatching.
        val isBusy = viewModel.isBusy.value ?: return
        runCatching {
            when {
                // An empty list while busy shows the empty state and clears the adapter. An empty
                // list while not busy falls to the else branch and leaves the screen as it is.
                list.isEmpty() && isBusy -> {
                    binding.emptyState.root.visibility = View.VISIBLE
                    commonAdapter.submitList(emptyList())
                }
                list.isNotEmpty() || isBusy -> {
                    // Lists are compared by content, so an equal list skips setItems. items keeps
                    // the caller's list object, not a copy.
                    if (list != items) {
                        items = list
                        commonAdapter.setItems(list)
                   }
                    binding.emptyState.root.visibility = View.GONE
                }
                else -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.mActivity = context as DocumentActivity
    }

   val documentActivity  get() = mActivity

   /**
    * Listener callbacks from the adapter that switch the empty state and the activity's flAd
    * container together.
    */
   override fun onListEmpty() {
       binding.emptyState.root.setVisible(true)
       documentActivity.binding.flAd.hide()
   }

   override fun onListNotEmpty() {
       binding.emptyState.root.setVisible(false)
       documentActivity.binding.flAd.show()
   }

   override fun setupViews() {
        // Fails early when the fragment is not attached
        requireContext()
        // Clicks are passed to the activity with the item cast to MDocumentFile. The fragment
        // itself is the adapter's Listener.
        commonAdapter = FileItemAdapter({ position, item -> documentActivity.onItemSelected(position, item as MDocumentFile) }, this)
        binding.recyclerView.adapter = commonAdapter
      // The documents list is observed only when the activity reports a current item.
      if (lazyState.value != null) observeEvents()
        viewModel.successMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        viewModel.isBusy.observe(viewLifecycleOwner) { b ->
            if (b == true) {
                documentActivity.showProgressDialog()
            } else {
                documentActivity.closeProgressDialog()
            }
        }
        // Only a false value acts here; a true value leaves the dialog to the isBusy observer.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { b ->
            if (b == false) documentActivity.closeProgressDialog()
        }
        // The observer renames the file in items; the adapter holds a copy, so it is handed the list again.
        viewModel.renameEvents.observe(viewLifecycleOwner) { ListObserver(this, 6)(it); commonAdapter.setItems(items) }
        // Deleted documents (posted by the delete's collector) leave the list.
        viewModel.warningMessage.observe(viewLifecycleOwner) { if (it != null) ListObserver(this, 2)(it) }
    }

   override fun onDestroyView() {
       super.onDestroyView()
   }
    private fun observeEvents() {
        viewModel.documents.observe(viewLifecycleOwner) { list ->
            updateList(list.toMutableList())
        }
        // A regrouped scan: the page starts observing its own type's list.
        viewModel.isBusy.observe(viewLifecycleOwner) { ListObserver(this, 1)(it) }
    }

    // Selects every item unless all are already selected, in which case the selection is cleared
    fun toggleSelectAll() {
        val list = commonAdapter.currentList
        // all() is true for an empty list, so an empty list clears the selection. Example: with 2
        // of 3 checked, selectAll is true, all 3 become checked and 3 is reported; with all 3
        // checked, they are unchecked and 0 is reported.
        val selectAll = !list.all { (it as MDocumentFile).isChecked }
        list.forEach { (it as MDocumentFile).isChecked = selectAll }
        documentActivity.updateSelectionUi(commonAdapter.currentList.filterIsInstance<MDocumentFile>(), if (selectAll) commonAdapter.currentList.size else 0)
        // The items are changed in place and the list object stays the same, so a full redraw is
        // requested.
        commonAdapter.notifyDataSetChanged()

    }
}
