/*
 * Hosts a five-tab document browser (All, Word, PDF, Excel, PPT) whose pages are DocumentsFragment
 * instances, with name search, multi-select with a bottom action bar, a native ad slot and a
 * progress indicator. Documents are fetched on the IO dispatcher through DocumentViewModel on each
 * resume, and its LiveData drive the ad slot, the loading indicator and currentItems. Selection
 * state is shared through the global AppState.isSelectionMode flag and selectedFiles, while the
 * header search icon's tag, "search" or "selectall", decides what a tap on it does. Selection
 * starts in onItemSelected and ends in handleBack or a tab change, and both paths finish in
 * selectionCallback. Bottom-bar actions go through runDocumentAction to storage-permission checks,
 * task dispatchers or the compress sheet.
 */
package com.syneza.zip_extractor.ui.activities.documents

import app.adapters.FileTypePagerAdapter
import android.app.SearchManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.ui.binding.TabsPagerBinding as DocumentActivityBinding
import app.ui.binding.RateUsDialogBinding
import app.documents.ui.DocumentsFragment
import app.documents.ui.RefreshItemsCoroutine
import helpers.applyWindowSettings
import app.media.util.ViewUtils.hideKeyboard
import app.media.util.ViewUtils.setVisible
import app.archive.CallbackAdapter
import app.function.OneArgFunction
import util.bindActionButtons
import util.showCompressBottomSheet
import app.dialog.DuplicateFilesBottomSheet
import app.dispatch4.TaskDispatcher
import app.documents.DocumentActionHandler
import app.files.requestStoragePermission
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.RenameItem
import app.media.events.ShareItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import file.MDocumentFile
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.files.AppState
import app.files.LoadingDialog
import helpers.canRequestPermission
import app.files.getCurrentFragment
import app.files.formatNumber
import util.hasStoragePermission as isPermissionGranted
import helpers.requestPermission
import app.files.runDelayed
import app.files.setClickListener as setDebouncedClick
import app.files.setImageClickListener as setSingleClick
import app.files.setTabsEnabled
import app.ui.binding.PlaylistItemBinding
import android.widget.TextView
import app.archive2.DocumentViewModel
import app.archive2.FileViewModel
import app.documents.ActionHandler
import app.documents.fetchDocuments
import app.files.isFirstRatingShow
import app.media.config.SettingsViewModel
import file.FileType
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class DocumentActivity :
    BaseActivity<DocumentActivityBinding>(DocumentActivityBinding::inflate) {
    /**
     * Kept as a Lazy and read through value only when a share action runs.
     */
    val mainViewModel: Lazy<FileViewModel> = viewModel()
    val documentViewModel: DocumentViewModel by viewModel()
    val ioDispatcherLazy: Lazy<SettingsViewModel> = inject()
    /**
     * The list that closing search restores into currentItems.
     */
    val documents = ArrayList<MDocumentFile>()
    /**
     * Replaced wholesale by the currentDocuments observer, so it always holds the last list the
     * view model published.
     */
    var currentItems: List<MDocumentFile> = ArrayList()
    /**
     * Kept in step with the rows' isChecked flags by updateSelectionUi, which rebuilds it from the
     * checked entries.
     */
    val selectedFiles = ArrayList<MDocumentFile>()
    private var initialized: Boolean = true
    var isSearchMode = false
    lateinit var loadingLayer: LoadingDialog
    /**
     * Written by the first tab listener and read by search and the ad slot, so both act on the
     * visible page.
     */
    var currentTabIndex: Int = 0
    lateinit var adapterPager: FileTypePagerAdapter
    /**
     * The latest load coroutine, replaced on each resume and cancelled in onDestroy.
     */
    private var pendingJob: Job? = null

    /** True when the rate sheet's button is to open feedback rather than the store. */
    var rateEnabled = false

    companion object {
        @JvmField
        val INITIAL_TAB = 0
    }

    /**
     * Returning from the settings screen re-checks the permission rather than loading directly.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onPermissionResult()
    }

    /**
     * In selection mode (the select-all icon) it checks every row of the visible tab, or clears them
     * when all are checked; outside it (back, another tab) it unchecks every tab's rows.
     */
    var selectionCallback: (Any?) -> Unit = {
        if (AppState.isSelectionMode) (getCurrentFragment(binding.viewPager) as DocumentsFragment).toggleSelectAll()
        else adapterPager.fragments.forEach { lifecycleScope.launch { RefreshItemsCoroutine(it as DocumentsFragment).refreshItems() } }
    }
    /** The SD-card tree picker that requestStoragePermission launches; DocumentActionHandler keeps the grant. */
    val sdCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DocumentActionHandler(1, this))
    /**
     * Returning from the manage-storage screen starts a fresh load and keeps its Job for
     * cancellation.
     */
    private val manageStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        pendingJob = loadDocuments()
    }

    fun onPermissionResult() {
        applyWindowSettings(this)
        // Asks again only while permission is missing and the platform still allows a request; the
        // spinner appears 150 ms later.
        if (!isPermissionGranted(this) && canRequestPermission(this)) {
            requestPermission(this)
            runDelayed(150L) {
                setLoadingVisible(true)
            }
        }
    }

    override fun initViews() {
        loadingLayer = LoadingDialog(this)
        selectedFiles.clear()
        binding.bannerAd.ivArrowBack.setDebouncedClick {
            handleBack()
        }
        binding.bannerAd.ivSearch.setDebouncedClick {
            // The tag, not the icon image, chooses the mode: "search" opens the search field,
            // "selectall" toggles all rows.
            if (binding.bannerAd.ivSearch.tag == "search") {
                isSearchMode = true
                setVisible(binding.bannerAd.tvDocument, false)
                setVisible(binding.bannerAd.ivSearch, false)
                // Tabs and swiping are locked while searching so the filter stays on the page it
                // was applied to.
                setTabsEnabled(false)
                binding.bannerAd.searchView.apply {
                    setVisible(this, true)
                    isIconified = false
                    requestFocus()
                }
            } else if (binding.bannerAd.ivSearch.tag == "selectall") {
                selectionCallback(null)
            }
        }
        binding.bannerAd.searchView.findViewById<ImageView>(R.id.search_close_btn).setDebouncedClick {
            binding.bannerAd.tvDocument.text = getString(R.string.document)
            setVisible(binding.bannerAd.searchView, false)
            isSearchMode = false
            setTabsEnabled(true)
            setVisible(binding.bannerAd.ivSearch, true)
            setVisible(binding.bannerAd.tvDocument, true)
            // Restores the full list and clears the query so the next search starts empty.
            currentItems = documents
            hideKeyboard(this)
            updateNativeAdVisibility(currentTabIndex)
            setVisible(binding.bannerAd.ivInfo, false)
            binding.bannerAd.searchView.setQuery(
                "",
                false
            )
        }

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.bannerAd.searchView.setSearchableInfo(
            searchManager.getSearchableInfo(componentName)
        )
        binding.bannerAd.searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting applies the same filter as typing.
                    return onQueryTextChange(query)
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query becomes empty, and an empty term is contained in every name, so
                    // clearing the text shows the whole page again; "Rep" matches "report.pdf"
                    // because both sides are lowercased.
                    val term = newText.orEmpty().lowercase()
                    // The visible tab's own documents are filtered, so each tab keeps its type.
                    val page = adapterPager.fragments[currentTabIndex] as DocumentsFragment
                    val filtered = page.items.filter { it.file.name.lowercase().contains(term) }
                    // Only the adapter's shown list changes; page.items keeps the unfiltered
                    // documents for the next query.
                    page.commonAdapter.submitList(filtered)
                    return true
                }
            }
        )
        val tabs = listOf("All", "Word", "PDF", "Excel", "PPT")
        tabs.forEach { title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(title)
            )
        }

        adapterPager = FileTypePagerAdapter(this)
        // Five pages, so every tab stays alive; getCurrentItem depends on each page being set up
        // once, in order.
        binding.viewPager.setOffscreenPageLimit(5)
        binding.viewPager.setAdapter(adapterPager)
        // Tab titles are taken by position from the same list as the pager pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        documentViewModel.tabDocuments.observe(this) {
            updateNativeAdVisibility(currentTabIndex)
        }
        // First of two tab listeners; this one tracks the index and refreshes the ad slot for the
        // new page.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabIndex = tab.position
                updateNativeAdVisibility(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        documentViewModel.currentDocuments.observe(this) {
            currentItems = it
        }

        // Re-shows the action bar for the current selection; finishing an action leaves selection
        // mode.
        binding.bannerAd.ivInfo.setSingleClick {
            showSelectionActions(this, selectedFiles.size, selectedFiles) {
                handleBack()
            }
        }
        binding.bannerAd.ivMenu.setDebouncedClick {
            selectionCallback(null)
        }
        // Any published selection hides the loading indicator.
        documentViewModel.selectedDocuments.observe(this) {
            setLoadingVisible(false)
        }
        // Second tab listener: a tab change leaves selection mode. The flag is cleared first so
        // selectionCallback takes its refresh-all-pages branch instead of toggling rows.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                AppState.isSelectionMode = false
                selectedFiles.clear()
                setTabsEnabled(true)
                setVisible(binding.toolbar.root, false)
                binding.bannerAd.ivSearch.setImageResource(R.drawable.ic_search)
                selectionCallback(null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // An empty listener still makes the ad frame clickable, so taps on it are consumed rather
        // than reaching views beneath.
        binding.flAd.setOnClickListener {
        }
    }

    fun onItemSelected(position: Int, file: MDocumentFile) {
        // A position of -1 starts selection mode
        if (position == -1) {
            // Set even when selection mode is already on, so the header icon keeps acting as
            // select-all.
            binding.bannerAd.ivSearch.tag = "selectall"
            setTabsEnabled(false)
            // Search UI is hidden but isSearchMode stays true, so handleBack later reopens the
            // search field.
            if (isSearchMode) {
                setVisible(binding.bannerAd.searchView, false)
                setVisible(binding.bannerAd.ivMenu, false)
                setVisible(binding.bannerAd.tvDocument, true)
                setVisible(binding.bannerAd.ivSearch, true)
            }
            // Only the first -1 call sets up the toolbar and records the file; later -1 calls
            // change nothing beyond the tag and tabs.
            if (!AppState.isSelectionMode) {
                AppState.isSelectionMode = true
                // Redrawn so that every row of the tab shows its check box.
                (getCurrentFragment(binding.viewPager) as DocumentsFragment).commonAdapter.notifyDataSetChanged()
                selectedFiles.add(file)
                setVisible(binding.toolbar.root, true)
                setVisible(binding.bannerAd.ivInfo, true)
                setVisible(binding.bannerAd.ivMenu, false)
                binding.bannerAd.ivSearch.setImageDrawable(
                    getDrawable(R.drawable.select_all_icon)
                )
                binding.bannerAd.ivSearch.tag = "selectall"

                updateSelectionUi(selectedFiles, selectedFiles.size)
            }

            setTabsEnabled(false)
        } else {
            // Other positions mirror the row's checked flag into selectedFiles before recounting.
            if (file.isChecked) selectedFiles.add(file)
            else selectedFiles.remove(file)
            updateSelectionUi(selectedFiles, selectedFiles.size)
        }
    }

    fun updateSelectionUi(currentList: List<MDocumentFile>, count: Int) {
        // filter builds a new list before clear runs, so passing selectedFiles itself as
        // currentList still works.
        val mainList = currentList.filter {
            it.isChecked
        }
        selectedFiles.apply {
            clear()
            addAll(mainList)
        }
        // The title uses the count argument, formatted for the saved language, e.g. 3 gives "3 "
        // followed by the selected string.
        binding.bannerAd.tvDocument.text =
            count.formatNumber(getSavedLanguage()) + " " + getString(
                R.string.selected
            )

        val current = getCurrentFragment(binding.viewPager)
        if (current is DocumentsFragment) {
            val selectedCount = selectedFiles.size
            // When every row the adapter shows is selected, e.g. 4 of 4, the icon switches to
            // uncheck-all; otherwise it shows select-all.
            if (selectedCount == current.commonAdapter.currentList.size) {
                binding.bannerAd.ivSearch.setImageResource(R.drawable.ic_uncheck_all)
            } else {
                binding.bannerAd.ivSearch.setImageResource(R.drawable.select_all_icon)
            }
        }
        // Rebinding the action bar on each change keeps its buttons enabled only while the count
        // is above zero.
        showSelectionActions(
            this,
            selectedFiles.size,
            selectedFiles
        ) {
            handleBack()
        }
        if (count == 0) {
            setVisible(binding.bannerAd.ivInfo, false)
        } else {
            setVisible(binding.bannerAd.ivInfo, true)
        }
    }

    fun updateNativeAdVisibility(position: Int) {
        // Always reads the page at currentTabIndex, not at position.
        val current = adapterPager.fragments[currentTabIndex] as DocumentsFragment
        Log.d("DOC_TEST_TAG", "updateNativeVisibility: $currentTabIndex")

        // A call for a tab other than the visible one, e.g. a stale callback, leaves the slot
        // alone.
        if (currentTabIndex != position) {
            return
        }
        // An empty page hides the ad frame entirely.
        if (current.items.isEmpty()) {
            setVisible(binding.flAd, false)
            return
        }
        setVisible(binding.flAd, true)
        // Loads into the frame on first use and reuses the loaded ad afterwards.
        if (!AdsManagerX.isNativeAdLoaded(AdConfigManager.CATEGORIES_NATIVE_AD)) {
            AdsManagerX.loadNativeAd(
                this,
                AdConfigManager.CATEGORIES_NATIVE_AD,
                binding.flAd
            )
        } else {
            AdsManagerX.showNativeAd(AdConfigManager.CATEGORIES_NATIVE_AD, binding.flAd)
        }
    }

    override fun handleBackPressed() {
        handleBack()
    }

    /**
     * Three levels: leave selection mode, else close search, else finish the activity.
     */
    fun handleBack() {
        if (AppState.isSelectionMode) {
            setTabsEnabled(true)
            setVisible(binding.tabLayout, true)
            setTabsEnabled(true)
            // Outside search the plain header returns; inside search the search field is reopened
            // instead of the title.
            if (!isSearchMode) {
                binding.bannerAd.tvDocument.text = getString(R.string.document)
                binding.bannerAd.ivSearch.setImageDrawable(getDrawable(R.drawable.ic_search))
                binding.bannerAd.ivSearch.tag = "search"
                setTabsEnabled(true)
                setVisible(binding.bannerAd.ivMenu, true)
            } else {
                binding.bannerAd.ivSearch.setImageDrawable(getDrawable(R.drawable.ic_search))
                binding.bannerAd.ivSearch.tag = "search"
                setVisible(binding.bannerAd.ivMenu, true)
                setVisible(binding.bannerAd.searchView, true)
                setVisible(binding.bannerAd.tvDocument, false)
                setVisible(binding.bannerAd.ivSearch, false)
                binding.bannerAd.tvDocument.text = getString(R.string.document)
                setVisible(binding.bannerAd.searchView, true)
            }
            // Cleared before the coroutine runs so selectionCallback refreshes every page rather
            // than toggling selection.
            AppState.isSelectionMode = false
            // Dispatchers.Main posts the block, so clearing and refreshing happen after the
            // current click handling finishes.
            lifecycleScope.launch(Dispatchers.Main) {
                selectedFiles.clear()
                setVisible(binding.toolbar.root, false)
                setVisible(binding.bannerAd.ivInfo, false)
                selectionCallback(null)
            }
        } else if (isSearchMode) {
            // Reuses the close button's handler so search teardown lives in one place.
            binding.bannerAd.searchView.findViewById<ImageView>(R.id.search_close_btn).performClick()
            hideKeyboard(this)
            updateNativeAdVisibility(currentTabIndex)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingJob?.cancel()
        // lifecycleScope is already cancelled at destroy, so a standalone scope is used to reset
        // the global flag.
        CoroutineScope(Dispatchers.Main).launch {
            AppState.isSelectionMode = false
        }
    }

    fun setTabsEnabled(enabled: Boolean) {
        // Blocks both tab taps and pager swipes.
        binding.tabLayout.setTabsEnabled(enabled)
        binding.viewPager.setUserInputEnabled(enabled)
    }

    /**
     * Runs the fetch on the IO dispatcher; results arrive through the view model's LiveData
     * observed in initViews.
     */
    fun loadDocuments(): Job =
        lifecycleScope.launch(Dispatchers.IO) {
            documentViewModel.fetchDocuments(this@DocumentActivity)
        }

    fun RateUsDialogBinding.setButtonEnabledState(enabled: Boolean) {
        // Disabling also resets the label to the rate-us text and greys the button; enabling only
        // restores the tint and leaves the label as set elsewhere.
        selectButton.apply {
            if (enabled) {
                isEnabled = true
                isClickable = true
                backgroundTintList =
                    this@DocumentActivity.resources.getColorStateList(R.color.primary_color, null)
            } else {
                isEnabled = false
                isClickable = false
                tvButtonText.text = this@DocumentActivity.resources.getString(R.string.rate_us)

                backgroundTintList =
                    this@DocumentActivity.resources.getColorStateList(R.color.disable_button_color, null)
            }
        }
    }

    override fun onResume() {
        // Shows the spinner only when isLoaded is known to be false; a null value shows nothing.
        val current =
            documentViewModel.isLoaded.value as Boolean?
        if (current != null && !current) setLoadingVisible(true)
        runDelayed(100L)
        {
            // Every resume starts a new load 100 ms later, replacing pendingJob.
            pendingJob = loadDocuments()
        }
        // Checks the job from the previous resume, since this resume's load is assigned after the
        // delay; on the first resume pendingJob is null and the ad is left to the tab observers.
        if (pendingJob?.isCompleted == true) {
            runDelayed(250L)
            {
                updateNativeAdVisibility(currentTabIndex)
            }
        }

        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    fun showProgressDialog() = setLoadingVisible(true)

    fun closeProgressDialog() = setLoadingVisible(false)

    /**
     * Counts getCurrentItem calls; the sixth call (value 5) wraps back to PDF.
     */
    private var typedPages = 0

    /**
     * The type each page observes by, asked once by each page as it is set up, in page order (all
     * five pages are kept alive). ListObserver observes PDF, EXCEL, WORD, PPT and TXT on the lists
     * that groupFiles fills with all files, Word, PDF, Excel and PPT files, so these types give the
     * tabs All, Word, PDF, Excel and PPT their own lists.
     */
    fun getCurrentItem(): FileType? =
        listOf(FileType.PDF, FileType.EXCEL, FileType.WORD, FileType.PPT, FileType.TXT)[typedPages++ % 5]

    /** After an operation: the rate-us sheet, 150 ms later, the first time only. */
    fun schedulePrompt() {
        if (isFirstRatingShow()) runDelayed(150L) { ActionHandler(0, this, false)() }
    }

    fun setLoadingVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        if (visible) binding.progress.visibility = View.VISIBLE else binding.progress.visibility = View.GONE
    }
}

// The header is the document_toolbar variant of PlaylistItemBinding (bindToolbar); these are its views under the names this screen reads.
private val PlaylistItemBinding.ivArrowBack get() = icon
/**
 * The casts require this header variant to hold an ImageView and a SearchView in these slots, or
 * reading them throws ClassCastException.
 */
private val PlaylistItemBinding.ivSearch get() = image as ImageView
private val PlaylistItemBinding.ivInfo get() = arrowImage
private val PlaylistItemBinding.ivMenu get() = moreImage
private val PlaylistItemBinding.searchView get() = animation as SearchView
private val PlaylistItemBinding.tvDocument: TextView get() = detailText

/** Shows the bottom action bar (rename, delete, compress, extract, share) for the selected documents; the chosen action runs, then onDone. */
fun showSelectionActions(activity: DocumentActivity, count: Int, files: List<MDocumentFile>, onDone: () -> Unit) {
    // Buttons are enabled only when count is above zero. toList copies the selection, so
    // handleBack clearing selectedFiles afterwards does not empty the list an action still waits
    // on.
    bindActionButtons(
        activity.binding.toolbar, activity.supportFragmentManager, activity, files.map { it.file }, count > 0, activity,
        CallbackAdapter(2, OneArgFunction { runDocumentAction(activity, it, files.toList()); onDone() })
    )
}

/** A bottom-bar action on the selected documents, as on the other list screens (TaskDispatcher 1 and 2, the compress sheet). */
private fun runDocumentAction(activity: DocumentActivity, action: Any?, docs: List<MDocumentFile>) {
    // Actions take the underlying files; the document wrappers are kept for the dispatchers and
    // sheets that need them.
    val files = docs.map { it.file }
    when (action) {
        is DeleteItems -> requestStoragePermission(activity, activity.sdCardLauncher, activity.ioDispatcherLazy.value, files) {
            // Delete and rename run only after requestStoragePermission clears them, using the
            // SD-card launcher when a tree grant is needed.
            TaskDispatcher(activity, files, docs, 1)()
        }
        is RenameItem -> requestStoragePermission(activity, activity.sdCardLauncher, activity.ioDispatcherLazy.value, files) {
            // Rename acts on the first selected document, so the list must not be empty.
            TaskDispatcher(activity, docs.first(), action.newName, 2)()
        }
        is ShareItems -> activity.lifecycleScope.launch { activity.mainViewModel.value.shareFiles(activity, files).collect {} }
        is CompressItems -> {
            // Without compress options the action does nothing.
            val options = action.compressOptions ?: return
            // Collects every document whose name occurs more than once: a.pdf, a.pdf, b.doc yields
            // both a.pdf entries, so the duplicates sheet opens first and compression runs on the
            // list it returns.
            val duplicates = docs.groupBy { it.file.name }.values.filter { it.size > 1 }.flatten()
            if (duplicates.isEmpty()) activity.showCompressBottomSheet(ArrayList(docs), options)
            else DuplicateFilesBottomSheet(activity, docs, ArrayList<Any>(duplicates), OneArgFunction { kept ->
                activity.showCompressBottomSheet(ArrayList(kept as List<*>), options)
            }).show()
        }
    }
}
