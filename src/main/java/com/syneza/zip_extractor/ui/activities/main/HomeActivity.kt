/*
 * Hosts the home navigation graph and a floating action menu, and controls how the app exits.
 * initViews turns on analytics, loads the app-open and exit-dialog ads, and points
 * PreferencesHolder at the package's default preferences file. It also wires the fab buttons to
 * HomeFabClickHandler instances that differ only by an integer. Back presses pass through a chain:
 * close the fab menu, do nothing while a task runs, then either a two-press toast exit or an exit
 * sheet with a native ad. loadExitAd must create exitAdView before showExitAd can display it.
 */
package com.syneza.zip_extractor.ui.activities.main

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.android.ext.android.inject
import androidx.lifecycle.lifecycleScope
import app.analytics.logEvent
import util.hasStoragePermission
import app.files.showToast
import app.media.util.visible
import app.home.HomeFabClickHandler as HomeClickHandler
import app.media.config.SettingsViewModel
import ui.base.BaseActivity
import app.ui.binding.DialogExitBinding
import com.syneza.zipextractor.databinding.ActivityHomeBinding as HomeActivityBinding
import app.ui.binding.RateUsDialogBinding
import ui.overlay.BottomSheetOverlay
import app.files.AnalyticsEvent
import app.files.AppState
import app.files.PreferencesHolder
import app.utils.SharedState
import app.utils.cleanup
import app.utils.hasPendingCleanup
import app.utils.isPremiumUser
import app.files.setClickListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class HomeActivity : BaseActivity<HomeActivityBinding>(HomeActivityBinding::inflate) {

    /**
     * True for 2 seconds after the first back press; a second press in that window exits.
     */
    var exitPrompted = false
    // Koin makes it (a single, with its PreferenceReader); the default factory can't.
    val homeViewModel: SettingsViewModel by inject()
    /**
     * Tracks whether the fab menu is open, so the rotation animation runs forward only from closed
     * and in reverse only from open.
     */
    var isFabMenuOpen = false
    /**
     * Created lazily so binding.fab exists when it is first used; it rotates the fab from 0 to 45
     * degrees.
     */
    val fabAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.fab, "rotation", 0f, 45f)
    }
    var exitAdBinding: DialogExitBinding? = null
    /**
     * Both exit fields are replaced on every loadExitAd call; handleBackPressed treats a null
     * exitAdView as not built yet.
     */
    var exitAdView: BottomSheetOverlay? = null
    var firstLaunch = true

    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initViews() {
        logEvent(this@HomeActivity, AnalyticsEvent.SCREEN_HOME)
        Firebase.analytics.setAnalyticsCollectionEnabled(true)
        // Loads the app-open ad only when none is loaded yet, tied to the process lifecycle rather
        // than this activity.
        if (!AdsManagerX.isAppOpenAdLoaded(AdConfigManager.APP_LEVEL_OPEN_AD)) {
            AdsManagerX.loadAppOpenAd(ProcessLifecycleOwner.get(), AdConfigManager.APP_LEVEL_OPEN_AD)
        }
        // Uses the package name plus "_preferences", the same file name Android's default shared
        // preferences use.
        PreferencesHolder.preferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        // 200 ms for the fab rotation, used both for opening and, through reverse, for closing.
        fabAnimator.duration = 200
        homeViewModel.load()

        // The nav host makes HomeFragment's view when the activity starts: the toolbar is wired
        // after that, if HomeFragment is the current fragment.
        binding.root.post {
        val currentFragment = getCurrentFragment()
        when (currentFragment) {
            is HomeFragment -> {
                currentFragment.binding.recentItem.apply {
                    moreImage.setClickListener(HomeClickHandler(this@HomeActivity, 3))
                    animation.setClickListener(HomeClickHandler(this@HomeActivity, 4))
                }
            }
        }
        }
        binding.run {
            fab.setClickListener(HomeClickHandler(this@HomeActivity, 0))
            febunzip.setClickListener(HomeClickHandler(this@HomeActivity, 1))
            febzip.setClickListener(HomeClickHandler(this@HomeActivity, 2))
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (firstLaunch) {
                firstLaunch = false
            }
        }

        loadExitAd()
    }

    /**
     * Example of the throttle: presses at 1000 ms and 1200 ms are 200 ms apart, below 300, so the
     * second is ignored. A press at 1400 ms is accepted and becomes the new lastBackPressTime.
     */
    override fun handleBackPressed() {
        if (isFabMenuOpen) {
            toggleFabMenu(false)
        } else if (AppState.isTaskRunning) {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        } else if (isPremiumUser(this)) {
            handleBackPress()
        } else {
            // Ignore back presses that come in quicker than 300 ms after the previous one
            if (SystemClock.elapsedRealtime() - SharedState.lastBackPressTime >= 300L) {
                SharedState.lastBackPressTime = SystemClock.elapsedRealtime()
                // Without a loaded exit ad, or when its config disables showing, back falls back
                // to the two-press toast exit.
                if (!AdsManagerX.isNativeAdLoaded(AdConfigManager.EXIT_DIALOG_NATIVE_AD)) {
                    handleBackPress()
                } else if (AdConfigManager.EXIT_DIALOG_NATIVE_AD.adConfig.isAdShow) {
                    // A visible sheet is dismissed by back; a hidden one is shown again.
                    if (exitAdView != null) {
                        if (exitAdView?.visibility == View.VISIBLE) {
                            exitAdView?.dismiss()
                        } else {
                            showExitAd()
                        }
                    } else {
                        // Builds the sheet first when none exists, so showExitAd has an exitAdView
                        // to display.
                        loadExitAd()
                        showExitAd()
                    }
                } else {
                    handleBackPress()
                }
            }
        }
    }

    override fun onResume() {
        // Only checks the storage permission here; the launched coroutine has no body.
        if (hasStoragePermission(this@HomeActivity)) {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }
        super.onResume()
        // Only premium users trigger SharedState.onHomeResumed; the callback may be null, in which
        // case nothing happens.
        if (isPremiumUser(this)) {
            SharedState.onHomeResumed?.invoke()
        }
    }

    fun handleBackPress() {
        // Example: a press at t=0 shows the toast and sets the flag. A press at t=1.5 s runs
        // cleanup and closes the task 500 ms later. A press at t=2.5 s finds the flag reset and
        // shows the toast again.
        if (exitPrompted) {
            cleanup(this@HomeActivity)
            Handler(Looper.getMainLooper()).postDelayed({
                finishAffinity()
            }, 500)
        } else {
            exitPrompted = true
            val text = getString(R.string.backpress_text)
            showToast(text)
            Handler(Looper.getMainLooper()).postDelayed({
                exitPrompted = false
            }, 2000)
        }
    }

    override fun finish() {
        super.finish()
    }

    fun getCurrentFragment(): Fragment? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)
        // first() throws NoSuchElementException if the nav host has no child fragments; a missing
        // nav host gives null.
        return navHostFragment?.childFragmentManager?.fragments?.first()
    }

    fun toggleFabMenu(open: Boolean) {
        if (open) {
            binding.apply {
                if (!isFabMenuOpen) {
                    // Starting only when closed keeps repeated open calls from restarting the
                    // rotation.
                    fabAnimator.start()
                }
                febunzip.visible(true)
                febzip.visible(true)
                llUnZipFabCustom.visible(true)
                llZipFabCustom.visible(true)
                if (!isFabMenuOpen) {
                    isFabMenuOpen = true
                }
            }
        } else {
            binding.apply {
                if (isFabMenuOpen) {
                    // Reversing only when open keeps a close call on an already closed menu from
                    // rotating the fab.
                    fabAnimator.reverse()
                }
                febunzip.visible(false)
                febzip.visible(false)
                llUnZipFabCustom.visible(false)
                llZipFabCustom.visible(false)

                // Also hides HomeFragment's view2 when that fragment is current.
                val currentFragment = getCurrentFragment()
                if (currentFragment is HomeFragment) {
                    currentFragment.binding.apply {
                        view2.visible(false)
                    }
                }

                if (isFabMenuOpen) {
                    isFabMenuOpen = false
                }
            }
        }
    }

    fun loadExitAd() {
        // Inflates a fresh layout on each call. A native ad that is not yet loaded is requested
        // into its container, and an already loaded one is shown there.
        exitAdBinding = DialogExitBinding.inflate(layoutInflater, null, false)
        if (!AdsManagerX.isNativeAdLoaded(AdConfigManager.EXIT_DIALOG_NATIVE_AD)) {
            AdsManagerX.loadNativeAd(
                this,
                AdConfigManager.EXIT_DIALOG_NATIVE_AD,
                exitAdBinding?.adContainer
            )
        } else {
            AdsManagerX.showNativeAd(AdConfigManager.EXIT_DIALOG_NATIVE_AD, exitAdBinding?.adContainer)
        }

        exitAdView = BottomSheetOverlay(this).apply {
            val layout = exitAdBinding?.root as ViewGroup
            childView = layout
            // Set the height to wrap content
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Add the child view to the overlay layout using RelativeLayout.LayoutParams
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height
            )
            // The bottom margin of -600 places the sheet 600 px below the bottom edge;
            // showExitAd's translationY of -600 lifts it back by exactly that amount.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, layout.id)
            layoutParams.setMargins(0, 0, 0, -600)
            overlayLayout.addView(layout, layoutParams)
        }
        // Dismissing the sheet does nothing beyond closing it.
        exitAdView?.onDismiss = {}
        exitAdBinding?.exitButton?.setOnClickListener {
            // Exit closes every activity in the task; conformText only hides the sheet.
            this@HomeActivity.finishAffinity()
        }
        exitAdBinding?.conformText?.setOnClickListener {
            exitAdView?.dismiss()
        }
    }

    fun showExitAd() {
        exitAdView?.apply {
            // Makes the overlay visible and slides the sheet up over 300 ms. The overlay layout is
            // then attached to the window's content view, so it draws above the whole activity.
            visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(childView, "translationY", -600f)
            animator.duration = 300
            animator.start()
            val window = activity.window
            val decorView = window.decorView
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
            contentView.addView(overlayLayout)
        }
    }

    /**
     * Enabling restores the primary tint. Disabling also resets the button text to the rate_us
     * string and applies the disabled tint.
     */
    fun RateUsDialogBinding.updateRateButton(isEnabled: Boolean) {
        val button = selectButton
        if (isEnabled) {
            button.isEnabled = true
            button.isClickable = true
            button.backgroundTintList = resources.getColorStateList(R.color.primary_color, null)
        } else {
            button.isEnabled = false
            button.isClickable = false
            val rateUsText = resources.getString(R.string.rate_us)
            tvButtonText.text = rateUsText
            button.backgroundTintList =
                resources.getColorStateList(R.color.disable_button_color, null)
        }
    }

    /**
     * Public method to refresh the home fragment
     */
    fun refreshHomeFragment() {
        val currentFragment = getCurrentFragment()
        // Only acts when HomeFragment is the fragment currently shown.
        if (currentFragment is HomeFragment) {
            currentFragment.refreshData(false)
        }
    }

    override fun onDestroy() {
        // Runs any pending cleanup before the activity is torn down.
        if (hasPendingCleanup(this@HomeActivity)) {
            cleanup(this@HomeActivity)
        }
        super.onDestroy()
    }

}
