/*
 * Shows the files of one storage location, chosen by the "key" intent extra, in a RecyclerView
 * that switches between a three-column grid and a vertical list. Loading runs loadStorageFilesJob
 * on the IO dispatcher, and the results arrive through the view model's files LiveData. That
 * LiveData's observer fills the adapter, records the shown list in selectedList and the cache, and
 * clears the loading state. Folder navigation keeps parallel stacks of file lists, breadcrumb
 * items and paths, and navigateBack pops them together, finishing the screen once no deeper level
 * is left. Search, selection, native ads and the result bottom sheets are driven from the toolbar
 * and from companion helpers that take the activity as a parameter.
 */
package com.syneza.zip_extractor.ui.activities.analizatab

import app.filelist.FileListAdapter
import app.filelist.MultiTypeAdapter
import app.analyze.data.AnalyzeTabViewModel
import android.app.SearchManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.hm.admanagerx.utility.TinyDB
import app.ui.binding.ActivityAnalyzeTabBinding
import app.ui.binding.ExtractingBinding as ExtractingBottomSheetBinding
import app.ui.binding.RateUsDialogBinding
import app.ui.binding.SuccessBottomSheetBinding
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.files.AppState
import app.files.LoadingDialog
import app.files.closeSearch
import app.files.getApkIcon
import app.files.isActionRatingDone
import app.files.isFirstRatingShow
import app.files.runDelayed
import app.files.setClickListener
import app.files.setFirstRatingShown
import app.files.setImageClickListener
import app.dialog.BindingBottomSheetFragment
import app.media.util.setVisible
import app.archive2.FileViewModel
import app.util2.AppUtils.Companion.drawableToBitmap
import app.storage.notifyInAppReview
import app.util2.AppUtils.Companion.resetSelectionMode
import app.util2.AppUtils.Companion.setLoading
import app.storage.StorageCallbacks
import app.storage.StorageClickHandler
import app.storage.activityStateCoroutine
import app.storage.tasks.BottomSheetContinuation
import app.storage.loadStorageFilesJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.events.StorageLocation
import app.model.FileModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.media.config.SettingsViewModel
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.Stack
import app.folder.FolderItem
import app.extract.FileDetailsDialog

/**
 * Screen state lives in public fields so that helpers such as StorageCallbacks,
 * StorageClickHandler and loadStorageFilesJob, which receive this activity, can read and change
 * it.
 */
class InternalStorageActivity : BaseActivity<ActivityAnalyzeTabBinding>({ app.storage.ActivityAnalyzeTabInflater.INFLATER(it) as ActivityAnalyzeTabBinding }) {

    // Set in initViews from currentKey; any key other than "extract", "download" or "SD Card" maps
    // to INTERNAL.
    lateinit var type: StorageLocation
    // True means a three-column grid; it is reloaded from the "LayoutManagerType" preference,
    // where 0 means grid.
    var gridLayout = true

    // Holds the Lazy itself rather than delegating to it, so the view model is only resolved when
    // its value is read.
    val storageViewModel: Lazy<FileViewModel> = viewModel()
    val fileViewModel: AnalyzeTabViewModel by viewModel()
    var contentAdapter: FileListAdapter? = null
    lateinit var folderAddressAdapter: MultiTypeAdapter
    // Passed as a copy to the details dialog opened by the info icon.
    val cachedList = arrayListOf<FileModel>()
    // Replaced with every list the files observer receives, so it always mirrors what the adapter
    // was last given.
    val selectedList = arrayListOf<FileModel>()
    // Stack of file lists, one per opened folder; navigateBack reads this one when hidden files
    // are shown.
    val contentStack = Stack<List<FileModel>>()
    // Parallel to contentStack; navigateBack uses this stack when hidden files are not shown.
    val folderStack = Stack<List<FileModel>>()
    // Breadcrumb entries, submitted to folderAddressAdapter after each pop so the address bar
    // matches the open folder.
    val addressStack = Stack<FolderItem>()
    var selectedItem: FileModel? = null
    val itemAdapter by inject<SettingsViewModel>()
    private var scanJob: Job? = null
    private var extractJob: Job? = null
    // Taken from the intent's "key" extra; it chooses both the storage type and which native ad is
    // shown.
    var currentKey = ""
    // Lets onResume reload files only after a real pause, so the first resume does not repeat the
    // fetch that initViews schedules.
    private var isPaused = false
    var searchVisible = false
    var ready = true
    // Its "root" entry holds a copy of the last observed list; the map is emptied on destroy.
    val cache = LinkedHashMap<String, Any>()
    var currentPath = ""
    private var isBackPressed = false
    // Previous paths; navigateBack pops one into currentPath, or uses "root" when the stack is
    // empty.
    val pathStack = Stack<String>()
    // Whatever result the launched activity returns, the file list is reloaded afterwards.
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { fetchFiles() }

    // Run by both the toolbar menu icon and the extracting sheet's open button; it starts as an
    // empty lambda.
    private var takeSuccessAction: () -> Unit = {}

    lateinit var loadingLayer: LoadingDialog

    // Enabling only changes the tint and the clickable state; disabling also resets the label to
    // the rate_us string.
    fun setButtonEnabled(
        dialogBinding: RateUsDialogBinding,
        enabled: Boolean
    ) {
        if (enabled) {
            dialogBinding.selectButton.isEnabled = true
            dialogBinding.selectButton.isClickable = true
            dialogBinding.selectButton.backgroundTintList = resources.getColorStateList(
                zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.color.primary_color,
                null
            )
        } else {
            dialogBinding.selectButton.isEnabled = false
            dialogBinding.selectButton.isClickable = false

            dialogBinding.tvButtonText.text =
                resources.getString(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.string.rate_us)
            dialogBinding.selectButton.backgroundTintList =
                resources.getColorStateList(
                    zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.color.disable_button_color,
                    null
                )
        }
    }

    // Shows the result sheet first, then may ask for an in-app review.
    fun showResultSheet(isSuccess: Boolean) {

        showBottomSheet(isSuccess)

        val ratingDone = isActionRatingDone()
        val ratingFirst = isFirstRatingShow()

        // The first-shown flag is set before the prompt is scheduled; the 150 ms delay lets the
        // sheet appear first.
        if (!ratingDone && ratingFirst) {
            setFirstRatingShown()

            runDelayed(150L) { notifyInAppReview(true) }
        }
    }

    // Returns the adapter position of the first visible row, and logs it, for either layout
    // manager; any other manager gives 0.
    fun getSpanCount(): Int {

        val layoutManager = binding.recyclerView.layoutManager

        val position = when (layoutManager) {

            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()

            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()

            else -> 0
        }
        Timber.tag("RECYCLER_TEST_TAG").d("span position %d", position)
        return position
    }

    // The loading state set here is cleared by the files observer in initViews once
    // loadStorageFilesJob posts a list.
    fun fetchFiles() {
        setLoading(this, true)
        lifecycleScope.launch(Dispatchers.IO) {
            loadStorageFilesJob(this@InternalStorageActivity)
        }
    }

    // Leaves search mode: the storage title, search, grid and menu controls return, and the search
    // view is closed and hidden.
    fun showAddressBar() {
        val toolbar = binding.toolbar
        (toolbar.searchView as SearchView).setIconified(false)
        toolbar.tvStorage.visibility = View.VISIBLE
        toolbar.storageSearch.visibility = View.VISIBLE
        toolbar.storageGrid.visibility = View.VISIBLE
        // Cleared before the view is hidden so navigateBack and onResume treat the screen as no
        // longer searching.
        searchVisible = false
        binding.addressStorageText.setVisible(true)
        binding.addressMobileIcon.setVisible(true)
        binding.toolbar.ivMenu.setVisible(true)
        val searchView = toolbar.searchView as SearchView
        searchView.closeSearch(this)
        searchView.visibility = View.GONE
    }

    override fun initViews() {
        setLoading(this, true)
        // A stored value of 0, or no stored value, selects the grid.
        gridLayout = TinyDB.create(this).getInt("LayoutManagerType", 0) == 0

        binding.toolbar.ivInfo.setImageClickListener { FileDetailsDialog(this, cachedList.toList(), supportFragmentManager).showDetailsDialog() }
        binding.toolbar.ivMenu.setClickListener { takeSuccessAction() }

        addressStack.clear()

        loadingLayer = LoadingDialog(this)

        // The activity cannot start without the "key" extra; the !! throws if it is missing.
        currentKey = intent.getStringExtra("key")!!
        type = when (currentKey) {
            "extract" -> StorageLocation.EXTRACTED
            "download" -> StorageLocation.DOWNLOAD
            "SD Card" -> StorageLocation.SD_CARD
            else -> StorageLocation.INTERNAL
        }
        app.util2.AppUtils.setStorageTitle(this, type)
        // The adapter must be attached before toggleLayoutManager and before the observer submits
        // lists.
        contentAdapter = FileListAdapter(StorageCallbacks(this, 0))
        binding.recyclerView.adapter = contentAdapter
        folderAddressAdapter = MultiTypeAdapter(this, null)
        binding.addressStorageText.adapter = folderAddressAdapter

        toggleLayoutManager()

        // The fetch below runs only if currentKey still holds this value after 100 ms.
        val currentSnapshot = currentKey

        runDelayed(100L) {
            if (currentSnapshot == currentKey) fetchFiles()
        }

        val selectToolbar = binding.toolbar
        // As after a selection ends: the icon's first tap selects every row.
        app.util2.AppUtils.setSelectAllIcon(this, false)
        selectToolbar.selectAllButton.setClickListener(StorageClickHandler(selectToolbar, this, 2)::onClick)
        val searchToolbar = binding.toolbar
        searchToolbar.storageSearch.setClickListener(StorageClickHandler(searchToolbar, this, 1)::onClick)
        searchToolbar.ivArrowBack.setClickListener {
            navigateBack()
        }

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        (binding.toolbar.searchView as SearchView).setSearchableInfo(searchManager.getSearchableInfo(componentName))
        (binding.toolbar.searchView as SearchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each text change creates a new SearchQueryListener that does the filtering;
                // submit returns false and is left to the search view.
                return app.storage.tasks.SearchQueryListener(this@InternalStorageActivity, 0).onQueryTextChange(newText.orEmpty())
            }
        })

        val gridToolbar = binding.toolbar
        gridToolbar.storageGrid.setClickListener(StorageClickHandler(gridToolbar, this, 0)::onClick)

        // Every list the view model posts passes through here; the grid toggle is hidden while the
        // list is empty.
        fileViewModel.files.observe(this) { fileList ->
            binding.toolbar.storageGrid.visibility = if (fileList.isEmpty()) View.GONE else View.VISIBLE
            // Once the list is shown, each APK row gets its own icon.
            contentAdapter?.submitList(fileList) { extractJob = lifecycleScope.launch(Dispatchers.IO) { activityStateCoroutine() } }
            // The folder's list as shown: search filters it and a delete removes from it.
            selectedList.clear(); selectedList.addAll(fileList)
            // Stored as a copy, so later edits to selectedList do not change this entry.
            cache["root"] = ArrayList(fileList)
            // Ends the loading state started by fetchFiles or initViews.
            setLoading(this, false)
        }
    }

    // Grid mode uses three columns with 12 px side margins, because layout param margins are in
    // pixels; list mode uses zero margins and a vertical LinearLayoutManager.
    fun toggleLayoutManager() {
        val layoutParams = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        if (gridLayout) {
            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            layoutParams.marginStart = 12
            layoutParams.marginEnd = 12
            binding.recyclerView.layoutParams = layoutParams
            // The toggle icon is set to ic_list_view in grid mode and to ic_grid_view in list
            // mode.
            gridLayout = true
            (binding.toolbar.storageGrid as ImageView).setImageResource(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.drawable.ic_list_view)
        } else {
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            binding.recyclerView.layoutParams = layoutParams
            binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            gridLayout = false
            (binding.toolbar.storageGrid as ImageView).setImageResource(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.drawable.ic_grid_view)
        }
    }

    // Replaces the top entry of each stack with copies of updatedList, so going back later shows
    // the edited list; an empty stack is left as it is.
    fun updateLists(updatedList: ArrayList<FileModel>) {
        if (contentStack.isNotEmpty()) {
            contentStack[contentStack.size - 1] = updatedList.map { it.copy() }
        }

        if (folderStack.isNotEmpty()) {
            folderStack[folderStack.size - 1] = updatedList.map { it.copy() }
        }
    }

    // The cache is cleared on a new main-thread scope, because lifecycleScope is cancelled once
    // the activity is destroyed; both background jobs are cancelled as well.
    override fun onDestroy() {
        super.onDestroy()
        CoroutineScope(Dispatchers.Main).launch {
            cache.clear()
        }
        scanJob?.cancel()
        extractJob?.cancel()
    }

    // Marks the pause so onResume knows to reload.
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    // While AppState.isAdsEnabled is set, resuming changes neither the layout nor the data.
    override fun onResume() {
        super.onResume()
        if (!AppState.isAdsEnabled) {
            gridLayout = TinyDB.create(this).getInt("LayoutManagerType", 0) == 0

            // In search mode the layout is left alone; otherwise the adapter's viewType follows
            // the stored preference, 0 for grid and 1 for list, before the layout manager is
            // swapped.
            if (!searchVisible) {
                val adapter = contentAdapter
                if (adapter != null) {
                    if (gridLayout) {
                        adapter.viewType = 0
                    } else {
                        adapter.viewType = 1
                    }
                    adapter.notifyDataSetChanged()
                    folderAddressAdapter.notifyDataSetChanged()

                    toggleLayoutManager()
                }
            }
            // Reloads only after a pause, then clears the flag so the next resume without a pause
            // does not reload.
            if (isPaused) {
                fetchFiles()
                isPaused = false
            }
        }
    }

    // Loads the categories native ad into the container the first time; once it is loaded it is
    // shown instead.
    fun showCategoriesAd() {
        val config = AdConfigManager.CATEGORIES_NATIVE_AD
        if (!AdsManagerX.isNativeAdLoaded(config)) {
            AdsManagerX.loadNativeAd(this, config, binding.nativeAdContainer)
        } else {
            AdsManagerX.showNativeAd(config, binding.nativeAdContainer)
        }
    }

    // True builds the success sheet, which is shown through BottomSheetContinuation; false builds
    // the extracting sheet with open and cancel buttons.
    fun showBottomSheet(isSuccess: Boolean) {

        if (isSuccess) {
            // The binding is inflated through its static factory method, looked up reflectively
            val sheetBinding = SuccessBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this)) as SuccessBottomSheetBinding
            val customBottomSheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
            customBottomSheet.binding = sheetBinding
            customBottomSheet.cancelable = true

            customBottomSheet.setTheme(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.style.CustomBottomSheetDialogTheme)

            lifecycleScope.launch(Dispatchers.Main) {
                BottomSheetContinuation(this@InternalStorageActivity, customBottomSheet).execute()
            }

        } else {
            val sheetBinding = ExtractingBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this)) as ExtractingBottomSheetBinding
            val customBottomSheet = BindingBottomSheetFragment<ExtractingBottomSheetBinding>()
            customBottomSheet.binding = sheetBinding
            customBottomSheet.cancelable = true

            customBottomSheet.setTheme(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.style.CustomBottomSheetDialogTheme)

            // The open button dismisses the sheet before running takeSuccessAction, and cancel
            // only dismisses it.
            val dialogBinding = customBottomSheet.getBinding().successButtons
            dialogBinding.allowButton.text = getString(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.string.open)

            dialogBinding.allowButton.setClickListener {
                customBottomSheet.dismiss()
                takeSuccessAction()
            }

            dialogBinding.cancelButton.setClickListener { customBottomSheet.dismiss() }
            lifecycleScope.launch(Dispatchers.Main) {
                customBottomSheet.show(supportFragmentManager, null)
            }
        }
    }

    companion object {
        const val defaultCode = 0

        /**
         * "extract" and "download" use the categories ad; every other key uses the
         * internal-storage ad, loading it first or showing it once loaded.
         */
        @JvmStatic
        fun handleNativeAdAction(activity: InternalStorageActivity) {
            when (activity.currentKey) {
                "extract" -> {
                    activity.showCategoriesAd()
                }

                "download" -> {
                    activity.showCategoriesAd()
                }

                else -> {
                    val config = AdConfigManager.INTERNAL_STORAGE_NATIVE_AD
                    if (!AdsManagerX.isNativeAdLoaded(config)) {
                        AdsManagerX.loadNativeAd(activity, config, activity.binding.nativeAdContainer)
                    } else {
                        AdsManagerX.showNativeAd(config, activity.binding.nativeAdContainer)
                    }
                }

            }
        }

        /**
         * Runs off the main thread, from the job started after each submitList, and fills in icons
         * for APK rows.
         */
        @JvmStatic
        suspend fun extractApks(activity: InternalStorageActivity) {
            // Returns at once if the adapter is gone; otherwise it iterates a snapshot of the
            // adapter's current list.
            val currentList = activity.contentAdapter?.currentList ?: return
            currentList.toList().forEachIndexed { index, item ->
                if (item.filename.endsWith(".apk")) {
                    val drawable = activity.getApkIcon(item.path)
                    // The bitmap is stored on the model the adapter holds, so only a redraw of
                    // that row is needed.
                    item.apkIcon = drawableToBitmap(drawable)

                    // Row updates must run on the main thread; each APK triggers one
                    // notifyItemChanged at its snapshot index.
                    withContext(Dispatchers.Main) {
                        activity.contentAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun handleBackPressed() {
        navigateBack()
    }

    // Shared by the toolbar's back arrow and the system back action.
    fun navigateBack() {
        if (pathStack.isNotEmpty()) {
            currentPath = pathStack.pop()
            Timber.tag("RECYCLER_TEST_TAG").d(currentPath)
        } else {
            currentPath = "root"
            Timber.tag("RECYCLER_TEST_TAG").d(currentPath)
        }

        isBackPressed = true

        val isAdsEnabled = AppState.isAdsEnabled

        val addressList = addressStack
        val contentList = contentStack
        val folderList = folderStack

        // While AppState.isAdsEnabled is set, back only resets selection mode; while searching it
        // only leaves search; otherwise it moves up a folder or finishes.
        if (isAdsEnabled) {
            resetSelectionMode(this)
        } else if (searchVisible) {
            showAddressBar()
        } else {
            // Picks the stack that matches the hidden-files setting: folderStack when hidden files
            // are off, contentStack when they are on.
            val stackSize = if (!itemAdapter.showHiddenFiles) {
                folderList.size
            } else {
                contentList.size
            }
            // With stacks of three (root, A, B), all three are popped to two entries, and folder
            // A's list is shown again.
            if (stackSize > 1 && addressList.size > 1 && folderList.isNotEmpty()) {
                contentList.pop()
                folderList.pop()
                addressList.pop()
                folderAddressAdapter.submitList(addressList.toList())

                val lastFolderList = folderList.last()
                val lastContentList = contentList.last()
                // The new top lists are copied with checked set to false, so no row stays selected
                // after going back.
                val newContentList = lastContentList.map { it.copy(checked = false) }.toMutableList()
                val newFolderList = lastFolderList.map { it.copy(checked = false) }.toMutableList()

                contentList[contentList.size - 1] = newContentList
                folderList[folderList.size - 1] = newFolderList
                // The list shown is the one that matches the hidden-files setting.
                fileViewModel.setFiles(if (!itemAdapter.showHiddenFiles) newFolderList else newContentList)

                val files = fileViewModel.files
                // A second pass unchecks what the view model now holds.
                val refreshedList = files.value?.map { it.copy(checked = false) }?.toMutableList()
                files.value = refreshedList!!
            } else {
                // At the top level the flag is cleared and the activity finishes.
                AppState.isAdsEnabled = false
                finish()
            }
        }
        // Once navigation is back at a single level on both the chosen stack and the address
        // stack, the selected item is forgotten.
        if ((if (!itemAdapter.showHiddenFiles) {
                folderList.size
            } else contentList.size) == 1 && addressList.size == 1
        ) {
            selectedItem = null
        }
    }

    // Whatever result this launch returns, the file list is reloaded, in the same way as the first
    // launcher.
    private val launcher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { fetchFiles() }
}
