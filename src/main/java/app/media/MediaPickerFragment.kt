/*
 * Lists video folders and lets the user open one or multi-select them, depending on
 * AppState.isAdsEnabled. It observes folder lists and selection events from two shared view models
 * and rebuilds rows through MediaPickerCallbackLambda. Selection changes are pushed back as
 * AddVideos or RemoveVideos events. onAttach must run before setupViews, because setupViews needs
 * mContext and hostActivity. onDestroy detaches the global progress callback and cancels
 * deleteJob.
 */
package app.media

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.archive2.CompressFileData
import app.archive2.FileViewModel
import app.dialog.BindingBottomSheetFragment
import app.files.AppState
import app.files.LoadingDialog
import app.files.MediaQueries
import app.files.setClickListener
import app.filelist.FolderListAdapter
import app.media.listeners.ViewActionListener
import app.media.model.AudioEntry
import app.media.scan.VideoFoldersViewModel
import app.media.util.ViewUtils
import app.media.util.setVisible
import app.media.viewmodel.ImagesViewModel
import app.ui.binding.AlbumFragmentBinding
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.SuccessBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.Listener
import android.content.Intent
import app.media.events.AddVideos
import app.media.events.RemoveVideos
import app.storage.callback.ResultCallback
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class MediaPickerFragment :
    BaseFragment<AlbumFragmentBinding>(AlbumBindingInflater),
    Listener {

    /**
     * Assigned in setupViews. clearSelection and openFolderContents throw
     * UninitializedPropertyAccessException if they are called earlier.
     */
    lateinit var mediaAdapter: FolderListAdapter

    val imagesViewModel: VideoFoldersViewModel by sharedViewModel()

    val searchViewModel: ImagesViewModel by sharedViewModel()

    // Compression ViewModel
    val compressViewModel: FileViewModel by sharedViewModel()

    /**
     * If set, this job is cancelled in onDestroy.
     */
    var deleteJob: Job? = null

    var pendingItems: MutableList<AudioEntry> = mutableListOf()

    // Selected items list
    val selectedItems: MutableList<AudioEntry> = mutableListOf()

    lateinit var loadingLayer: LoadingDialog

    lateinit var mContext: Context

    /**
     * Assigned in onAttach by a cast, so any host that is not an ImagesAndVideoActivity throws
     * ClassCastException.
     */
    lateinit var hostActivity: ImagesAndVideoActivity

    override fun onListEmpty() {
        lifecycleScope.launch {
            // The empty layout and ad frame are shown on the main thread on every onListEmpty call.
            withContext(Dispatchers.Main) {
                binding.emptyLayout.root.setVisible(true)
                hostActivity.showAdFrame()
            }
        }
    }

    override fun onListNotEmpty() {
        lifecycleScope.launch {
            HideLoaderOnMainCoroutine(this@MediaPickerFragment).invoke(this)
        }
    }

    /**
     * Relies on mContext from onAttach for the loading dialog.
     */
    override fun setupViews() {
        loadingLayer = LoadingDialog(mContext)

        // RecyclerView adapter
        mediaAdapter = FolderListAdapter(
            binding.mediaList,
            ResultCallback { position, folder -> openFolderContents(folder, position) },
            this
        )
        binding.mediaList.adapter = mediaAdapter

        imagesViewModel.imageFolders.observe(
            viewLifecycleOwner,
            Observer {
                // A new MediaPickerCallbackLambda (kind 1) is built for each emission and given the latest folder
                // list.
                MediaPickerCallbackLambda(this, 1).invoke(it)
            }
        )

        // Unlike the folder observer, this one reuses a single kind-2 lambda instance for every
        // emission.
        searchViewModel.selectAllVideoFolders.observe(viewLifecycleOwner, Observer(MediaPickerCallbackLambda(this, 2)))

        // A null selection is ignored. Otherwise the folder is handled with the default position
        // -1.
        searchViewModel.selection.observe(viewLifecycleOwner, Observer { folder ->
            folder?.let { openFolderContents(it) }
        })

        // Callback that shows the success bottom sheet
        MediaQueries.progressCallback = {
            showShareSuccessBottomSheet()
        }
    }

    /**
     * Each call inflates a fresh binding and sheet instance.
     */
    private fun showShareSuccessBottomSheet() {
        val binding = SuccessBottomSheetBinding.inflate(LayoutInflater.from(mContext))

        val sheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>().apply { setBinding(
            binding = binding,
            cancelable = true,
            flags = R.style.CustomBottomSheetDialogTheme
        ) }

        lifecycleScope.launch(Dispatchers.Main) {
            with(sheet.getBinding()) {
                // FragmentManager throws IllegalStateException when a fragment is shown after its
                // state was saved, so the sheet is skipped then. The buttons below are still
                // wired.
                if (!hostActivity.supportFragmentManager.isStateSaved) {
                    sheet.show(hostActivity.supportFragmentManager, "CustomBottomSheet")
                }

                // The button is relabelled "open", but both buttons only dismiss the sheet.
                successButtons.allowButton.text = getString(R.string.open)

                successButtons.allowButton.setClickListener {
                    sheet.dismiss()
                }

                successButtons.cancelButton.setClickListener {
                    sheet.dismiss()
                }
            }
        }
    }

    // Compression pipeline execution
    fun compressFiles(items: List<File>, compressData: CompressFileData?) {
        // This sheet is not cancelable, so the user cannot dismiss it by hand.
        val dialogBinding = CompressLoadingBottomSheetBinding.inflate(LayoutInflater.from(mContext))

        val sheet = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>().apply { setBinding(
            binding = dialogBinding,
            cancelable = false,
            flags = R.style.CustomBottomSheetDialogTheme
        ) }

        sheet.show(hostActivity.supportFragmentManager, "CustomBottomSheet")

        // The work runs on the IO dispatcher. When compressData is null the coroutine returns at
        // once and collectFilteredItems is never called.
        lifecycleScope.launch(Dispatchers.IO) {
            collectFilteredItems(this@MediaPickerFragment, items, compressData ?: return@launch, sheet)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as ImagesAndVideoActivity
        mContext = context
    }

    override fun onDestroy() {
        MediaQueries.progressCallback = null
        deleteJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The loading flag is used once: a refresh is scheduled, then the flag is cleared so later
        // resumes do not refresh again.
        if (imagesViewModel.loading) {
            hostActivity.scheduleRefresh()
            imagesViewModel.loading = false
        }
    }

    // Clear selection state
    fun clearSelection() {
        // Every adapter item is assumed to be an AudioEntry. A different type throws
        // ClassCastException.
        mediaAdapter.currentList.forEach { (it as AudioEntry).isChecked = false }
        binding.mediaList.scrollToPosition(0)

        // Setting this flag to false ends selection mode, so openFolderContents opens a folder on
        // the next tap instead of toggling it.
        AppState.isAdsEnabled = false
        selectedItems.clear()

        binding.bottomMenu.root.setVisible(false)

        // Resets the selection count to 0, with a no-op callback.
        ViewUtils.updateSelection(this, 0, selectedItems) { }

        val activity = hostActivity
        activity.toggleSearchMode()

        // Tabs come back only when toggleSearchMode has left the activity out of search.
        if (!activity.isSearching) {
            activity.setTabsEnabled(true)
        }

        // Every row's check may have changed, so the whole list is redrawn rather than single
        // items.
        mediaAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    // A video folder row was tapped: in selection mode its (already flipped) check is counted, otherwise the
    // folder opens.
    fun openFolderContents(folder: Any, position: Int = -1) {
        val entry = folder as AudioEntry
        // Example: with the flag false, a tap on a folder of 5 videos fills selectedFiles with
        // those 5 and opens FolderItemActivity with type "video".
        if (!AppState.isAdsEnabled) {
            // The folder screen lists AppState.selectedFiles.
            AppState.selectedFiles.clear(); AppState.selectedFiles.addAll(entry.items)
            startActivity(Intent(mContext, FolderItemActivity::class.java).putExtra("type", "video")
                .putExtra("foldername", entry.name))
            return
        }
        // Checked entries are added and unchecked ones removed. For example, with 2 selected,
        // checking a third makes the size 3 and sends AddVideos.
        if (entry.isChecked) selectedItems.add(entry) else selectedItems.remove(entry)
        mediaAdapter.notifyItemChanged(position)
        ViewUtils.updateSelection(this, selectedItems.size, selectedItems, MediaPickerCallbackLambda(this, 0))
        // Both events carry the live selectedItems list itself, not a snapshot of it.
        searchViewModel.renamedImages.value = if (entry.isChecked) AddVideos(selectedItems) else RemoveVideos(selectedItems)
    }
}
