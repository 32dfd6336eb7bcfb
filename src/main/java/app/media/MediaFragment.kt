/*
 * Lists image albums in a RecyclerView that switches between a three-column grid and a list, and
 * either opens a tapped album or tracks it in a selection. setupViews wires a FolderAdapter to the
 * ImagesViewModel, and each imageFolders update feeds both the adapter and pendingItems.
 * AppState.isAdsEnabled decides what a tap does: false opens FolderItemActivity with the album's
 * images in AppState.filesList, and true toggles the album in selectedItems and posts an add or
 * remove event. onAttach sets mContext and hostActivity, which the other methods rely on.
 */
package app.media

import androidx.lifecycle.Observer
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BindingBottomSheetFragment
import app.files.closeSearch
import app.media.util.ViewUtils
import app.files.hideKeyboardFromView
import app.media.util.setVisible
import app.filelist.FolderAdapter
import app.archive2.CompressFileData
import app.archive2.FileViewModel
import listener.Listener
import app.storage.callback.ResultCallback
import android.content.Intent
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import java.io.File
import app.media.events.AddImagesEvent
import app.media.events.RemoveImagesEvent
import app.media.model.MediaFileItem
import app.media.viewmodel.ImagesViewModel
import ui.base.BaseFragment
import app.files.AppState
import app.files.MediaQueries
import app.files.LoadingDialog
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.hm.admanagerx.utility.TinyDB
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.MediaFragmentBinding as FragmentMediaListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class MediaFragment : BaseFragment<FragmentMediaListBinding>(FragmentMediaListBinding::inflate), Listener {

    /**
     * This is called through Listener, because the adapter gets this fragment as its
     * noFileFoundCallBack. Showing and hiding the loading state each run in a coroutine tied to
     * the fragment's lifecycle.
     */
    override fun onListEmpty() {
        lifecycleScope.launch { ShowFileLoadingInBackground(this@MediaFragment).run() }
    }

    override fun onListNotEmpty() {
        lifecycleScope.launch { HideFileLoadingInBackground(this@MediaFragment).run() }
    }

    override fun setupViews() {
        // Initialize values
        isGridLayout = arguments?.getBoolean("isGridLayoutManager", false) ?: false
        loadingLayer = LoadingDialog(mContext)

        // Initialize the adapter
        mediaAdapter = FolderAdapter(
            binding.mediaRecycleView,
            selectionListener = ResultCallback { position, folder -> onFolderClick(position, folder as MediaFileItem) },
            noFileFoundCallBack = this,
        )
        binding.mediaRecycleView.adapter = mediaAdapter

        // This has to follow the adapter assignment because refreshAdapterLayout uses
        // mediaAdapter. With isFirstLoad still true, it always installs a layout manager, even
        // when the argument matches isGridLayout.
        applyLayoutManager(isGridLayout)

        // Observe data
        mediaViewModel.imageFolders.observe(viewLifecycleOwner) { folderList ->
            mediaAdapter.setData(folderList)
        }

        mediaViewModel.selectAllAlbums.observe(viewLifecycleOwner, Observer(MediaBrowserCallbackLambda(this, 1)))

        // The albums are also kept in pendingItems, which search restores and a delete trims.
        mediaViewModel.imageFolders.observe(viewLifecycleOwner) { imageList ->
            pendingItems = imageList.toMutableList()
        }

        // The callback is cleared in onDestroyView, so a completion reported after the view is
        // gone no longer reaches this fragment's adapter.
        MediaQueries.completeCallback = {
            mediaAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        MediaQueries.completeCallback = null
        super.onDestroyView()
    }



    override fun onResume() {
        // hasLoaded is consumed once: the host is asked for one refresh and the flag is reset, so
        // later resumes skip the refresh until the flag is set again.
        if (mediaViewModel.hasLoaded) {
            hostActivity.scheduleRefresh()
            mediaViewModel.hasLoaded = false
        }

        // Restore layout manager preference
        val layoutManagerType = TinyDB
            .getInstance(binding.root.context)
            .getInt("LayoutManagerType", 0)
        // A stored 0 means grid and any other value means list. For example, if the arguments gave
        // false and the stored value is 0, then true differs from isGridLayout and the grid is
        // installed.
        applyLayoutManager(layoutManagerType == 0)

        super.onResume()
    }

    // Compress loading sheet
    fun showCompressLoading(
        dataList: List<File>,
        compressData: CompressFileData?,
    ) {
        // The sheet binding is created through its static inflate method
        val sheetBinding = CompressLoadingBottomSheetBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(mContext)) as CompressLoadingBottomSheetBinding
        val dialog = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>().apply {
            binding = sheetBinding
            isCancelable = false
            setTheme(R.style.CustomBottomSheetDialogTheme)
        }
        dialog.show(hostActivity.supportFragmentManager, "CustomBottomSheet")
        // The work runs on the IO dispatcher in the fragment's lifecycle scope. A null
        // compressData ends the coroutine before collectFilteredMedia is called.
        lifecycleScope.launch(Dispatchers.IO) {
            collectFilteredMedia(dataList, compressData ?: return@launch, dialog, this@MediaFragment)
        }
    }

    // UI helpers////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun clearSelection() {
        // Setting this to false makes the next album tap open the album instead of toggling it.
        // isChecked on the items is left untouched here.
        AppState.isAdsEnabled = false
        selectedItems.clear()
        binding.bottomMenu.root.setVisible(false)

        ViewUtils.updateSelection(this, 0, selectedItems) {}

        hostActivity.apply {
            toggleSearchMode()
            if (!isSearching) setSearchEnabled(true)
        }

        mediaAdapter.notifyDataSetChanged()
    }


    /**
     * isChecked is reset on every adapter item first, because clearSelection only empties
     * selectedItems. clearSelection redraws at once, and the posted refresh redraws again 300 ms
     * later on the main thread.
     */
    fun deselectAll() {
        for (item in mediaAdapter.currentList) {
            (item as MediaFileItem).isChecked = false
        }
        Handler(Looper.getMainLooper())
            .postDelayed({ mediaAdapter.notifyDataSetChanged() }, 300L)
        clearSelection()
    }

    // Utilities////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun applyLayoutManager(isGrid: Boolean) {
        // The method acts only on the first call or on a real change, so repeated onResume calls
        // with the same choice keep the existing manager.
        if (isFirstLoad || isGridLayout != isGrid) {
            isFirstLoad = false
            isGridLayout = isGrid
            val layoutManager = if (isGrid) {
                GridLayoutManager(mContext, 3)
            } else {
                LinearLayoutManager(mContext)
            }

            binding.mediaRecycleView.layoutManager = layoutManager
            refreshAdapterLayout()
            refreshAdapterLayout()
        }
    }

    fun refreshAdapterLayout() {
        // Grid maps to view type 0 and list to 1; for example, isGridLayout true gives viewType 0.
        // The adapter is then set on the RecyclerView again.
        spanMode = if (!isGridLayout) 1 else 0
        mediaAdapter.apply {
            viewType = spanMode
            notifyDataSetChanged()
        }
        binding.mediaRecycleView.adapter = mediaAdapter
    }

    // Lifecycle Hooks//////////////////////////////////////////////////////////////////////////////////////////////////////////////


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be an ImagesAndVideoActivity, because any other activity makes this cast
        // throw.
        hostActivity = context as ImagesAndVideoActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    // State///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private var spanMode = 0
    private var isFirstLoad = true
    lateinit var hostActivity: ImagesAndVideoActivity
    var isGridLayout = false
    lateinit var mContext: Context
    val compressViewModel: FileViewModel by activityViewModel()
    val mediaViewModel: ImagesViewModel by sharedViewModel()
    var job: Job? = null
    var pendingItems: MutableList<out Any> = ArrayList()
    /**
     * Holds the albums checked while selection is on, in tap order. onFolderClick adds and removes
     * them, and clearSelection empties the list.
     */
    val selectedItems = ArrayList<MediaFileItem>()

    // Layout and Adapter
    lateinit var mediaAdapter: FolderAdapter


    lateinit var loadingLayer: LoadingDialog


    // An album row was tapped: in selection mode its (already flipped) check is counted, otherwise the album opens.
    fun onFolderClick(position: Int, folder: MediaFileItem) {
        if (!AppState.isAdsEnabled) {
            // The album screen lists AppState.filesList.
            AppState.filesList.clear(); AppState.filesList.addAll(folder.images)
            startActivity(Intent(mContext, FolderItemActivity::class.java).putExtra("type", "image")
                .putExtra("foldername", folder.folderName))
            return
        }
        if (folder.isChecked) selectedItems.add(folder) else selectedItems.remove(folder)
        mediaAdapter.notifyItemChanged(position)
        ViewUtils.updateSelection(this, selectedItems.size, selectedItems, MediaBrowserCallbackLambda(this, 0))
        // Both event types carry the whole remaining selection. For example, with three albums
        // checked, unchecking one posts RemoveImagesEvent with the other two.
        mediaViewModel.shareTargets.value = if (folder.isChecked) AddImagesEvent(selectedItems) else RemoveImagesEvent(selectedItems)
    }
}
