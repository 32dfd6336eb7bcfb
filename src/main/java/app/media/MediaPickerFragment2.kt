/*
 * Shows images in a RecyclerView through FileAdapter and runs a multi-select mode over them.
 * onAttach must run first, since it sets mContext and mActivity, which setupViews and the later
 * methods use. setupViews builds the adapter and ties the images and selectAllImages LiveData of
 * ImagesViewModel to callbacks. Selection state is held in selectedFiles together with the global
 * AppState.adsEnabled flag. A long press turns selection mode on, taps add or remove files and
 * post events to sortedImages, and clearSelection turns it off. On each resume, the stored
 * LayoutManagerType decides grid or list for both the RecyclerView and the adapter.
 */
package app.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.archive2.FileViewModel
import app.dispatch4.FunctionObserver
import app.filelist.FileAdapter
import app.files.AppState
import app.files.LoadingDialog
import app.files.MediaQueries
import app.files.runDelayed
import app.gallery.ImageMetaData
import app.media.events.AddSelectedImage
import app.media.events.LongPressSelectedImage
import app.media.events.RemoveSelectedImage
import app.media.util.ViewUtils
import app.media.viewmodel.ImagesViewModel
import app.ui.binding.MediaFragmentBinding
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.hm.admanagerx.utility.TinyDB
import kotlinx.coroutines.Job
import listener.Listener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment

class MediaPickerFragment2 : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate), Listener {
    /**
     * Set in onAttach; nothing that reads mContext or mActivity may run before attachment.
     */
    lateinit var mContext: Context
    lateinit var mActivity: ImagesAndVideoActivity
    @set:JvmName("setGridLayoutValue")
    var isGridLayout: Boolean = false
    val settingsViewModel: FileViewModel by sharedViewModel()
    val mediaViewModel: ImagesViewModel by sharedViewModel()
    lateinit var mediaAdapter: FileAdapter
    var layoutManagerType: Int = 0
    lateinit var loadingLayer: LoadingDialog
    var firstLoad: Boolean = true
    var disposable: Job? = null
    val tempList = ArrayList<ImageMetaData?>()
    /**
     * Files picked in selection mode; each change is mirrored as an event on sortedImages.
     */
    val selectedFiles = ArrayList<ImageMetaData>()

    /**
     * Listener callback that shows the empty layout and the activity's ad frame; onListNotEmpty
     * reverses both.
     */
    public override fun onListEmpty() {
        val emptyBinding = binding.emptyLayout
        ViewUtils.setVisible(emptyBinding.getRoot(), true)
        mActivity.showAdFrame()
    }

    public override fun onListNotEmpty() {
        val emptyBinding = binding.emptyLayout
        ViewUtils.setVisible(emptyBinding.getRoot(), false)
        mActivity.hideAdFrame()
    }

    override fun setupViews() {
        // This is only the initial value; onResume replaces it with the stored LayoutManagerType.
        this.isGridLayout = arguments?.getBoolean("isGridLayoutManager", false) ?: false
        this.loadingLayer = LoadingDialog(mContext)
        this.mediaAdapter = FileAdapter(binding.mediaRecycleView, ImageItemClickListener(this, 0), ImageItemClickListener(this, 1), ImageItemClickListener(this, 2), this)
        binding.mediaRecycleView.setAdapter(this.mediaAdapter)
        updateLayoutManager()
        this.mediaViewModel.images.observe(viewLifecycleOwner, FunctionObserver(12, MediaActionCallback(this, 2)))
        this.mediaViewModel.selectAllImages.observe(viewLifecycleOwner, FunctionObserver(12, MediaActionCallback(this, 1)))
        runDelayed(200L, MediaActionRunnable(this, 0))
        // Static callback that is set here and cleared in onDestroyView, so it stops pointing at
        // this fragment once its view is gone.
        MediaQueries.completeCallback = MediaActionRunnable(this, 1)
    }

    /**
     * Shows the bottom menu (View.VISIBLE, 0) or hides it (View.GONE, 8).
     */
    fun setEmptyViewVisible(z: Boolean) {
        val bottomActionBinding = binding.bottomMenu
        if (z)
            bottomActionBinding.getRoot().setVisibility(0)
        else
            bottomActionBinding.getRoot().setVisibility(8)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The cast requires ImagesAndVideoActivity as host; any other activity throws
        // ClassCastException.
        this.mActivity = context as ImagesAndVideoActivity
    }

    public override fun onDestroy() {
        super.onDestroy()
        this.disposable?.cancel()
    }

    public override fun onDestroyView() {
        AppState.adsEnabled = false
        MediaQueries.completeCallback = null
        super.onDestroyView()
    }

    public override fun onResume() {
        // hasLoaded is consumed once: the refresh is scheduled and the flag is cleared, so later
        // resumes skip it.
        if (this.mediaViewModel.hasLoaded) {
            mActivity.scheduleRefresh()
            this.mediaViewModel.hasLoaded = false
        }
        // A stored 0 means grid and any other value means list; for example, a stored 1 calls
        // setGridLayout(false).
        setGridLayout(TinyDB.create(mActivity).getInt("LayoutManagerType", 0) == 0)
        super.onResume()
    }

    fun updateList(list: List<ImageMetaData>) {
        // Passes the count and a fresh mutable copy, so ViewUtils does not hold the live
        // selectedFiles list.
        ViewUtils.updateSelection(this, list.size, list.toMutableList(), MediaActionCallback(this, 0))
    }

    fun clearSelection() {
        // The steps run in order: flag off, list emptied, menu hidden, count reset to 0, search
        // toggled, tabs re-enabled, then a full redraw.
        AppState.adsEnabled = false
        selectedFiles.clear()
        setEmptyViewVisible(false)
        ViewUtils.updateSelection(this, 0, selectedFiles, EventIgnorer.CONSUMER_1)
        val mediaActivity = mActivity
        mediaActivity.toggleSearchMode()
        if (!mediaActivity.isSearching)
            mediaActivity.setTabsEnabled(true)
        this.mediaAdapter.notifyDataSetChanged()
    }

    fun onItemSelected(i: Int, file: ImageMetaData) {
        // Index -1 marks a long press; it acts only when selection mode is off, adds the file,
        // redraws every row and posts LongPressSelectedImage.
        if (i == -1) {
            if (!AppState.adsEnabled) {
                if (binding.bottomMenu.getRoot().getVisibility() == 8)
                    setEmptyViewVisible(true)
                AppState.adsEnabled = true
                selectedFiles.add(file)
                this.mediaAdapter.notifyDataSetChanged()
                val viewModel = this.mediaViewModel
                val productsLiveData = viewModel.sortedImages
                val selectedImage = LongPressSelectedImage(file)
                productsLiveData.value = selectedImage
            }
        } else {
            // For a tap, isChecked gives the item's new state: unchecked removes the file, checked
            // adds it, and only that row redraws.
            if (!file.isChecked) {
                selectedFiles.remove(file)
                val viewModel2 = this.mediaViewModel
                val productsLiveData2 = viewModel2.sortedImages
                val selectedImage = RemoveSelectedImage(file)
                productsLiveData2.value = selectedImage
                this.mediaAdapter.notifyItemChanged(i)
            } else {
                selectedFiles.add(file)
                if (binding.bottomMenu.getRoot().getVisibility() == 8)
                    setEmptyViewVisible(true)
                val viewModel3 = this.mediaViewModel
                val productsLiveData3 = viewModel3.sortedImages
                val selectedImage2 = AddSelectedImage(file)
                productsLiveData3.value = selectedImage2
                this.mediaAdapter.notifyItemChanged(i)
            }
        }
        // While selection mode is on, the count is reported; for example, three picked files give
        // 3.
        if (AppState.adsEnabled)
            updateList(selectedFiles.toList())
    }

    fun resetSelection() {
        for (imageMetaData in this.mediaAdapter.currentList)
            (imageMetaData as ImageMetaData).isChecked = false
        pi.b_2.a.c("TEST_TAG")
        pi.a_2.a()
        // Runs 180 ms later on the main thread, after clearSelection below has already run.
        Handler(Looper.getMainLooper()).postDelayed(MediaListRunnable(this, 0), 180L)
        clearSelection()
    }

    fun updateLayoutManager() {
        try {
            val recyclerView = binding.mediaRecycleView
            val layoutManager2: LinearLayoutManager
            // GridLayoutManager extends LinearLayoutManager, so either one fits this variable;
            // orientation 1 is vertical, not reversed.
            if (this.isGridLayout)
                layoutManager2 = GridLayoutManager(mContext, 1)
            else
                layoutManager2 = LinearLayoutManager(mContext, 1, false)
            recyclerView.setLayoutManager(layoutManager2)
        } catch (th: Throwable) {
            // A failed layout manager swap leaves the list unchanged
        }
    }

    fun setGridLayout(z: Boolean) {
        // firstLoad makes the first call apply even when the value already matches; after that,
        // only a change acts.
        if (this.firstLoad || this.isGridLayout != z) {
            this.firstLoad = false
            this.isGridLayout = z
            updateLayoutManager()
            this.layoutManagerType = if (this.isGridLayout) 0 else 1
            // Skips the adapter update if setupViews has not created the adapter yet.
            if (this::mediaAdapter.isInitialized) {
                this.mediaAdapter.viewType = this.layoutManagerType
                this.mediaAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
