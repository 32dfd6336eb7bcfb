/*
 * Shows one category of files (audio, archives or APKs) as a list and handles tapping,
 * multi-selection, search, filtering archives by format, and the sheets shown around compression.
 * The category key comes from the intent's "key" extra, or is "compress" when the intent's action
 * is VIEW; applyStorageType turns it into type and the toolbar title. onResume calls
 * updateListState, which schedules a delayed reload chosen by the category's ordinal, and
 * refreshCompressedFiles then pushes allFiles into the adapter. AppState.isAdsEnabled serves as
 * the selection-mode flag: onFileSelected sets it and fills tempList, and exitAppByStatus clears
 * both and unchecks the rows.
 */
package com.syneza.zip_extractor.ui.activities.storage

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import app.ui.binding.StorageToolbarBinding
import androidx.lifecycle.lifecycleScope
import app.compress.tasks.ActivityAction
import app.compress.tasks.ActivityActionHandler
import app.compress.tasks.AdNoOpActions
import app.compress.tasks.AdResultAction
import app.compress.tasks.showOpenSheet
import app.compress.tasks.collectItems
import app.compress.tasks.fileTypeSorter
import app.compress.tasks.NoOpAction
import app.compress.tasks.StorageDoneAction
import app.media.events.ErrorResult
import util.showCustomToast
import app.compress.tasks.StorageBindingInflater
import app.compress.tasks.StorageResultHandler
import app.filelist.FileTypeAdapter
import ui.base.BaseActivity
import app.audioplayer.ShortcutClickListener
import media.scan.CompressFilesViewModel
import app.ui.binding.ActivityBinding
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.ExtractingBinding as ExtractingBottomSheetBinding
import app.ui.binding.RateUsDialogBinding
import app.ui.binding.SuccessBottomSheetBinding
import app.dialog.BindingBottomSheetFragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import util.hideSearch
import app.media.util.ViewUtils
import app.media.updateSelectionBar
import app.util2.AppUtils.Companion.drawableToBitmap
import listener.Listener
import app.media.listeners.ViewActionListener
import app.model.FileModel
import activity.folder.actions.SearchQueryListener
import app.media.config.SettingsViewModel
import app.files.AppState
import app.files.FileCategory
import app.files.LoadingDialog
import app.files.formatNumber
import app.files.getApkIcon
import app.files.hide
import app.files.isActionRatingDone
import app.files.isFirstRatingShow
import app.files.runDelayed
import app.files.setClickListener
import app.files.setFirstRatingShown
import app.files.setImageClickListener
import app.files.show
import app.archive2.CompressFileData
import app.archive2.FileViewModel
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioCompressAndAPKFilesActivity : BaseActivity<ActivityBinding>(StorageBindingInflater), Listener {
    val storageViewModel: Lazy<FileViewModel> = viewModel()
    val fileViewModel: Lazy<CompressFilesViewModel> = viewModel()
    /**
     * Injected lazily and read through getSettingsViewModel.
     */
    val lazyHelper: Lazy<SettingsViewModel> = inject()
    /**
     * Assigned in initViews; any method here that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("commonAdapterValue")
    lateinit var commonAdapter: FileTypeAdapter
    /**
     * The full list for the current category. refreshCompressedFiles shows a copy of it, the "all"
     * menu item shows it, and audio playback gets a snapshot of it.
     */
    val allFiles = ArrayList<FileModel>()
    /**
     * Files picked in selection mode, in the order they were picked; its size feeds the "N
     * selected" title.
     */
    var tempList: MutableList<FileModel> = ArrayList()
    /**
     * The rar, 7z, zip and tar lists are emptied by initializeTypeData and shown one at a time
     * from the options menu.
     */
    val rarFiles = ArrayList<FileModel>()
    val sevenZipFiles = ArrayList<FileModel>()
    val zipFiles = ArrayList<FileModel>()
    val tarFiles = ArrayList<FileModel>()
    /**
     * Set only by applyStorageType, so a key other than "audio", "compress" or "apk" leaves it
     * unset and getType throws.
     */
    @get:JvmName("typeValue")
    lateinit var type: FileCategory
    /**
     * Read by exitAppByStatus and onBackPress to decide whether the search view stays open.
     */
    var searchVisible = false
    @get:JvmName("loadingLayerValue")
    lateinit var loadingLayer: LoadingDialog
    /**
     * While true, updateListState shows the progress bar before reloading; reloadCurrentType sets
     * it back to true.
     */
    var firstLoad = true
    var listState: () -> Unit = NoOpAction.NO_OP_ZERO
    var pendingCount = 0
    /**
     * When true, the next updateListState hides the search once and then clears the flag.
     */
    var isPermissionGranted = false
    var isRefreshing = false
    /**
     * All three jobs are cancelled in onDestroy; compressJob holds the coroutine started by
     * initiateCompression.
     */
    private var debounceJob: Job? = null
    var searchJob: Job? = null
    private var compressJob: Job? = null
    /**
     * The sheet from the latest initiateCompression, which showOperationError dismisses.
     */
    var bottomSheet: BindingBottomSheetFragment<*>? = null
    private var listListener = true
    var pendingPaths: List<Any?>? = null
    /**
     * The category key, kept so applyStorageType can restore the plain title after selection or
     * search has replaced it.
     */
    var mType = ""
    /**
     * Both launchers are registered as fields, so registration happens before the activity starts,
     * as the Activity Result API requires; results go to StorageResultHandler with code 0 or 1.
     */
    val listLauncher = this.registerForActivityResult(StartActivityForResult(), StorageResultHandler(this, 0))
    val openedActivityForResult = this.registerForActivityResult(StartActivityForResult(), StorageResultHandler(this, 1))

    private val activityBinding: ActivityBinding
        get() = getBinding() as ActivityBinding

    fun getCommonAdapter(): FileTypeAdapter = commonAdapter

    fun getLoadingLayer(): LoadingDialog = loadingLayer

    fun getType(): FileCategory = type

    /**
     * Reuses an already loaded native ad for this category by showing it in flAd; otherwise it
     * starts a load into that container.
     */
    fun fetchNewFiles() {
        val manager = AdConfigManager.CATEGORIES_NATIVE_AD
        if (!AdsManagerX.isNativeAdLoaded(manager)) {
            AdsManagerX.loadNativeAd(this@AudioCompressAndAPKFilesActivity, manager, activityBinding.flAd)
        } else {
            AdsManagerX.showNativeAd(manager, activityBinding.flAd)
        }
    }

    /**
     * Must run in a coroutine. For each entry whose name ends in ".apk" (case-sensitive), it turns
     * the package icon into a bitmap on the caller's dispatcher and switches to Main only to
     * refresh that one row.
     */
    suspend fun extractFirstApkFile() {
        val currentList = commonAdapter.getCurrentList().filterIsInstance<FileModel>()
        for ((index, file) in currentList.toList().withIndex()) {
            if (!file.filename.endsWith(".apk", ignoreCase = false)) continue
            file.apkIcon = drawableToBitmap(getApkIcon(file.path))
            withContext(Dispatchers.Main) { commonAdapter.notifyItemChanged(index) }
        }
    }

    /**
     * Hides the progress bar and enables the search icon even when allFiles is empty; in that case
     * the adapter keeps whatever list it already had.
     */
    fun refreshCompressedFiles() {
        setProgressVisible(false)
        setSearchEnabled(true)
        commonAdapter.notifyDataSetChanged()

        val files = allFiles
        if (files.isNotEmpty()) {
            // updateItems also keeps the list in items, which the search filters.
            commonAdapter.updateItems(
                files.toList(),
                ActivityAction(this@AudioCompressAndAPKFilesActivity, 8)
            )

            // Action 9 runs 100 ms after the new items are handed over.
            runDelayed(
                100L,
                ActivityAction(
                    this@AudioCompressAndAPKFilesActivity,
                    9
                )
            )
        }
    }

    /**
     * The four format lists are cleared at once, but fileTypeSorter runs later on IO, so a format
     * chosen from the menu in between shows an empty list.
     */
    fun initializeTypeData(list: ArrayList<FileModel>) {
        rarFiles.clear()
        sevenZipFiles.clear()
        zipFiles.clear()
        tarFiles.clear()
        lifecycleScope.launch(
            Dispatchers.IO,
        ) { fileTypeSorter(this@AudioCompressAndAPKFilesActivity, list) }
    }

    /**
     * Does nothing outside selection mode; inside it, it redraws the "N selected" title and the
     * selection bar for tempList.
     */
    fun updateToolbarTitle() {
        if (AppState.isAdsEnabled) {
            this.updateSelectionTitle()
            ViewUtils.updateSelectionBar(this, tempList.size, tempList, ActivityActionHandler(this, 0))
        }
        return
    }

    /**
     * When disabled, the label is reset to the rate_us string; when enabled, the label is left as
     * it is and only the tint and clickability change.
     */
    fun setButtonEnabled(binding: RateUsDialogBinding, starClickEnabled: Boolean) = with(binding) {
        val button = this.selectButton
        if (starClickEnabled) {
            button.isEnabled = true
            button.isClickable = true
            button.backgroundTintList = resources.getColorStateList(R.color.primary_color, null)
        } else {
            button.isEnabled = false
            button.isClickable = false
            val progressIndicator = resources.getString(R.string.rate_us)
            this.tvButtonText.text = progressIndicator
            button.backgroundTintList = resources.getColorStateList(R.color.disable_button_color, null)
        }
    }

    /**
     * This leaves selection mode. It empties tempList, unchecks every row and restores the
     * toolbar. When searchVisible is true, the search view stays open and focused instead of the
     * title.
     */
    fun exitAppByStatus() {
        val binding = activityBinding
        if (!searchVisible) {
            // The tag tells which icon storageSearch is showing: "search" here, "selectall" while
            // toggleSearchView(false) is in effect.
            binding.toolbar.storageSearch.tag = "search"
            (binding.toolbar.storageSearch as ImageView).setImageDrawable(getDrawable(R.drawable.ic_search))
            ViewUtils.setVisible(binding.toolbar.storageSearch, true)
            if (this@AudioCompressAndAPKFilesActivity.getType() === FileCategory.COMPRESS) {
                ViewUtils.setVisible(binding.toolbar.storageMenu, true)
            }
            // Restores the category title that updateSelectionTitle replaced with the count.
            this@AudioCompressAndAPKFilesActivity.applyStorageType(mType)
        } else {
            binding.toolbar.storageSearch.tag = "search"
            ViewUtils.setVisible(binding.toolbar.tvStorage, false)
            ViewUtils.setVisible(binding.toolbar.storageSearch, false)
            binding.toolbar.fileSearchView.requestFocus()
            ViewUtils.setVisible(binding.toolbar.fileSearchView, true)
        }
        ViewUtils.setVisible(activityBinding.toolbar.ivMenu, true)
        ViewUtils.setVisible(activityBinding.bottomOptions.root, false)
        ViewUtils.setVisible(activityBinding.toolbar.ivInfo, false)
        // The flag is cleared before tempList and the rows, so later updates treat the screen as
        // out of selection mode.
        AppState.isAdsEnabled = false
        tempList.clear()
        ViewUtils.updateSelectionBar(this, tempList.size, tempList, AdNoOpActions.NONE)
        // Only FileModel rows in the adapter's current list are unchecked; files filtered out of
        // that list keep their checked flag.
        for (file in commonAdapter.getCurrentList().filterIsInstance<FileModel>()) {
            file.checked = false
        }
        activityBinding.commonRecyclerView.scrollToPosition(0)
        commonAdapter.notifyDataSetChanged()
    }

    /**
     * Shows a sheet the user cannot dismiss and keeps it in bottomSheet so showOperationError can
     * close it. collectItems then runs on IO in compressJob, which onDestroy cancels.
     */
    fun initiateCompression(selectedFiles: List<FileModel>, compressData: CompressFileData) {
        // The binding is created through its static inflate method, looked up by name
        val binding = CompressLoadingBottomSheetBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(this)) as CompressLoadingBottomSheetBinding
        val bottomSheet = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>()
        bottomSheet.binding = binding
        bottomSheet.cancelable = false
        bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
        this.bottomSheet = bottomSheet
        bottomSheet.show(this.getSupportFragmentManager(), "CustomBottomSheet")
        compressJob = lifecycleScope.launch(
            Dispatchers.IO
        ) { collectItems(selectedFiles, compressData) }
    }

    /**
     * Forces the progress bar back on for the reload that updateListState schedules.
     */
    fun reloadCurrentType() {
        firstLoad = true
        updateListState()
    }

    /**
     * Always shows the result sheet first. The rating step runs only while the rating action is
     * not done and the first-rating flag is set, and it clears that flag before scheduling, so
     * this path schedules AdResultAction after 150 ms at most once.
     */
    fun showStatusOverlay(success: Boolean) {
        this@AudioCompressAndAPKFilesActivity.buildHelper(success)
        if (isActionRatingDone()) return

        if (isFirstRatingShow()) {
            setFirstRatingShown()
            runDelayed(
                150L,
                AdResultAction(this, true, 4)
            )
            return
        }
        return
    }

    /**
     * Only the progress bar and search steps apply to every category; the reload depends on the
     * ordinal below.
     */
    fun updateListState() {
        if (firstLoad) {
            setProgressVisible(true)
        }
        if (isPermissionGranted) {
            hideSearch(this)
            isPermissionGranted = false
        }
        // Each supported file category reloads its list after a short delay
        when (this@AudioCompressAndAPKFilesActivity.getType().ordinal) {
            3 -> runDelayed(
                100L,
                ActivityAction(this@AudioCompressAndAPKFilesActivity, 0)
            )
            7 -> runDelayed(
                100L,
                ActivityAction(this@AudioCompressAndAPKFilesActivity, 2)
            )
            5 -> runDelayed(
                100L,
                ActivityAction(this@AudioCompressAndAPKFilesActivity, 1)
            )
        }
        return
    }

    fun getSettingsViewModel(): SettingsViewModel = lazyHelper.value

    /**
     * Hands ViewUtils.runWithCallbacks two StorageDoneAction callbacks built from the same two
     * flags.
     */
    fun handleFileAction(flag: Boolean, extraFlag: Boolean) {
        ViewUtils.runWithCallbacks(
            this,
            StorageDoneAction(this, flag, extraFlag),
            StorageDoneAction(extraFlag, this, flag, 2)
        )
    }

    fun setSearchEnabled(isEnabled: Boolean) {
        activityBinding.toolbar.storageSearch.isEnabled = isEnabled
    }

    /**
     * true restores the normal toolbar: with a non-empty query the search view stays open and the
     * title and icon hide, otherwise tempList is cleared and the title and search icon come back.
     * false switches the toolbar to selection mode, with a select-all icon in place of search.
     */
    fun toggleSearchView(isSearching: Boolean) {
        with(activityBinding.toolbar) {
            if (isSearching) {
                if (fileSearchView.query.toString().isNotEmpty()) {
                    fileSearchView.requestFocus()
                    fileSearchView.setVisibility(View.VISIBLE)
                    storageSearch.setVisibility(View.GONE)
                    tvStorage.setVisibility(View.GONE)
                } else {
                    tempList.clear()
                    this@AudioCompressAndAPKFilesActivity.applyStorageType(mType)
                    (storageSearch as ImageView).setImageDrawable(getDrawable(R.drawable.ic_search))
                    storageSearch.tag = "search"
                }
            } else {
                // In selection mode the archive filter icon is hidden; exitAppByStatus shows it
                // again for COMPRESS.
                if (this@AudioCompressAndAPKFilesActivity.getType() === FileCategory.COMPRESS) {
                    storageMenu.setVisibility(View.GONE)
                }
                storageSearch.setVisibility(View.VISIBLE)
                tvStorage.setVisibility(View.VISIBLE)
                ViewUtils.setVisible(fileSearchView, false)
                (storageSearch as ImageView).setImageDrawable(getDrawable(R.drawable.select_all_icon))
                storageSearch.tag = "selectall"
            }
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        activityBinding.progressBar.setVisibility(
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Position -1 enters selection mode with this file as the first pick; if selection mode is
     * already on, it is ignored. For other positions the caller must already have toggled
     * file.checked, because that flag decides whether the file is added or removed.
     */
    fun onFileSelected(position: Int, file: FileModel) {
        if (position == -1) {
            if (!AppState.isAdsEnabled) {
                tempList.add(file)
                AppState.isAdsEnabled = true
                commonAdapter.notifyDataSetChanged()
                ViewUtils.setVisible(activityBinding.bottomOptions.root, true)
                ViewUtils.setVisible(activityBinding.toolbar.ivInfo, true)
                toggleSearchView(false)
                updateToolbarTitle()
                return
            }
            return
        }
        // Example: with two files picked, tapping a third checked row adds it, and
        // updateToolbarTitle then shows "3 selected".
        if (AppState.isAdsEnabled && file.checked) {
            tempList.add(file)
            commonAdapter.notifyItemChanged(position)
        } else if (AppState.isAdsEnabled && !file.checked) {
            tempList.remove(file)
            commonAdapter.notifyItemChanged(position)
        }
        // Outside selection mode, COMPRESS opens the archive (the target goes through
        // AppState.outputDirectory, not through an intent extra) and AUDIO plays the list from the tapped song.
        if (!AppState.isAdsEnabled && getType() === FileCategory.AUDIO) {
            lifecycleScope.launch(Dispatchers.IO) { app.files.MediaQueries.processSelection(this@AudioCompressAndAPKFilesActivity, allFiles.toList(), FileCategory.AUDIO, file) }
        }
        // and APK goes to the installer (the -2 code: install permission first).
        if (!AppState.isAdsEnabled && getType() === FileCategory.APK) StorageResultHandler(this, 2).onResult(-2, file)
        if (!AppState.isAdsEnabled && this@AudioCompressAndAPKFilesActivity.getType() === FileCategory.COMPRESS) {
            AppState.outputDirectory = file.file
            val intent = Intent(this@AudioCompressAndAPKFilesActivity, ReadCompressFilesActivity::class.java)
            startActivity(intent)
        }
        // Outside selection mode this call does nothing.
        this.updateToolbarTitle()
        return
    }

    /**
     * Submits a copy of the list. The callback runs after the adapter has applied it and switches
     * the empty view and ad container on the list's emptiness.
     */
    fun onTypeChanged(list: ArrayList<FileModel>) {
        commonAdapter.submitList(
            list.toList(),
            { if (list.isEmpty()) onListEmpty() else onListNotEmpty() }
        )
    }

    /**
     * The count is formatted for the saved language. The icon becomes uncheck-all only when every
     * adapter row is picked: 5 of 5 gives uncheck-all, 4 of 5 gives select-all.
     */
    fun updateSelectionTitle() {
        activityBinding.toolbar.tvStorage.text = "${tempList.size.formatNumber(this.getSavedLanguage())} ${this.getString(R.string.selected)}"
        ViewUtils.setVisible(activityBinding.toolbar.ivInfo, tempList.isNotEmpty())
        ViewUtils.setVisible(activityBinding.toolbar.ivMenu, false)
        (activityBinding.toolbar.storageSearch as ImageView).setImageDrawable(
            if (tempList.size != commonAdapter.getCurrentList().size) {
                this.getDrawable(R.drawable.select_all_icon)
            } else {
                this.getDrawable(R.drawable.ic_uncheck_all)
            }
        )
    }

    /**
     * Any other key changes nothing. The "compress" branch leaves the filter icon's visibility as
     * it is.
     */
    fun applyStorageType(key: String) {
        when (key) {
            "audio" -> {
                type = FileCategory.AUDIO
                activityBinding.toolbar.tvStorage.text = this@AudioCompressAndAPKFilesActivity.getString(R.string.audio)
                activityBinding.toolbar.storageMenu.setVisibility(View.GONE)
            }

            "compress" -> {
                type = FileCategory.COMPRESS
                activityBinding.toolbar.tvStorage.text = this@AudioCompressAndAPKFilesActivity.getString(R.string.archives)
            }

            "apk" -> {
                type = FileCategory.APK
                activityBinding.toolbar.tvStorage.text = this@AudioCompressAndAPKFilesActivity.getString(R.string.apk_)
                activityBinding.toolbar.storageMenu.setVisibility(View.GONE)
            }
        }
    }

    /**
     * true shows the success sheet through showOpenSheet on Main. false shows the extracting sheet
     * with an Open button that dismisses it and runs action 10, and a cancel button that only
     * dismisses it.
     */
    fun buildHelper(isSuccess: Boolean) {
        if (isSuccess) {
            // The binding is created through its static inflate method, looked up by name
            val inflate = SuccessBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this)) as SuccessBottomSheetBinding
            val bottomSheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
            bottomSheet.binding = inflate
            bottomSheet.cancelable = true
            bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
            lifecycleScope.launch(
                Dispatchers.Main
            ) { showOpenSheet(
                    bottomSheet,
                    this@AudioCompressAndAPKFilesActivity
                ) }
        } else {
            val inflate = ExtractingBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this)) as ExtractingBottomSheetBinding
            val bottomSheet = BindingBottomSheetFragment<ExtractingBottomSheetBinding>()
            bottomSheet.binding = inflate
            bottomSheet.cancelable = true
            bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
            lifecycleScope.launch(
                Dispatchers.Main
            ) { if (!supportFragmentManager.isStateSaved) bottomSheet.show(supportFragmentManager, "CustomBottomSheet")
                // Open leads to the extracted files, as the archive screen's result sheet does
                inflate.successButtons.allowButton.text = getString(R.string.open)
                inflate.successButtons.allowButton.setClickListener { bottomSheet.dismiss(); ActivityAction(this@AudioCompressAndAPKFilesActivity, 10).invoke() }
                inflate.successButtons.cancelButton.setClickListener { bottomSheet.dismiss() }
            }
        }
        return
    }

    /**
     * Closes both the loading dialog and the compression sheet before showing the error text, so
     * neither stays on screen after a failure.
     */
    fun showOperationError(result: ErrorResult) {
        loadingLayer.hide()
        bottomSheet?.dismissAllowingStateLoss()
        showCustomToast(result.message)
    }

    /**
     * Only archives are sorted again into the format lists; every type then leaves selection mode.
     */
    fun refreshForType(fileType: FileCategory) {
        if (fileType == FileCategory.COMPRESS) {
            initializeTypeData(allFiles)
        }
        exitAppByStatus()
    }

    /**
     * Called from onTypeChanged's callback: an empty list shows the empty view and hides the ad
     * container.
     */
    override fun onListEmpty() {
        ViewUtils.setVisible(activityBinding.emptyView.root, true)
        activityBinding.flAd.hide()
        return
    }

    override fun onListNotEmpty() {
        ViewUtils.setVisible(activityBinding.emptyView.root, false)
        activityBinding.flAd.show()
        return
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.getMenuInflater().inflate(R.menu.compress_file_filter, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        debounceJob?.cancel()
        searchJob?.cancel()
        compressJob?.cancel()
    }

    /**
     * Selection mode is always cleared first, so a filter never keeps picks from another list.
     * runCatching catches any exception from these steps, and the item still goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        runCatching {
            this@AudioCompressAndAPKFilesActivity.exitAppByStatus()
            when (item.itemId) {
                R.id.rarfile -> this@AudioCompressAndAPKFilesActivity.onTypeChanged(rarFiles)

                R.id.tarfile -> this@AudioCompressAndAPKFilesActivity.onTypeChanged(tarFiles)

                R.id.zip_file -> this@AudioCompressAndAPKFilesActivity.onTypeChanged(zipFiles)
                R.id.all_file -> this@AudioCompressAndAPKFilesActivity.onTypeChanged(allFiles)

                R.id.sevenzfile -> this@AudioCompressAndAPKFilesActivity.onTypeChanged(sevenZipFiles)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        return
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean =
        super.onPrepareOptionsMenu(menu)

    /**
     * The list reload is scheduled before super.onResume, on every resume, including the first
     * one.
     */
    override fun onResume() {
        this.updateListState()
        super.onResume()
    }

    /**
     * The order matters: mType must be read and applied before the adapter is built, because the
     * adapter takes getType(). The search icon stays disabled until refreshCompressedFiles enables
     * it.
     */
    override fun initViews() {
        loadingLayer = LoadingDialog(this)
        setSearchEnabled(false)
        activityBinding.toolbar.ivInfo.setImageClickListener(ActivityActionHandler(this, 1))
        activityBinding.toolbar.ivMenu.setClickListener(ActivityActionHandler(this, 6))
        (activityBinding.toolbar.fileSearchView.findViewById<View>(R.id.search_close_btn) as ImageView).setClickListener(
            ActivityActionHandler(this, 8)
        )
        val systemService = this.getSystemService(Context.SEARCH_SERVICE)
        val searchableInfo =
            (systemService as SearchManager).getSearchableInfo(this.getComponentName())
        activityBinding.toolbar.fileSearchView.setSearchableInfo(searchableInfo)
        activityBinding.toolbar.fileSearchView.setOnQueryTextListener(SearchQueryListener(this, 3))
        activityBinding.toolbar.ivArrowBack.setClickListener(ActivityActionHandler(this, 2))
        val intent = this.getIntent()
        // A non-VIEW intent without a "key" extra makes the !! throw a NullPointerException.
        mType = if (Intent.ACTION_VIEW == intent.getAction()) "compress" else this.getIntent()
            .getStringExtra("key")!!
        activityBinding.toolbar.storageMenu.setClickListener(ActivityActionHandler(this, 3))
        applyStorageType(mType)
        commonAdapter = FileTypeAdapter(
            activityBinding.commonRecyclerView,
            this@AudioCompressAndAPKFilesActivity.getType(),
            StorageResultHandler(this, 2),
            StorageResultHandler(this, 3),
            this
        )
        activityBinding.commonRecyclerView.setAdapter(this.getCommonAdapter())
        this.setProgressVisible(true)
        activityBinding.toolbar.storageSearch.setClickListener(
            ViewActionListener(
                this@AudioCompressAndAPKFilesActivity.activityBinding.toolbar,
                9,
                this
            )
        )
        // Only archives keep the filter icon, drawn as a filter; audio and APK hide it.
        with(activityBinding) {
            when (mType) {
                "compress" -> (this.toolbar.storageMenu as ImageView).setImageResource(R.drawable.mdi_filter)
                "apk", "audio" -> ViewUtils.setVisible(this.toolbar.storageMenu, false)
            }
            toolbar.ivArrowBack.setClickListener(ActivityActionHandler(this@AudioCompressAndAPKFilesActivity, 9))
        }
        activityBinding.overlayView.setOnClickListener(ShortcutClickListener(7))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun handleBackPressed() {
        this.onBackPress()
        return
    }

    /**
     * toggleSearchView(true) always runs first. Then selection mode is left if it is on, else an
     * open search is hidden, else the screen finishes with the selection flag cleared.
     */
    fun onBackPress() {
        toggleSearchView(true)
        if (AppState.isAdsEnabled) {
            this.exitAppByStatus()
        } else if (searchVisible) {
            hideSearch(
                this
            )
        } else {
            AppState.isAdsEnabled = false
            finish()
        }
    }
}

// The storage toolbar's search field (search_view), under the name this screen reads.
private val StorageToolbarBinding.fileSearchView get() = searchView as SearchView
