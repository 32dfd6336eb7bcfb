/*
 * Shows one media folder's videos or images as a searchable list with multi-select. The "type"
 * extra picks which. initViews reads the extras and builds the matching adapter, then subscribes
 * to the matching view model. Each emission from that view model refills the full list held in
 * selectedImages or videoFiles, and an empty search query restores the adapter from those copies.
 * Selection uses the global AppState.isSelectionMode flag together with this screen's selection
 * lists. Back first ends selection, then closes search, then finishes.
 */
package com.syneza.zip_extractor.ui.activities.folderitem

import app.filelist.FileAdapter
import app.filelist.FileTypeAdapter
import analytics.logEvent
import android.app.SearchManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import app.ui.binding.ListScreenBinding
import app.ui.binding.RateUsDialogBinding
import com.hm.admanagerx.utility.TinyDB
import app.files.AnalyticsEvent
import app.files.AppState
import app.files.LoadingDialog
import app.files.closeSearch
import app.files.isActionRatingDone
import app.files.isFirstOpen
import app.files.isFirstRatingShow
import app.files.setClickListener as onClick
import app.files.setImageClickListener as onSafeClick
import app.files.runDelayed
import app.files.setFirstRatingShown
import app.util2.AppUtils
import app.documents.ActionHandler
import helpers.applyWindowSettings
import app.gallery.ImageMetaData
import app.media.viewmodel.ImagesViewModel
import app.media.config.SettingsViewModel
import activity.folder.actions.FolderItemCallback
import kotlinx.coroutines.Job
import listener.Listener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.media.model.MediaItem
import app.media.scan.VideoFoldersViewModel
import app.archive2.FileViewModel
import app.media.util.ViewUtils
import app.media.updateSelectionBar
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

/**
 * Passes itself to both adapters as noFileFoundCallBack, so the Listener overrides below receive
 * the adapters' empty and non-empty reports.
 */
class FolderItemActivity : BaseActivity<ListScreenBinding>(activity.folder.actions.FolderItemBindingInflater), Listener {

    /**
     * Replaced every time setupImageList runs, including each grid/list switch, so a reference
     * kept from before a switch points at an adapter no longer on the recycler.
     */
    lateinit var imageMediaAdapter: FileAdapter

    lateinit var loadingLayer: LoadingDialog
    val viewModel: Lazy<FileViewModel> = viewModel()

    /**
     * Only assigned when mediaType is "video", and each use here sits behind that check or on the
     * video-only path.
     */
    lateinit var videoMediaAdapter: FileTypeAdapter
    private var pendingJob: Job? = null
    var searchOpen = false
    /**
     * 0 for grid and 1 for list, set by toggleLayout and handed to the image adapter as its
     * viewType.
     */
    var layoutManagerType = 0
    var firstRun = true
    /**
     * True for any type other than "video". showSearchBar reads it to decide whether the layout
     * switch comes back.
     */
    var imageType = false;
    val folderViewModelLazy by inject<ImagesViewModel>()
    val listViewModelLazy by inject<VideoFoldersViewModel>()
    /**
     * Holds the folder's full image list as last emitted by the view model, not the selection.
     * Search and the layout switch restore from it.
     */
    val selectedImages = arrayListOf<ImageMetaData>()
    /**
     * The video counterpart of selectedImages. It may contain nulls, which are filtered out before
     * reaching the adapter.
     */
    var videoFiles: List<MediaItem?> = mutableListOf()
    val fileList by inject<SettingsViewModel>()
    /**
     * The images currently checked. Filled and emptied by the selection handlers below.
     */
    val selectedImageItems = arrayListOf<ImageMetaData>()

    var mediaType = ""
    var folderName = ""
    val selectedVideoItems = arrayListOf<MediaItem>()
    var gridLayout = true

    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Set before launching actionResultLauncher. It runs on every result, whatever the result
     * code.
     */
    var onResultAction: () -> Unit = {}
    val actionResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResultAction() }

    /** The action to run once storage access is in place (set before a delete or rename asks for it). */
    var permissionCallback: () -> Unit = {}

    /** The SD-card tree picker; the grant is saved and permissionCallback runs (FolderItemCallback's result branch). */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FolderItemCallback(this, 1))

    /** The share chooser; the selection is cleared when it returns. */
    val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FolderItemCallback(this, 0))

    companion object {
        const val NO_POSITION = 0

    }

    /**
     * Returns the files whose names occur more than once in the given list.
     */
    fun findDuplicateFiles(files: ArrayList<File>): ArrayList<File> {
        // Groups by bare file name, ignoring the directory, and keeps every member of each group
        // of two or more, in order of each name's first occurrence. For example, [a/x.jpg,
        // c/y.jpg, b/x.jpg] gives [a/x.jpg, b/x.jpg], and an empty list gives an empty list.
        return files.groupBy { it.name }
            .filter { it.value.size > 1 }
            .flatMapTo(ArrayList()) { it.value }
    }

    /**
     * Filters the current adapter by the query, or restores the full list when the query is empty.
     */
    fun applyFilter(query: String?) {
        // Only called on submit. Restoring reads videoFiles or selectedImages rather than the
        // adapter, whose rows may already be narrowed by an earlier filter.
        if (mediaType == "video") {
            if (!query.isNullOrEmpty()) {
                videoMediaAdapter.filter.filter(query)
            } else {
                videoMediaAdapter.replaceItems(videoFiles.filterNotNull())
            }
        } else if (!query.isNullOrEmpty()) {
            imageMediaAdapter.filter.filter(query)
        } else {
            imageMediaAdapter.setData(selectedImages)
        }
    }

    /**
     * Shows the header view (the empty text) while the list has no rows.
     */
    override fun onStart() {
        super.onStart()
        onStart2()
    }

    override fun onStop() {
        super.onStop()
        onStop2()
    }

    /**
     * The back key and the arrow icon both end up in handleBackPress.
     */
    override fun handleBackPressed() = handleBackPress()

    // The list's empty text (the binding's header) follows the adapter's filter results.
    override fun onListEmpty() = ViewUtils.setVisible(getBinding().header.root, true)

    override fun onListNotEmpty() = ViewUtils.setVisible(getBinding().header.root, false)

    fun onStart2() {
        val header = getBinding().header
        // A recycler with no adapter yet counts as zero rows, so the header shows then too.
        ViewUtils.setVisible(header.root, (getBinding().recycler.adapter?.itemCount ?: 0) == 0)
    }

    /**
     * Hides the header view.
     */
    fun onStop2() {
        val header = getBinding().header
        ViewUtils.setVisible(header.root, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        pendingJob?.cancel()
    }

    override fun onResume() {
        super.onResume()


    }

    override fun onPause() {
        super.onPause()
    }

    override fun initViews() {

        loadingLayer = LoadingDialog(this)

        // A stored 0 means grid and any other value means list. toggleLayout writes this key.
        gridLayout = TinyDB.getInstance(this).getInt("LayoutManagerType", 0) == 0

        val emptyState = getBinding().emptyState
        emptyState.selectAllButton.onClick {
            emptyState.searchView.closeSearch(this@FolderItemActivity)
        }

        // Consumes clicks so they don't reach the views below
        getBinding().contentLayout.setOnClickListener {
        }


        // Any exception in this block is swallowed, including a missing "type" or "foldername"
        // extra hitting !!. In that case mediaType stays empty, no list is built, and the code
        // after the block still runs.
        runCatching {
            intent.extras?.let { extras ->
                mediaType = extras.getString("type")!!
                imageType = mediaType != "video"
                extras.getInt("position")
                folderName = extras.getString("foldername")!!
                // Each adapter is built before its observer is attached, because the observer
                // callbacks write straight into the adapter.
                if (mediaType == "video") {
                    setupVideoList()
                    observeVideoFolders()
                } else {
                    setupImageList()
                    observeImageFolders()
                }

                val action = if (mediaType == "video") {
                    AnalyticsEvent.ACTION_OPEN_VIDEO_ALBUM
                } else {
                    AnalyticsEvent.ACTION_OPEN_IMAGE_ALBUM
                }
                // The open event is logged on every open except the first.
                val analyticsEnabled = !isFirstOpen()

                if (analyticsEnabled) {
                    logEvent(this@FolderItemActivity, action)
                }

                val longName = folderName
                // Names longer than 22 characters are cut. For example, a 30-character name keeps
                // its first 22 characters plus "..", giving 24 characters.
                val processedName = if (longName.length > 22) {
                    longName.substring(0, 22) + ".."
                } else {
                    longName
                }

                getBinding().emptyState.tvTitle.text = processedName
            }
        }

        val isVideo = mediaType == "video"
        getBinding().emptyState.run {
            // Video lists are always linear, so the layout switch is hidden. The search icon then
            // gets an end margin of 30, which is in pixels because that is the unit of layout
            // params.
            if (isVideo) {
                changeLayout.visibility = View.GONE
                ivSearch.run {
                    (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 30
                }
            }
            // Rebuilds the image adapter for the new layout, which also saves the preference
            // through toggleLayout. It then refills the new adapter from selectedImages.
            changeLayout.onClick {
                gridLayout = !gridLayout
                setupImageList()
                imageMediaAdapter.setData(selectedImages)
                changeLayout.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@FolderItemActivity,
                        if (gridLayout) R.drawable.ic_list_view else R.drawable.ic_grid_view
                    )
                )
            }

            // Grid shows ic_list_view and list shows ic_grid_view, matching the click handler
            // above.
            val resId =
                if (gridLayout) R.drawable.ic_list_view else R.drawable.ic_grid_view

            val drawable = ContextCompat.getDrawable(
                this@FolderItemActivity,
                resId
            )
            getBinding().emptyState.changeLayout.setImageDrawable(drawable)

            // Setting searchOpen lets back and the selection handlers close the search first.
            // isIconified = false expands the search view.
            getBinding().emptyState.ivSearch.onClick {
                searchOpen = true
                ivSearch.visibility = View.GONE
                tvTitle.visibility = View.GONE
                changeLayout.visibility = View.GONE
                searchView.visibility = View.VISIBLE
                searchView.isIconified = false
            }

            // "search" is the Context.SEARCH_SERVICE name.
            val searchManager = (getSystemService("search") as SearchManager)
            getBinding().emptyState.searchView.setSearchableInfo(
                searchManager.getSearchableInfo(
                    componentName
                )
            )
            getBinding().emptyState.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returns true without filtering, so typing alone never changes the list; only
                // submit does.
                override fun onQueryTextChange(query: String): Boolean {
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    applyFilter(query)
                    hideKeyboard()
                    return true
                }
            })

            getBinding().emptyState.ivArrowBack.onClick { onBackPressedDispatcher.onBackPressed() }
            // ivInfo is made visible when selection starts, and tapping it ends the selection.
            getBinding().emptyState.ivInfo.onSafeClick {
                clearSelection()
            }
        }

    }

    fun toggleLayout() {
        val grid = gridLayout
        val gridFlag = if (grid) 1 else 0
        // Grid gives flag 1, and 1 xor 1 = 0. List gives 0 xor 1 = 1. Because setupImageList calls
        // this, every rebuild saves the current layout under the key initViews reads.
        layoutManagerType = gridFlag xor 1
        if (grid) {
            TinyDB.getInstance(this).putInt("LayoutManagerType", 0)
        } else {
            TinyDB.getInstance(this).putInt("LayoutManagerType", 1)
        }

        // The video adapter has no view type to switch.
        if (mediaType != "video") {
            val imageAdapter = imageMediaAdapter
            imageAdapter.viewType = layoutManagerType
            imageAdapter.notifyDataSetChanged()

        }
    }

    private fun observeImageFolders() {
        // Seeds the LiveData with AppState.filesList before observing, so the first emission is
        // that list. Each emission refills the same selectedImages object in place and hands it to
        // the adapter.
        folderViewModelLazy.favoriteImages.value = AppState.filesList
        folderViewModelLazy.favoriteImages.observe(
            this@FolderItemActivity
        ) { list ->
            selectedImages.clear()
            selectedImages.addAll(list)
            imageMediaAdapter.setData(selectedImages)
        }
    }

    private fun observeVideoFolders() {
        val listAtPosition = listViewModelLazy.run {
            // Only overwrites when selectedFiles is non-empty. Otherwise the observer receives
            // whatever folderVideos already holds.
            if (AppState.selectedFiles.isNotEmpty()) {
                folderVideos.value = AppState.selectedFiles
            }
            folderVideos
        }

        listAtPosition.observe(this@FolderItemActivity) { videoList ->
            // A copy: the list may be AppState.selectedFiles itself, which a tap clears and refills from videoFiles.
            videoFiles = (videoList as List<MediaItem?>).toList()
            videoMediaAdapter.replaceItems(videoFiles.filterNotNull())
        }
    }

    fun hideKeyboard() {
        // Drops focus from the search field, then collapses it through the closeSearch helper.
        getBinding().emptyState.searchView.clearFocus()
        val searchView = getBinding().emptyState.searchView
        searchView.closeSearch(
            this@FolderItemActivity
        )
    }

    fun showSearchBar() {
        getBinding().emptyState.run {
            ivSearch.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            // The layout switch reappears only for images, mirroring its hiding for videos in
            // initViews.
            if (imageType)
                changeLayout.visibility = View.VISIBLE

            searchView.visibility = View.GONE

        }
        searchOpen = false
    }

    fun requestStoragePermission() {
        applyWindowSettings(this)
        // The rating flow runs only while rating isn't done and isFirstRatingShow holds. Marking
        // it shown first keeps it to one run, and ActionHandler(2, this, true) is invoked after a
        // 150 ms delay.
        if (!isActionRatingDone() && isFirstRatingShow()) {
            setFirstRatingShown()
            runDelayed(150L) {
                ActionHandler(2, this, true)()
            }
        }
    }

    fun RateUsDialogBinding.setRateButtonState(
        isEnabled: Boolean
    ) {
        // Only the disabled branch rewrites the label to rate_us; enabling leaves the label
        // unchanged.
        val encryptedContentFile = selectButton
        if (isEnabled) {
            encryptedContentFile.isEnabled = true
            encryptedContentFile.isClickable = true
            encryptedContentFile.backgroundTintList =
                resources.getColorStateList(R.color.primary_color, null)
        } else {
            encryptedContentFile.isEnabled = false
            encryptedContentFile.isClickable = false

            val text = resources.getString(R.string.rate_us)
            tvButtonText.text = text

            encryptedContentFile.backgroundTintList =
                resources.getColorStateList(
                    R.color.disable_button_color,
                    null
                )
        }
    }

    fun onImageSelectionChanged(index: Int, file: ImageMetaData) {
        // Index -1 is the path that starts selection. It closes any open search, and adds the item
        // only when selection mode wasn't already on, so a second -1 call adds nothing. The
        // toolbar and ivInfo are shown either way.
        if (index == -1) {
            if (searchOpen) {
                showSearchBar()
                hideKeyboard()
            }

            if (!AppState.isSelectionMode) {
                AppState.isSelectionMode = true
                selectedImageItems.add(file)
                imageMediaAdapter.notifyDataSetChanged()
            }
            AppUtils.showFolderSelectionToolbar(this)
            ViewUtils.setVisible(getBinding().toolbar.root, true)
            ViewUtils.setVisible(getBinding().emptyState.ivInfo, true)


        } else {
            // For any other index, the item's isChecked value decides whether it is added to or
            // removed from selectedImageItems.
            if (file.isChecked) {
                selectedImageItems.add(file)
                imageMediaAdapter.notifyDataSetChanged()
            } else {
                selectedImageItems.remove(file)
                imageMediaAdapter.notifyDataSetChanged()
            }
            // Refreshes the selection UI after each change.
            AppUtils.updateSelectionState(this)

        }

    }

    fun clearImageSelection() {
        // Resets the global flag, empties the selection and shows a zero count in the selection
        // bar. It then unchecks every row in the adapter's currentList, casting each to
        // ImageMetaData, and redraws all rows.
        AppState.isSelectionMode = false
        val list = selectedImageItems
        list.clear()
        getBinding().toolbar.root.visibility = View.GONE
        ViewUtils.updateSelectionBar(this, 0, list) { }
        AppUtils.updateFolderSearchToolbar(this@FolderItemActivity)
        val list1 = imageMediaAdapter.currentList
        for (item in list1) {
            (item as ImageMetaData).isChecked = false
        }
        imageMediaAdapter.notifyDataSetChanged()

    }

    fun clearSelection() {
        AppState.isSelectionMode = false
        // The flag is cleared before branching. The image branch clears it again inside
        // clearImageSelection.
        if (mediaType != "video") {
            clearImageSelection()
        } else {
            AppState.isSelectionMode = false
            val list = selectedVideoItems
            list.clear()
            getBinding().toolbar.root.visibility = View.GONE
            ViewUtils.updateSelectionBar(this, 0, list) { }

            // Same reset as for images, with each row cast to MediaItem.
            val list1 = videoMediaAdapter.currentList
            for (item in list1) {
                (item as MediaItem).isChecked = false
            }
            AppUtils.updateFolderSearchToolbar(this@FolderItemActivity)
            videoMediaAdapter.notifyDataSetChanged()
        }

    }

    fun onVideoSelectionChanged(index: Int, file: MediaItem) {
        if (index == -1) {
            if (searchOpen) {
                showSearchBar()
                hideKeyboard()
            }


            // Same rule as for images: the item passed with -1 is added only when selection mode
            // starts here.
            if (!AppState.isSelectionMode) {
                selectedVideoItems.add(file)
                AppState.isSelectionMode = true
                videoMediaAdapter.notifyDataSetChanged()
            }
            AppUtils.showFolderSelectionToolbar(this)
            ViewUtils.setVisible(getBinding().toolbar.root, true)
            ViewUtils.setVisible(getBinding().emptyState.ivInfo, true)


        } else {
            // Unlike the image path, only the tapped row at index is redrawn.
            if (file.isChecked) {
                selectedVideoItems.add(file)
                videoMediaAdapter.notifyItemChanged(index)
            } else {
                selectedVideoItems.remove(file)
                videoMediaAdapter.notifyItemChanged(index)
            }
            AppUtils.updateSelectionState(this)

        }
    }

    // Setup the image list with its adapter and initial layout manager type.
    fun setupImageList() {

        // A fresh adapter each call. The selection and extra listeners both route to
        // onImageSelectionChanged.
        imageMediaAdapter = FileAdapter(
            recyclerView = getBinding().recycler,
            selectionListener = { position, item ->
                onImageSelectionChanged(position, item as ImageMetaData)
            },
            // The preview screen reads its list from AppState; FolderItemCallback fills it.
            pathListener = FolderItemCallback(this@FolderItemActivity, 0),
            extraListener = { position, item ->
                onImageSelectionChanged(position, item as ImageMetaData)
            },


            noFileFoundCallBack = this


        )
        getBinding().recycler.adapter = imageMediaAdapter
        // Grid uses a GridLayoutManager with one span. toggleLayout then sets the adapter's
        // viewType to 0 or 1 to match the layout.
        getBinding().recycler.layoutManager = if (gridLayout) GridLayoutManager(this, 1) else LinearLayoutManager(
            this
        )
        toggleLayout()
    }

    fun setupVideoList() {
        videoMediaAdapter = FileTypeAdapter(
            getBinding().recycler,
            selectedListener = { position, item ->
                onVideoSelectionChanged(position, item as MediaItem);
            },
            viewSelectedListener = FolderItemCallback(this@FolderItemActivity, 4),
            unselectedListener = { position, item ->
                onVideoSelectionChanged(position, item as MediaItem);
            },
            noFileFoundCallBack = this

        )
        getBinding().recycler.adapter = videoMediaAdapter
        // Video lists always get a LinearLayoutManager, whatever the saved preference.
        getBinding().recycler.layoutManager = LinearLayoutManager(this)
    }

    fun handleBackPress() {
        // Back first ends selection, then closes search, and only then finishes the screen.
        if (AppState.isSelectionMode) {
            clearSelection()
        } else if (searchOpen) {
            showSearchBar()
            hideKeyboard()
        } else {
            AppState.isSelectionMode = false
            finish()
        }
    }


}
