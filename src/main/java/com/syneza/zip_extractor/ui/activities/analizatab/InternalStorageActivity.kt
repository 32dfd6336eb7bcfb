package com.syneza.zip_extractor.ui.activities.analizatab

import adapters.FileListAdapter
import app.filelist.MultiTypeAdapter
import app.analyze.data.AnalyzeTabViewModel
import android.app.SearchManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.hm.admanagerx.utility.TinyDB
import com.syneza.zip_extractor.utils.WrapContentGridLayoutManager
import com.syneza.zip_extractor.utils.WrapContentLinearLayoutManager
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
import extensions.setVisible
import app.archive2.FileViewModel
import helpers.drawableToBitmap
import helpers.notifyInAppReview
import helpers.resetSelectionMode
import helpers.setLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaType
import app.model.FileModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.media.config.SettingsViewModel
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.Stack

class InternalStorageActivity : BaseActivity<ActivityAnalyzeTabBinding>(app.storage.ActivityAnalyzeTabInflater.INFLATER) {

    private lateinit var type: MediaType
    private var gridLayout = true

    private val storageViewModel: FileViewModel by viewModel()
    private val fileViewModel: AnalyzeTabViewModel by viewModel()
    private var contentAdapter: FileListAdapter? = null
    private lateinit var folderAddressAdapter: MultiTypeAdapter
    private val cachedList = arrayListOf<FileModel>()
    private val selectedList = arrayListOf<FileModel>()
    /**
     * contentStack, folderStack and addressStack hold one entry per opened folder level and are
     * pushed and popped together.
     */
    private val contentStack = Stack<List<FileModel>>()
    private val folderStack = Stack<List<FileModel>>()
    private val addressStack = Stack<String>()
    private var selectedItem: FileModel? = null
    private val itemAdapter by inject<SettingsViewModel>()
    private var scanJob: Job? = null
    private var extractJob: Job? = null
    private var currentKey = ""
    private var isPaused = false
    private var isSearchBarShow = false
    private var isReady = true
    private val cache = LinkedHashMap<String, ArrayList<FileModel>>()
    private var currentPath = ""
    private var isBackPressed = false
    private val fragmentHistory = Stack<String>()
    /**
     * Any result, whatever its code, triggers a refetch.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { fetchFiles() }

    /**
     * Does nothing until another action is assigned.
     */
    private var takeSuccessAction: () -> Unit = {}

    private lateinit var loadingLayer: LoadingDialog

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

    /**
     * The review prompt is requested only when rating is not done and the first-rating flag is
     * true. The flag is marked before the 150 ms delay, so repeated calls do not queue more
     * prompts.
     */
    fun showResultSheet(isSuccess: Boolean) {

        showBottomSheet(isSuccess)

        val ratingDone = isActionRatingDone()
        val ratingFirst = isFirstRatingShow()

        if (!ratingDone && ratingFirst) {
            setFirstRatingShown()

            runDelayed(150L) { notifyInAppReview(true) }
        }
    }

    fun getSpanCount(): Int {

        val layoutManager = binding.recyclerView.layoutManager

        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager. Any
        // other layout manager, or none, gives 0.
        val position = when (layoutManager) {

            is GridLayoutManager -> layoutManager.J0()

            is LinearLayoutManager -> layoutManager.J0()

            else -> 0
        }
        Timber.tag("RECYCLER_TEST_TAG")
        pi.a_2.a()
        return position
    }

    fun fetchFiles() {
        // The loading state is turned off by the files observer in initViews, not here.
        setLoading(true)
        lifecycleScope.launch(Dispatchers.IO) {
            storageViewModel.loadFiles(currentKey)
        }
    }

    fun showAddressBar() {
        val toolbar = binding.toolbar
        toolbar.searchView.t(false)
        toolbar.tvTitle.visibility = View.VISIBLE
        toolbar.storageSearch.visibility = View.VISIBLE
        toolbar.storageGrid.visibility = View.VISIBLE
        isSearchBarShow = false
        binding.addressStorageText.setVisible(true)
        binding.addressMobileIcon.setVisible(true)
        binding.toolbar.ivMenu.setVisible(true)
        val searchView = toolbar.searchView
        searchView.closeSearch(this)
        searchView.visibility = View.GONE
    }

    override fun initViews() {
        setLoading(true)
        // A stored LayoutManagerType of 0 (the default) means grid.
        gridLayout = TinyDB.create(this).getInt("LayoutManagerType", 0) == 0

        binding.toolbar.ivInfo.setImageClickListener { finish() }
        binding.toolbar.ivMenu.setClickListener { takeSuccessAction() }

        addressStack.clear()

        loadingLayer = LoadingDialog(this)

        binding.toolbar.ivExtra.visibility = View.GONE
        // The "key" extra is required, and a missing one throws here.
        currentKey = intent.getStringExtra("key")!!

        toggleLayoutManager()

        // The key is captured now, so the delayed load uses the value from this point even if
        // currentKey changes within the 100 ms.
        val currentSnapshot = currentKey

        runDelayed(100L) {
            storageViewModel.loadFiles(currentSnapshot)
        }

        val selectToolbar = binding.toolbar
        selectToolbar.selectAllButton.setClickListener {
            // Does nothing while files has no value yet. Otherwise every file is replaced by a
            // checked copy.
            val files = fileViewModel.files.value ?: return@setClickListener
            fileViewModel.submitList(files.map { it.copy(checked = true) })
            contentAdapter?.notifyDataSetChanged()
        }
        val searchToolbar = binding.toolbar
        searchToolbar.storageSearch.setClickListener {
            isSearchBarShow = true
            searchToolbar.tvTitle.visibility = View.GONE
            searchToolbar.storageSearch.visibility = View.GONE
            searchToolbar.storageGrid.visibility = View.GONE
            searchToolbar.searchView.visibility = View.VISIBLE
        }
        searchToolbar.ivArrowBack.setClickListener {
            navigateBack()
        }

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        binding.toolbar.searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        binding.toolbar.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        val gridToolbar = binding.toolbar
        gridToolbar.storageGrid.setClickListener {
            gridLayout = !gridLayout
            toggleLayoutManager()
        }

        fileViewModel.files.observe(this) { fileList ->
            binding.toolbar.storageGrid.visibility = if (fileList.isEmpty()) View.GONE else View.VISIBLE
            contentAdapter?.submitList(fileList)
            // The "root" entry always holds a copy of the latest list from the observer, not the
            // list instance itself.
            cache["root"] = ArrayList(fileList)
            setLoading(false)
        }
    }

    fun toggleLayoutManager() {
        val layoutParams = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        if (gridLayout) {
            binding.recyclerView.layoutManager = WrapContentGridLayoutManager()
            // These margins are raw pixel values, not dp.
            layoutParams.marginStart = 12
            layoutParams.marginEnd = 12
            binding.recyclerView.layoutParams = layoutParams
            gridLayout = true
            binding.toolbar.storageGrid.setImageResource(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.drawable.ic_list_view)
        } else {
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            binding.recyclerView.layoutParams = layoutParams
            binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL)
            gridLayout = false
            binding.toolbar.storageGrid.setImageResource(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.drawable.ic_grid_view)
        }
    }

    /**
     * Only the top of each stack is replaced, with copies of the items, so later changes to items
     * in updatedList do not reach the stored level. Empty stacks are left alone.
     */
    fun updateLists(updatedList: ArrayList<FileModel>) {
        if (contentStack.isNotEmpty()) {
            contentStack[contentStack.size - 1] = updatedList.map { it.copy() }
        }

        if (folderStack.isNotEmpty()) {
            folderStack[folderStack.size - 1] = updatedList.map { it.copy() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is cleared in a coroutine posted to Main, so it runs after onDestroy returns.
        CoroutineScope(Dispatchers.Main).launch {
            cache.clear()
        }
        scanJob?.cancel()
        extractJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (!AppState.isAdsEnabled) {
            // The layout preference is read again, since it may have changed while this screen was
            // in the background.
            gridLayout = TinyDB.create(this).getInt("LayoutManagerType", 0) == 0

            if (isSearchBarShow) {
                val adapter = contentAdapter
                if (adapter != null) {
                    if (gridLayout) {
                        // viewType 0 is grid and 1 is list, matching gridLayout.
                        adapter.viewType = 0
                    } else {
                        adapter.viewType = 1
                    }
                    adapter.notifyDataSetChanged()
                    folderAddressAdapter.notifyDataSetChanged()

                    toggleLayoutManager()
                }
            }
            // Files are fetched again only on a resume that follows a pause, and only once per
            // pause.
            if (isPaused) {
                fetchFiles()
                isPaused = false
            }
        }
    }

    fun showCategoriesAd() {
        val config = AdConfigManager.CATEGORIES_NATIVE_AD
        if (!AdsManagerX.isNativeAdLoaded(config)) {
            AdsManagerX.loadNativeAd(this, config, binding.nativeAdContainer)
        } else {
            AdsManagerX.showNativeAd(config, binding.nativeAdContainer)
        }
    }

    fun showBottomSheet(isSuccess: Boolean) {

        if (isSuccess) {
            // The binding is inflated through its static factory method, looked up reflectively
            val sheetBinding = SuccessBottomSheetBinding::class.java
                .getMethod("a", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this)) as SuccessBottomSheetBinding
            val customBottomSheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
            customBottomSheet.binding = sheetBinding
            customBottomSheet.cancelable = true

            customBottomSheet.setTheme(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.style.CustomBottomSheetDialogTheme)

            // show is launched in lifecycleScope, so it does not run once the activity's lifecycle
            // is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                customBottomSheet.show(supportFragmentManager, null)
            }

        } else {
            val sheetBinding = ExtractingBottomSheetBinding::class.java
                .getMethod("a", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(this)) as ExtractingBottomSheetBinding
            val customBottomSheet = BindingBottomSheetFragment<ExtractingBottomSheetBinding>()
            customBottomSheet.binding = sheetBinding
            customBottomSheet.cancelable = true

            customBottomSheet.setTheme(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.style.CustomBottomSheetDialogTheme)

            val dialogBinding = customBottomSheet.getBinding().successButtons
            dialogBinding.buttonAllow.text = getString(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.string.open)

            // The sheet is dismissed before takeSuccessAction runs.
            dialogBinding.buttonAllow.setClickListener {
                customBottomSheet.dismiss()
                takeSuccessAction()
            }

            dialogBinding.buttonCancel.setClickListener { customBottomSheet.dismiss() }
        }
    }

    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun handleNativeAdAction(activity: InternalStorageActivity) {
            // "extract" and "download" share the categories ad. Every other key uses the internal
            // storage ad. A loaded ad is shown; otherwise one is loaded into the container.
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

        @JvmStatic
        suspend fun extractApks(activity: InternalStorageActivity) {
            val currentList = activity.contentAdapter?.currentList ?: return
            currentList.toList().forEachIndexed { index, item ->
                if (item.filename.endsWith(".apk")) {
                    val drawable = getApkIcon(activity, item.path)
                    item.apkIcon = drawableToBitmap(drawable)

                    withContext(Dispatchers.Main) {
                        activity.contentAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun setupUI() {
        navigateBack()
    }

    fun navigateBack() {
        if (fragmentHistory.isNotEmpty()) {
            currentPath = fragmentHistory.pop()
            Timber.tag("RECYCLER_TEST_TAG")
            pi.a_2.a()
        } else {
            currentPath = "root"
            Timber.tag("RECYCLER_TEST_TAG")
            pi.a_2.a()
        }

        isBackPressed = true

        val isAdsEnabled = AppState.isAdsEnabled

        val addressList = addressStack
        val contentList = contentStack
        val folderList = folderStack

        // While AppState.isAdsEnabled is set, back only calls resetSelectionMode and does not
        // leave the folder. An open search bar is closed next, before any folder navigation.
        if (isAdsEnabled) {
            resetSelectionMode()
        } else if (isSearchBarShow) {
            showAddressBar()
        } else {
            // The depth to test comes from folderStack when hidden files are off and from
            // contentStack when they are on, the same stack that is shown below.
            val stackSize = if (!itemAdapter.showHiddenFiles) {
                folderList.size
            } else {
                contentList.size
            }
            // More than one level is required so that, after popping, a parent entry is still on
            // top. All three stacks are popped together so they stay the same depth.
            if (stackSize > 1 && addressList.size > 1 && folderList.isNotEmpty()) {
                contentList.pop()
                folderList.pop()
                addressList.pop()
                folderAddressAdapter.submitList(addressList.toList())

                val lastFolderList = folderList.last()
                val lastContentList = contentList.last()
                // Checks are cleared on copies, so selections made in the child folder do not show
                // up on the parent list.
                val newContentList = lastContentList.map { it.copy(checked = false) }.toMutableList()
                val newFolderList = lastFolderList.map { it.copy(checked = false) }.toMutableList()

                // The cleared copies replace the stored tops, so a later return to this level also
                // starts unchecked.
                contentList[contentList.size - 1] = newContentList
                folderList[folderList.size - 1] = newFolderList
                fileViewModel.submitList(if (!itemAdapter.showHiddenFiles) newFolderList else newContentList)

                val files = fileViewModel.files
                // A second pass over what the view model now holds also clears selected, which the
                // copies above leave as they were.
                val refreshedList = files.value?.map { it.copy(checked = false, selected = false) }?.toMutableList()
                files.value = refreshedList!!
            } else {
                // The flag is cleared before finishing, so the next screen does not start in that
                // mode.
                AppState.isAdsEnabled = false
                finish()
            }
        }
        // At the root level (one entry in the chosen stack and in addressStack), selectedItem is
        // dropped.
        if ((if (!itemAdapter.showHiddenFiles) {
                folderList.size
            } else contentList.size) == 1 && addressList.size == 1
        ) {
            selectedItem = null
        }
    }

    private val launcher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { fetchFiles() }
}
