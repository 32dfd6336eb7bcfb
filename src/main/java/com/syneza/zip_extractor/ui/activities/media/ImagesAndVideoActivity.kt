/*
 * Shows images or videos in a tabbed ViewPager, picking the mode from the "key" intent extra:
 * "video" gives video mode and any other value gives image mode. initViews reads the saved layout
 * preference and wires toolbar buttons, search, tabs and LiveData observers to numbered handler
 * objects that call back into this activity. The toolbar switches between a default layout, a
 * search layout and a selection layout. exitOnBack unwinds selection first, then search, then
 * finishes. Shared fields such as isSearching, isImageMode, mediaType and AppState.isAdsEnabled
 * decide which branch each method takes.
 */
package com.syneza.zip_extractor.ui.activities.media

import android.app.SearchManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import app.archive2.FileViewModel
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import app.ui.binding.ActivityImageBinding
import app.ui.binding.RateUsDialogBinding
import app.files.AnalyticsEvent as ActionEvent
import app.files.AppState
import app.files.MediaQueries
import app.files.formatNumber
import app.files.getCurrentFragment
import app.files.hide
import app.files.isActionRatingDone
import app.files.isFirstRatingShow
import app.files.isDialogShown
import app.files.runDelayed
import app.files.setClickListener
import app.files.setFirstRatingShown
import app.files.setImageClickListener
import app.files.setTabsEnabled
import app.files.show
import com.google.android.material.tabs.TabLayoutMediator
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.audioplayer.ShortcutClickListener
import app.media.util.setVisible as ToolbarState
import app.media.util.ViewUtils.runWithCallbacks as executeWithCallbacks
import util.hideImageSearch
import androidx.activity.result.contract.ActivityResultContracts
import activity.folder.actions.SearchQueryListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.listeners.BackClickHandler
import app.imagegallery.ActivityResultHandler
import app.imagegallery.ClickHandler
import app.imagegallery.MediaActivityHandler
import app.imagegallery.MediaActivityRunnable
import app.imagegallery.MediaActivityTask
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch4.FunctionObserver
import app.adapters.PerViewPagerAdapter
import app.media.config.SettingsViewModel
import t5.ScreenTracker.logScreen as logActionEvent
import ui.base.BaseActivity
import app.media.viewmodel.ImagesViewModel
import app.callbacks.SearchIconClickListener
import app.media.scan.VideoFoldersViewModel
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ImagesAndVideoActivity :
    BaseActivity<ActivityImageBinding>(app.imagegallery.ActivityImageBindingInflater.INFLATER) {
    val adManager: SettingsViewModel by inject()
    private val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getMediaViewModel() function declared further down; the same holds for albumViewModel.
     */
    @get:JvmName("mediaViewModelValue")
    val mediaViewModel: ImagesViewModel by viewModel()
    @get:JvmName("albumViewModelValue")
    val albumViewModel: VideoFoldersViewModel by viewModel()
    lateinit var adapterPager: PerViewPagerAdapter
    /**
     * Stays false until initViews derives it from mediaType.
     */
    var isImageMode = false
    var isSearching = false
    /**
     * Holds the last title chosen by updateTitle; initViews copies it into tvName.
     */
    private var titleText = ""
    /**
     * True when the stored "LayoutManagerType" is 0, which is also the default when nothing is
     * stored; it is re-read in both initViews and onResume.
     */
    var isListLayout = true
    var mediaType = ""
    var mediaItems: MutableList<Any> = arrayListOf()
    var selectedItems: MutableList<Any> = arrayListOf()
    var selectedCount: Int? = 0
    var isSelectAllMode = true
    /**
     * Both launchers are registered as field initializers, which runs them during construction,
     * before the activity starts, as the Activity Result API requires; the second
     * ActivityResultHandler argument (0 or 1) tells the two result paths apart.
     */
    private val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    var onSelectAllCallback: () -> Unit = {}
    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    override fun onDestroy() {
        super.onDestroy()
        // The cache clear runs in a standalone CoroutineScope on the main dispatcher, so it is not
        // tied to this activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch { FileViewModel.clearCache(this@ImagesAndVideoActivity) }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // Picks up a layout preference that may have changed while paused, then posts runnable 1
        // after 100 ms.
        isListLayout = TinyDB.getInstance(this).getInt("LayoutManagerType", 0) == 0
        runDelayed(100L, MediaActivityRunnable(1, this))
        super.onResume()
    }

    override fun initViews() {
        // The search icon starts disabled; only setSearchEnabled(true) turns it back on.
        setSearchEnabled(false)
        isListLayout =
            TinyDB.getInstance(this).getInt("LayoutManagerType", 0) == 0
        // The !! throws NullPointerException if the intent or its "key" extra is missing; for
        // example "image" or any value other than "video" selects image mode.
        mediaType = intent?.getStringExtra("key")!!
        isImageMode = mediaType != "video"
        updateTitle(isImageMode)
        setLoadingVisible(true)
        binding.toolbar.apply {
            setClickListener(
                ivSearch,
                SearchIconClickListener(this, this@ImagesAndVideoActivity, this@ImagesAndVideoActivity, 9)
            )
            setClickListener(ivback, BackClickHandler(this@ImagesAndVideoActivity, 18, this@ImagesAndVideoActivity))
        }
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        (binding.toolbar.imageSearchView as SearchView).setSearchableInfo(searchManager.getSearchableInfo(componentName))
        (binding.toolbar.imageSearchView as SearchView).setOnQueryTextListener(SearchQueryListener(this, 1))
        binding.toolbar.apply {
            setClickListener(ivback, MediaActivityHandler(5, this@ImagesAndVideoActivity))
            tvName.text = titleText
            // The layout switch is hidden in video mode; in image mode its icon matches the
            // current layout, ic_list_view for list and ic_grid_view for grid.
            if (!isImageMode) {
                chnageLayout.visibility = View.GONE
            } else {
                if (isListLayout) {
                    chnageLayout.setImageResource(R.drawable.ic_list_view)
                } else {
                    chnageLayout.setImageResource(R.drawable.ic_grid_view)
                }
            }
            mainItem.elevation = 0f
            chnageLayout.setOnClickListener(ClickHandler(this@ImagesAndVideoActivity, 0, this))
        }
        setClickListener(binding.toolbar.selectAllButton, MediaActivityHandler(4, this))
        setImageClickListener(binding.toolbar.ivInfo as ImageView, MediaActivityHandler(6, this))
        setClickListener(binding.toolbar.ivMenu, MediaActivityHandler(3, this))
        // The adapter receives mode and layout once, at construction.
        adapterPager = PerViewPagerAdapter(this, isImageMode, isListLayout)
        binding.viewPagerMedia.adapter = adapterPager
        val tabTitle = getString(if (isImageMode) R.string.image else R.string.video)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPagerMedia,
            androidx.fragment.app.f_2(this, 28, tabTitle)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(p9.h_2(this, 1))
        // Image mode observes sortedImages and shareTargets, while video mode observes the album
        // status and renamedImages; each observer forwards to a MediaActivityHandler with its own
        // code.
        if (isImageMode) {
            getMediaViewModel().sortedImages.observe(this, FunctionObserver(5, MediaActivityHandler(1, this)))
        } else {
            getAlbumViewModel().status.observe(this, FunctionObserver(5, MediaActivityHandler(8, this)))
        }
        if (isImageMode) {
            getMediaViewModel().shareTargets.observe(this, FunctionObserver(5, MediaActivityHandler(0, this)))
        } else {
            getMediaViewModel().renamedImages.observe(this, FunctionObserver(5, MediaActivityHandler(7, this)))
        }
        binding.fab.setOnClickListener(ShortcutClickListener(3))
    }

    /**
     * Passing false lets the last branch of exitOnBack finish the activity when neither
     * selection nor search is active.
     */
    override fun handleBackPressed() {
        exitOnBack(false)
    }

    fun getMediaViewModel(): ImagesViewModel { return mediaViewModel }

    fun getAlbumViewModel(): VideoFoldersViewModel { return albumViewModel }

    fun handleAction(value: Boolean) {
        // Passes the same flag to task codes 1 and 2, both run through runWithCallbacks.
        executeWithCallbacks(this, MediaActivityTask(1, this, value), MediaActivityTask(2, this, value))
    }

    /**
     * Enabled gives the button the primary tint and leaves its text alone; disabled also resets
     * the text to the rate_us string and applies the disabled tint.
     */
    fun styleRateButton(binding: RateUsDialogBinding, enabled: Boolean) {
        with(binding.selectButton) {
            if (enabled) {
                isEnabled = true
                isClickable = true
                backgroundTintList =
                    this@ImagesAndVideoActivity.resources.getColorStateList(R.color.primary_color, null)
            } else {
                isEnabled = false
                isClickable = false
                binding.tvButtonText.text = this@ImagesAndVideoActivity.resources.getString(R.string.rate_us)
                backgroundTintList =
                    this@ImagesAndVideoActivity.resources.getColorStateList(R.color.disable_button_color, null)
            }
        }
    }

    fun hideAdFrame() {
        binding.flAd.hide()
    }

    fun showAdFrame() {
        binding.flAd.show()
    }

    fun loadNativeAd() {
        // Reuses an already loaded native ad for this category by showing it in flAd; otherwise
        // starts a load that targets flAd.
        if (!AdsManagerX.isNativeAdLoaded(AdConfigManager.CATEGORIES_NATIVE_AD)
        ) AdsManagerX.loadNativeAd(
            this,
            AdConfigManager.CATEGORIES_NATIVE_AD,
            binding.flAd
        )
        else AdsManagerX
            .showNativeAd(
                AdConfigManager.CATEGORIES_NATIVE_AD,
                binding.flAd
            )
    }

    fun handlePermissionResult(isGranted: Boolean) {
        // The result is forwarded first; the rating prompt is then scheduled only when no dialog
        // is showing and the first-rating flag holds, and the flag is marked before task 5 is
        // posted 150 ms later.
        runMediaCallback(isGranted)
        if (!isDialogShown(this) && isFirstRatingShow()) {
            setFirstRatingShown()
            runDelayed(150L, MediaActivityTask(5, this, true))
        }
    }

    fun scheduleRefresh() {
        // runCatching swallows any exception thrown while posting; video mode posts runnable 4 and
        // every other mode posts runnable 5, each after 100 ms.
        runCatching {
            if (mediaType == "video") {
                runDelayed(
                    100L,
                    MediaActivityRunnable(4, this)
                )
            } else {
                runDelayed(
                    100L,
                    MediaActivityRunnable(5, this)
                )
            }
        }
    }

    /**
     * Checks in order: selection mode (AppState.isAdsEnabled), then active search, then exit. With
     * isBackPressed true and neither mode active, the call does nothing. Tabs are re-enabled only
     * when search is not active afterwards.
     */
    fun exitOnBack(isBackPressed: Boolean) {
        if (AppState.isAdsEnabled) {
            toggleSearchMode()
            // refreshCurrentPage resets AppState.isAdsEnabled, so the next call falls through to
            // the search or exit branches.
            refreshCurrentPage()
            updateSelectAllIcon(false)
            pi.b_2.a.c("TEST_TAG")
            pi.a_2.a()
            if (!isSearching) setTabsEnabled(true)
            return
        } else if (isSearching) {
            // hideImageSearch runs before toggleSearchMode, which reads isSearching to decide
            // which toolbar layout to apply.
            hideImageSearch(this)
            pi.b_2.a.c("TEST_TAG")
            pi.a_2.a()
            toggleSearchMode()
            refreshCurrentPage()
            if (!isSearching) setTabsEnabled(true)
            return
        }
        if (!isBackPressed) {
            pi.b_2.a.c("TEST_TAG")
            pi.a_2.a()
            // Clears this activity's ViewModels before finishing.
            viewModelStore.clear()
            finish()
        }
    }

    fun setLoadingVisible(show: Boolean) {
        binding.loadingView.isVisible = show
    }

    fun setSearchEnabled(enable: Boolean) {
        binding.toolbar.ivSearch.isEnabled = enable
    }

    /**
     * Shows only the title, select-all and info controls, and hides search, the layout switch and
     * the menu.
     */
    fun showDefaultToolbar() {
        binding.toolbar.apply {
            imageSearchView.ToolbarState(false)
            ivSearch.ToolbarState(false)
            chnageLayout.ToolbarState(false)
            tvName.ToolbarState(true)
            ivMenu.ToolbarState(false)
            selectAllButton.ToolbarState(true)
            ivInfo.ToolbarState(true)
            ivMenu.ToolbarState(false)
        }
    }

    /**
     * Does not flip isSearching; it applies the toolbar layout for the current value. When
     * searching, it shows and focuses the search view; otherwise it collapses the view with
     * setIconified(true), restores the default controls and resets the title.
     */
    fun toggleSearchMode() {
        binding.toolbar.apply {
            if (isSearching) {
                imageSearchView.ToolbarState(true)
                (imageSearchView as SearchView).requestFocus()

                // Hide other items
                chnageLayout.ToolbarState(false)
                tvName.ToolbarState(false)
                selectAllButton.ToolbarState(false)
                ivSearch.ToolbarState(false)
                ivInfo.ToolbarState(false)
            } else {
                (imageSearchView as SearchView).setIconified(true)
                imageSearchView.ToolbarState(false)
                ivMenu.ToolbarState(true)

                // Only show the layout switch for images
                if (isImageMode) chnageLayout.ToolbarState(true)

                // Show other items
                ivMenu.ToolbarState(true)
                tvName.ToolbarState(true)
                ivInfo.ToolbarState(true)
                ivInfo.ToolbarState(false)
                selectAllButton.ToolbarState(false)
                ivSearch.ToolbarState(true)
                updateTitle(isImageMode)
            }
        }
    }

    fun refreshCurrentPage() {
        // Resetting this flag makes the next exitOnBack call skip the selection branch.
        AppState.isAdsEnabled = false
        // Only the fragment currently shown by the ViewPager is cleared; fragment types that do
        // not match the mode are left alone.
        val currentFragment = getCurrentFragment(
            binding.viewPagerMedia
        )
        if (mediaType == "video") {
            if (currentFragment is MediaListFragment) {
                currentFragment.clearSelection()
            }
            if (currentFragment is MediaPickerFragment) {
                currentFragment.clearSelection()
            }
        } else {
            if (currentFragment is MediaPickerFragment2) {
                currentFragment.resetSelection()
            }
            if (currentFragment is MediaFragment) {
                currentFragment.deselectAll()
            }
        }
    }

    fun handleTabSelected(position: Int) {
        // Position 0 logs the main-tab event; any other position logs the album-tab event for the
        // current mode.
        val event = if (isImageMode) {
            if (position == 0) ActionEvent.ACTION_VIEW_IMAGE_TAB else ActionEvent.ACTION_VIEW_IMAGE_ALBUM_TAB
        } else {
            if (position == 0) ActionEvent.ACTION_VIEW_VIDEO_TAB else ActionEvent.ACTION_VIEW_VIDEO_ALBUM_TAB
        }
        // Once isActionRatingDone returns true, tab views are no longer logged.
        if (!isActionRatingDone()) logActionEvent(this, event)
    }

    fun updateTitle(isImageMode: Boolean) {
        titleText = when (isImageMode) {
            true -> getString(R.string.image)
            false -> getString(R.string.video)
        }
        binding.toolbar.tvName.text = titleText
    }

    /**
     * The tag records the button's state: "unselectall" after everything is selected, "selectall"
     * otherwise.
     */
    fun updateSelectAllIcon(isSelectAll: Boolean) {
        if (isSelectAll) {
            binding.toolbar.selectAllButton.tag = "unselectall"
            (binding.toolbar.selectAllButton as ImageView).setImageResource(R.drawable.ic_uncheck_all)
        } else {
            binding.toolbar.selectAllButton.tag = "selectall"
            (binding.toolbar.selectAllButton as ImageView).setImageResource(R.drawable.select_all_icon)
        }
    }

    fun updateSelectionCount(count: Int) {
        // For example, count 3 becomes "3 " followed by the selected string, with the number
        // formatted for the saved language.
        val selectedText =
            "${count.formatNumber(
                getSavedLanguage()
            )} ${getString(R.string.selected)}"
        binding.toolbar.tvName.text = selectedText
        // The info icon is shown only while at least one item is selected.
        binding.toolbar.ivInfo.ToolbarState(count > 0)
    }

    fun setTabsEnabled(enabled: Boolean) {
        binding.tabLayout.setTabsEnabled(enabled)
        // Also blocks swiping in the ViewPager, so pages cannot be changed by touch while
        // disabled.
        binding.viewPagerMedia.isUserInputEnabled = enabled
    }

    companion object {
        /**
         * JvmField exposes it as a plain static field to Java callers.
         */
        @JvmField
        val initialIndex = 0

        @JvmStatic
        fun runMediaCallback(index: Boolean) {
            // True invokes progressCallback and false invokes completeCallback; a null callback is
            // skipped by the safe call.
            if (index) MediaQueries.progressCallback?.invoke() else MediaQueries.completeCallback?.invoke()
        }
    }
}
