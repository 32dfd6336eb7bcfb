/*
 * Lists the files delivered by the analyze view model's `loadFiles("")`, filters them by a typed
 * query and lets the user select entries to act on through a bottom menu. `initViews` builds the
 * adapter and observes the view model: each emission replaces `allFiles`, goes to the adapter and
 * starts a background pass that loads APK icons. The query listener filters `allFiles`, while
 * selection state is split between `AppState.isActionEnabled`, `selectedItems` and each item's
 * `isChecked`, which `setAllSelected`, the adapter callback and `updateSelectionUi` keep in step.
 * Back presses, compress results and the rate prompt run through the same toolbar and bottom-sheet
 * helpers.
 */
package com.syneza.zip_extractor.ui.activities.search

import app.filelist.FileEntryAdapter as CommonAdapter
import android.app.SearchManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import ui.base.BaseActivity
import app.analyze.data.AnalyzeTabViewModel
import app.archive2.CompressFileData
import app.archive2.FileViewModel
import app.actions.DeleteResultCollector
import app.files.AppState
import app.files.LoadingDialog
import app.ui.binding.ActivitySearchBinding
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.ExtractingBinding as ExtractingBottomSheetBinding
import app.ui.binding.RateUsDialogBinding as RateUsBinding
import app.ui.binding.SuccessBottomSheetBinding
import app.dialog.BindingBottomSheetFragment as CustomBottomSheet
import app.function.OneArgFunction
import util.bindActionButtons
import app.archive.CallbackAdapter
import app.media.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.LoadingListener
import app.model.FileModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.files.isFirstRatingShow as canShowRateDialog
import app.files.closeSearch
import app.files.formatNumber
import app.files.getApkIcon
import app.files.isActionRatingDone as isAlreadyRated
import app.files.setFirstRatingShown as markRateDialogShown
import app.files.runDelayed
import app.files.setClickListener
import app.files.setImageClickListener
import app.actions.PostActionRunner
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.util.ArrayList

/**
 * The `LoadingListener` side only toggles `binding.progressbar` in `showLoading` and
 * `hideLoading`.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(app.actions.ActivitySearchInflater()), LoadingListener {
    lateinit var commonAdapter: CommonAdapter
    /**
     * Set when the search icon is tapped in recent mode, so that back or `updateToolbarState`
     * restores the recent toolbar and full list instead of leaving the screen.
     */
    var isSearchPending = false
    /**
     * Holds the current APK-icon pass; each new file list cancels the previous pass before
     * starting another.
     */
    var loadJob: Job? = null
    var compressJob: Job? = null
    /**
     * Assigned in `initViews`, so any read before that throws because it is `lateinit`.
     */
    lateinit var loadingLayer: LoadingDialog
    var isInitialized = false

    /**
     * Unfiltered copy of the latest emission; the query filter and `refreshSearchResults` always
     * start from it, never from the filtered list the adapter holds.
     */
    val allFiles: ArrayList<FileModel> = ArrayList()
    /**
     * Items currently checked; this same list is passed to the bottom-menu actions as their data.
     */
    val selectedItems: ArrayList<FileModel> = ArrayList()
    val searchViewModel: FileViewModel by viewModel()
    /**
     * Kept as a `Lazy` and read through `.value`, so the view model is resolved on first use.
     */
    val compressViewModel: Lazy<AnalyzeTabViewModel> = viewModel()

    private val lazyLayout by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LayoutInflater.from(this)
    }

    var selectionCallback: () -> Unit = {}

    val isSearchMode by lazy {
        // Home sends "key" = "search" or "recent"; the recent list is the mode with the search icon.
        intent.getStringExtra("key") == "recent"
    }

    private var isReady = true

    /** Set by the rate sheet's bar: true below 4 stars, where the button opens feedback. */
    var isRatingPending = false

    val getActivityResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /** The SD-card tree picker that requestStoragePermission launches; SearchActivityListener keeps the grant. */
    val storageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), app.actions.SearchActivityListener(this))

    companion object {
        @JvmField
        val requestCode: Int = 0
    }

    /**
     * Runs on an IO dispatcher, walks the adapter's current list and decodes an icon bitmap for
     * each entry ending in `.apk`, then refreshes that row on the main thread. The suffix test is
     * case-sensitive, so "app.APK" gets no icon.
     */
    suspend fun markApkItems() {
        commonAdapter.currentList.filterIsInstance<FileModel>().forEachIndexed { index, item ->
            if (item.filename.endsWith(".apk")) {
                item.apkIcon = getApkIcon(item.path).toBitmap()
                withContext(Dispatchers.Main) { commonAdapter.notifyItemChanged(index) }
            }
        }
    }

    /**
     * Turns selection mode off globally, then empties the selection, hides the menu and rebuilds
     * the toolbar for the current mode.
     */
    fun clearSelection() {
        AppState.isActionEnabled = false
        selectedItems.clear()
        setAllSelected(false)
        ViewUtils.setVisible(binding.CLBottomMenu.root, false)
        updateToolbarState()
    }

    /**
     * Collapses the search view and resubmits a fresh copy of `allFiles`, so later changes to
     * `allFiles` do not alter the list the adapter holds; the progress bar is hidden 200 ms later.
     */
    fun refreshSearchResults() {
        binding.searchToolbar.searchView.isIconified = true
        commonAdapter.notifyDataSetChanged()
        commonAdapter.submitList(allFiles.toList())
        runDelayed(200) {
            ViewUtils.setVisible(binding.progressbar, false)
        }
    }

    /**
     * The progress sheet is shown before work starts; the view model's flow is then collected on
     * IO, and `DeleteResultCollector` receives the sheet to report into.
     */
    fun compressFiles(list: List<FileModel>, compressData: CompressFileData) {
        val bottomSheet = CustomBottomSheet<CompressLoadingBottomSheetBinding>().apply { setBinding(
            CompressLoadingBottomSheetBinding.inflate(LayoutInflater.from(this@SearchActivity)),
            false,
            R.style.CustomBottomSheetDialogTheme
        ) }
        bottomSheet.show(supportFragmentManager, "CustomBottomSheet")
        lifecycleScope.launch(Dispatchers.IO) {
            searchViewModel.compressFiles(list.map { it.file }, compressData).collect(DeleteResultCollector(this@SearchActivity, 1, bottomSheet))
        }
    }

    /**
     * The rating step runs at most once per the stored flags: it is marked shown before being
     * scheduled, so a second result in quick succession does not queue it again.
     */
    fun showResult(isSuccess: Boolean) {
        showResultBottomSheet(isSuccess)
        if (!isAlreadyRated() && canShowRateDialog()) {
            markRateDialogShown()
            runDelayed(150) { PostActionRunner(this, true, 7)() }
        }
    }

    /**
     * In recent mode, a pending search is first reset (full list, collapsed view), then the recent
     * toolbar is restored; in the other mode the search field is shown and focused.
     */
    fun updateToolbarState() {
        with(binding.searchToolbar) {
            if (isSearchMode) {
                when {
                    isSearchPending -> {
                        isSearchPending = false
                        refreshSearchResults()
                        updateSearchVisibility()
                    }

                    else -> updateSearchVisibility()
                }
            } else {
                // Outside recent mode, the storage label and select-all button are not used, so
                // both are hidden and the label is cleared.
                ViewUtils.setVisible(selectAllButton, false)
                tvStorage.text = ""
                ViewUtils.setVisible(tvStorage, false)
                with(searchView) {
                    ViewUtils.setVisible(this, true)
                    requestFocus()
                }
            }
        }
    }

    /**
     * Works on the adapter's current list, which may be filtered: with 10 files and a query
     * leaving 3, select-all checks and selects only those 3.
     */
    fun setAllSelected(isSelected: Boolean) {
        if (!isSelected) {
            commonAdapter.currentList.forEach { (it as FileModel).isChecked = false }
            selectedItems.clear()
            ViewUtils.setVisible(binding.CLBottomMenu.root, false)
        } else {
            commonAdapter.currentList.forEach { (it as FileModel).isChecked = true }
            ViewUtils.setVisible(binding.CLBottomMenu.root, true)
            selectedItems.run {
                clear()
                addAll(commonAdapter.currentList.filterIsInstance<FileModel>())
            }
        }
        // The checked flags were changed on the existing items, so a full rebind is needed for the
        // rows to show them.
        commonAdapter.notifyDataSetChanged()
        updateSelectionUi()
    }

    /**
     * Rebuilds every selection-dependent view from `selectedItems`: the count label in the saved
     * language, the info icon, the bottom menu's visibility and the select-all icon.
     */
    fun updateSelectionUi() {
        binding.searchToolbar.apply {
            tvStorage.text =
                (selectedItems.size.formatNumber(
                    getSavedLanguage()
                ) + " ${getString(R.string.selected)}")
            ViewUtils.setVisible(ivInfo, selectedItems.isNotEmpty())
            if (selectedItems.size > 0 && binding.CLBottomMenu.root.visibility == View.GONE) {
                binding.CLBottomMenu.root.visibility = View.VISIBLE
            }
            if (selectedItems.isEmpty() && binding.CLBottomMenu.root.visibility == View.VISIBLE) {
                binding.CLBottomMenu.root.visibility = View.GONE
            }
            // Compares against the shown list only, so 3 selected of 3 visible counts as all
            // selected; with 0 items and 0 selected the sizes also match and the icon shows the
            // unselect state.
            if (selectedItems.size == commonAdapter.currentList.size) updateSelectAllIcon(true)
            else updateSelectAllIcon(false)

            // Actions are bound while selection mode is on (a long press turns it on). They are
            // rebound on every change so they see the current selection.
            if (AppState.isActionEnabled) {
                val num = selectedItems.size
                binding.CLBottomMenu.selectedText.text =
                    getString(R.string.selected) + " " + num + " " + getString(R.string.item)
                bindActionButtons(
                    menuBinding = binding.CLBottomMenu,
                    fragmentManager = supportFragmentManager,
                    context = this@SearchActivity,
                    data = selectedItems,
                    lifecycleOwner = this@SearchActivity,
                    callback = CallbackAdapter(2, OneArgFunction { app.actions.SearchEventHandler(this@SearchActivity, 0)(it) })
                )
            }
        }
    }

    /**
     * In recent mode the toolbar shows the "recent" label and a search icon; tapping it marks the
     * search pending and expands the search view. The info icon is hidden in both modes.
     */
    fun updateSearchVisibility() {
        if (isSearchMode) {
            with(binding.searchToolbar) {
                ViewUtils.setVisible(searchView, false)
                ViewUtils.setVisible(ivSearcIcon, true)
                ivSearcIcon.isEnabled = true
                ViewUtils.setVisible(tvStorage, true)
                tvStorage.text = getString(R.string.recent)
                ViewUtils.setVisible(selectAllButton, false)
                // The listener is set again on every call; setting it replaces the previous one.
                ivSearcIcon.setClickListener {
                    isSearchPending = true
                    ViewUtils.setVisible(searchView, true)
                    ViewUtils.setVisible(ivSearcIcon, false)
                    ViewUtils.setVisible(tvStorage, false)
                    searchView.isIconified = false
                }
            }
        } else {
            with(binding.searchToolbar) {
                ViewUtils.setVisible(searchView, true)
                ViewUtils.setVisible(ivSearcIcon, false)
                ViewUtils.setVisible(tvStorage, false)
            }
        }
        ViewUtils.setVisible(binding.searchToolbar.ivInfo, false)
    }

    fun setupAdapter() {
        // The callback reads `item.isChecked` to decide membership; the `contains` check keeps a
        // repeated report from adding the same item twice.
        commonAdapter = CommonAdapter(isSearchMode) { position, item ->
            // A long press (-1) turns selection mode on through the screen's listener, as on the other lists.
            if (position == -1) app.actions.SearchActivityListener(this).onResult(position, item)
            item as FileModel
            if (item.isChecked) {
                if (!selectedItems.contains(item)) selectedItems.add(item)
            } else selectedItems.remove(item)
            updateSelectionUi()
        }
        binding.lazyLayoutList.adapter = commonAdapter
    }

    /**
     * Success and failure use different sheets; setup runs in `lifecycleScope` on the main thread,
     * so it is dropped if the activity is destroyed first.
     */
    fun showResultBottomSheet(isSuccess: Boolean) {
        if (isSuccess) {
            val bottomSheet = CustomBottomSheet<SuccessBottomSheetBinding>().apply { setBinding(
                SuccessBottomSheetBinding.inflate(LayoutInflater.from(this@SearchActivity)),
                true,
                R.style.CustomBottomSheetDialogTheme
            ) }
            lifecycleScope.launch(Dispatchers.Main) {
                app.actions.BottomSheetSetup(this@SearchActivity, bottomSheet)
            }
        } else {
            val bottomSheet = CustomBottomSheet<ExtractingBottomSheetBinding>().apply { setBinding(
                ExtractingBottomSheetBinding.inflate(LayoutInflater.from(this@SearchActivity)),
                true,
                R.style.CustomBottomSheetDialogTheme
            ) }
            lifecycleScope.launch(Dispatchers.Main) {
                app.actions.showBottomSheet(this@SearchActivity, bottomSheet)
            }
        }
    }

    /**
     * The tag records what the next tap does: the select-all listener in `initViews` calls
     * `setAllSelected(true)` only when the tag is "selectall".
     */
    fun updateSelectAllIcon(isAllSelected: Boolean) {
        with(binding.searchToolbar) {
            if (isAllSelected) {
                selectAllButton.tag = "unselectall"
                selectAllButton.setImageResource(R.drawable.ic_uncheck_all)
            } else {
                selectAllButton.tag = "selectall"
                selectAllButton.setImageResource(R.drawable.select_all_icon)
            }
        }
    }

    override fun showLoading() {
        ViewUtils.setVisible(binding.progressbar, true)
    }

    override fun hideLoading() {
        ViewUtils.setVisible(binding.progressbar, false)
    }

    /**
     * `lifecycleScope` is cancelled once the activity is destroyed, so the final `loadFiles("")`
     * is launched on a separate main-thread scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        compressJob?.cancel()
        CoroutineScope(Dispatchers.Main).launch {
            compressViewModel.value.loadFiles("")
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The adapter must exist before the observer is registered, because each emission submits to
     * it; the first load is started 300 ms later with the progress bar already shown.
     */
    override fun initViews() {
        if (isSearchMode) {
            binding.searchToolbar.ivSearcIcon.isEnabled = false
            updateSearchVisibility()
        }
        loadingLayer = LoadingDialog(this)
        setupAdapter()
        binding.searchToolbar.ivInfo.setImageClickListener { app.actions.SearchEventHandler(this, 1)(null) }
        // Each emission replaces the unfiltered list, hides the progress bar and restarts the
        // APK-icon pass for the new rows.
        compressViewModel.value.files.observe(this) { files ->
            allFiles.clear()
            allFiles.addAll(files)
            commonAdapter.submitList(files)
            ViewUtils.setVisible(binding.progressbar, false)
            loadJob?.cancel()
            loadJob = lifecycleScope.launch(Dispatchers.IO) { markApkItems() }
        }
        val closeButton = binding.searchToolbar.searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Tapping the clear button restores the full list and collapses the search view.
        closeButton.setClickListener { refreshSearchResults() }
        val manager = getSystemService(SEARCH_SERVICE) as SearchManager
        binding.searchToolbar.searchView.setSearchableInfo(manager.getSearchableInfo(componentName))
        binding.searchToolbar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Case-insensitive substring match against the full list: "ZIP" matches "a.zip", and a
            // null or empty query matches every file.
            override fun onQueryTextChange(newText: String?): Boolean {
                val query = newText.orEmpty().lowercase()
                commonAdapter.submitList(allFiles.filter { it.filename.lowercase().contains(query) })
                return true
            }
        })
        with(binding.searchToolbar) {
            selectAllButton.setClickListener {
                setAllSelected(selectAllButton.tag == "selectall")
            }
        }
        ViewUtils.setVisible(binding.progressbar, true)
        runDelayed(300) { lifecycleScope.launch { compressViewModel.value.loadFiles("") } }
        binding.searchToolbar.ivArrowBack.setClickListener { handleBackPress() }
        // An empty click listener still consumes taps on this view, so they do not reach the views
        // beneath it.
        binding.adLoading.setOnClickListener { }
    }

    override fun handleBackPressed() {
        handleBackPress()
    }

    /**
     * Leaves the screen only when neither selection mode nor a pending search is active; otherwise
     * one back press clears the selection and restores the toolbar.
     */
    fun handleBackPress() {
        if (isSearchMode) {
            if (AppState.isActionEnabled.not() && !isSearchPending) {
                binding.searchToolbar.searchView.closeSearch(this)
                finish()
            } else {
                AppState.isActionEnabled = false
                setAllSelected(false)
                updateToolbarState()
            }
        } else if (AppState.isActionEnabled) {
            AppState.isActionEnabled = false
            setAllSelected(false)
            updateToolbarState()
        } else {
            binding.searchToolbar.searchView.closeSearch(this)
            finish()
        }
    }

    /**
     * Disabling also resets the button label to the rate-us text, while enabling changes only the
     * state and tint and leaves the label as it is.
     */
    fun setButtonEnabled(binding: RateUsBinding, enabled: Boolean) = with(binding) {
        val button = selectButton
        if (enabled) {
            button.isEnabled = true
            button.isClickable = true
            button.backgroundTintList = resources.getColorStateList(R.color.primary_color, null)
        } else {
            button.isEnabled = false
            button.isClickable = false
            tvButtonText.text = resources.getString(R.string.rate_us)
            button.backgroundTintList = resources.getColorStateList(R.color.disable_button_color, null)
        }
    }
}
