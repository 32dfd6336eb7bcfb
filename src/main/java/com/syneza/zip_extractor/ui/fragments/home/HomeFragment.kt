/*
 * Drives the home screen. It takes the user through notification permission and then storage
 * permission, starts the view model's category loads and observes each result, and wires the menu
 * tiles, the recent-files list, the banner ad and in-app update checks. On API 33+, setupViews
 * asks for notification permission first. Its granted branch and the 5053 result branch both go on
 * to checkStoragePermission, which on grant calls onPermissionGranted to load data, attach
 * observers and start scanning. A USB receiver is registered in onResume and removed in onPause.
 * Many steps are delegated to numbered HomeFragmentAction, HomeFragmentObserver and
 * HomeFragmentListener objects that are given this fragment.
 */
package com.syneza.zip_extractor.ui.fragments.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.callbacks.ActionCallback

import adapters.RecentListAdapter

import analytics.AnalyticsLogger

import app.files.AnalyticsEvent
import app.files.AppState
import app.files.getApkIcon
import app.files.runDelayed
import app.files.setClickListener
import app.files.setupAnimation
import app.files.isDialogShown
import app.files.isEligible
import app.files.markDialogShown
import app.files.LoadingDialog
import app.files.MediaQueries

import ui.base.BaseFragment

import callbacks.DataLoadListener

import com.google.android.gms.tasks.TaskExecutors
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.help.HelpActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.utils.NetworkChangeReceiver
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.isAppOpenAdShow

import app.media.util.AppUtils

import com.syneza.zipextractor.databinding.ActivityHomeBinding
import app.ui.binding.ExplorerBinding
import app.ui.binding.ExtractingBinding as ExtractingBottomSheetBinding
import app.ui.binding.PermissionDialogBinding2 as PermissionDialogBinding
import app.ui.binding.SuccessBottomSheetBinding

import dialogs.NotificationPermissionDialog

import extensions.AppExtensions
import extensions.ToastExtensions

import home.HomeBindingInflater
import home.HomeFragmentAction2 as HomeFragmentAction
import home.HomeFragmentListener
import home.HomeCallback as HomeFragmentObserver
import home.HomeUpdateCallback
import home.HomeUpdateListeners

import inappupdate.InAppUpdateHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listeners.ViewClickListener

import logging.AppLogger
import logging.LogWriter

import massstorage.MassStorageUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.dialog.BindingBottomSheetFragment

import app.storage2.StorageViewModel

import app.documents.ActionHandler as ActivityTask

import update.InstallProgressListener
import update.UpdateFailureListener
import update.UpdateInstallListener
import update.UpdateSuccessListener

import usb.UsbDeviceListener
import app.usb.UsbDeviceManager
import home.usbCheckCoroutine
import home.usbLayoutCoroutine
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard

import viewmodel.HomeViewModel

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Acts as the DataLoadListener whose onDataLoaded starts the APK icon pass, and as the
 * UsbDeviceListener that receives attach and detach events from usbDeviceManager.
 */
class HomeFragment :
    BaseFragment<ExplorerBinding>(HomeBindingInflater.INFLATER), DataLoadListener, UsbDeviceListener {

    companion object {
        const val STATE_IDLE = 0
    }

    /**
     * Assigned in setupViews, so reading it earlier throws UninitializedPropertyAccessException.
     * The getter is renamed so that the explicit getRecentListAdapter() function below does not
     * clash with the generated getter on the JVM.
     */
    @get:JvmName("recentListAdapterValue")
    lateinit var recentListAdapter: RecentListAdapter
    /**
     * Built once by showPermissionDialog as a non-cancelable bottom sheet and reused on later
     * calls.
     */
    var permissionDialog: BindingBottomSheetFragment<*>? = null
    /**
     * Dismissed by onPermissionGranted only while adPending is true.
     */
    var bannerAd: BindingBottomSheetFragment<*>? = null

    /**
     * Cancelled in onDestroy.
     */
    var scanJob: Job? = null

    /**
     * Removes the install progress listener that startScanning registered. It is invoked before a
     * new one is registered and again in onDestroy, so this fragment keeps at most one such
     * listener.
     */
    private var unregisterInstallListener: (() -> Unit)? = null

    /**
     * When true and bannerAd is non-null, onPermissionGranted dismisses the banner and resets the
     * flag. If bannerAd is null, the flag stays true.
     */
    var adPending = false

    /**
     * Set on the first onDataLoaded call, so later calls return early while it remains true.
     */
    var isLoading = false

    var permissionRequested = false

    /**
     * Both are set in onAttach and read through getAppContext and getHomeActivity.
     */
    lateinit var mContext: Context
    /**
     * The cast in onAttach means the fragment can only be attached to a HomeActivity; any other
     * host throws ClassCastException.
     */
    lateinit var mActivity: HomeActivity

    /**
     * Created on first need, once notification permission has been denied at least twice.
     */
    var notificationDialog: NotificationPermissionDialog? = null

    /**
     * Created in setupViews, so getLoadingLayer throws if it is called before that.
     */
    @get:JvmName("loadingLayerValue")
    lateinit var loadingLayer: LoadingDialog

    /**
     * Both view models are resolved lazily by Koin. homeViewModel is the one every load and
     * observer in this fragment uses, through getViewModel.
     */
    val storageViewModel: app.archive2.FileViewModel by viewModel()
    val homeViewModel: HomeViewModel by viewModel()

    val recentFiles = mutableListOf<app.model.FileModel>()
    val apkFiles = mutableListOf<app.model.FileModel>()
    val archiveItems = mutableListOf<Any>()

    /**
     * Registered as a field because AndroidX requires registerForActivityResult before the
     * fragment is started. The empty callback means the outcome of the update flow is not handled
     * here.
     */
    val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    init {
        NetworkChangeReceiver()
    }

    /**
     * Launched by openAllFilesAccessSettings. The result from the settings screen goes to
     * HomeFragmentListener kind 1.
     */
    val allFilesAccessLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeFragmentListener(this, 1)
        )

    /**
     * Runs on the IO dispatcher from onDataLoaded. Each recent entry whose filename ends with
     * ".apk" gets its icon loaded, converted to a bitmap and stored on the item. The match is
     * case-sensitive, so "b.APK" is skipped.
     */
    suspend fun hashApkFiles() {
        val apkItems = getRecentListAdapter().currentList

        // Iterates a copy of the list, so the index passed to notifyItemChanged is the item's
        // position when the pass began. For [a.zip, b.apk], only index 1 is loaded and notified.
        apkItems.toList().forEachIndexed { index, item ->
            if (item.filename.endsWith(".apk")) {
                val apkFile = getAppContext().getApkIcon(item.path)
                item.apkIcon = apkFile.toBitmap()

                // Update UI on main thread
                withContext(Dispatchers.Main) {
                    // Adapter notifications must happen on the main thread, so only this call
                    // switches context; the icon decoding stays on IO.
                    getRecentListAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * On API 30+ this opens the per-app all-files-access screen. Below that it opens the app
     * details page. Both paths pass the package URI and return through allFilesAccessLauncher.
     */
    fun openAllFilesAccessSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context = getHomeActivity()
            // isAppOpenAdShow is called with false before each launch.
            isAppOpenAdShow(context, false)
            val intent = Intent().apply {
                action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                data = Uri.fromParts("package", context.packageName, null)
            }
            allFilesAccessLauncher.launch(intent)
        } else {
            val context = getHomeActivity()
            isAppOpenAdShow(context, false)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
            allFilesAccessLauncher.launch(intent)
        }
    }

    fun showPermissionDialog() {
        // Binding classes expose a static inflate(LayoutInflater), so invoke takes a null
        // receiver. The sheet is built only on the first call.
        if (permissionDialog == null) {
            // Binding classes expose a static inflate(LayoutInflater) method
            val binding = PermissionDialogBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(getAppContext())) as PermissionDialogBinding
            permissionDialog = BindingBottomSheetFragment<PermissionDialogBinding>().apply {
                this.binding = binding
                cancelable = false
                setTheme(R.style.CustomBottomSheetDialogTheme)
            }
        }

        // runCatching discards any exception thrown by the runDelayed call that schedules
        // HomeFragmentAction kind 8 after 250 ms.
        runCatching {
            runDelayed(250L, HomeFragmentAction(this, 8))
        }
    }


    /**
     * Reads viewLifecycleOwner, so it must run while the fragment's view exists; otherwise
     * Fragment throws IllegalStateException.
     */
    fun onPermissionGranted() {
        AnalyticsLogger.logEvent(getHomeActivity(), AnalyticsEvent.HOME_AFTER_PERMISSION)

        // When the shared AppState has not been loaded, its cached files and folders are cleared
        // and marked not refreshed. Then all loads start with the progress bar shown.
        if (!AppState.isLoaded) {
            AppState.files.clear()
            AppState.folders.clear()
            AppState.isRefreshed = false

            refreshData(true)

            val viewModel = getViewModel()
            // Each of the eleven LiveData streams gets a HomeFragmentObserver with its own kind
            // number. Because they are bound to viewLifecycleOwner, they stop when the view is
            // destroyed.
            viewModel.archives.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 2)))
            viewModel.extracted.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 3)))
            viewModel.videos.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 4)))
            viewModel.audios.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 5)))
            viewModel.images.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 6)))
            viewModel.downloads.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 7)))
            viewModel.apks.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 8)))
            viewModel.documents.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 9)))
            viewModel.recentFiles.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 1)))
            viewModel.internalStorage.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 0)))
            viewModel.sdCard.observe(viewLifecycleOwner, Observer(HomeFragmentObserver(this, 10)))
        }

        // Storage info is loaded on every call, whether or not AppState was already loaded.
        lifecycleScope.launch {
            getViewModel().loadStorageInfo()
        }
        if (adPending) {
            bannerAd?.let {
                it.dismiss()
                adPending = false
            }
        }

        AppLogger.tree.tag("HOME_TEST_TAG")
        LogWriter.write()

        // Runs after data loading has been started, whatever AppState.isLoaded was.
        startScanning()
    }

    /**
     * Logs the after-permission event only if storage access is held anyway, then starts scanning
     * without loading any data.
     */
    fun onPermissionDenied() {
        if (AppUtils.hasStoragePermission(getHomeActivity())) {
            AnalyticsLogger.logEvent(getHomeActivity(), AnalyticsEvent.HOME_AFTER_PERMISSION)
        }

        AppLogger.tree.tag("HOME_TEST_TAG")
        LogWriter.write()
        startScanning()
    }

    /**
     * If storage access is held, it goes straight to onPermissionGranted. Otherwise the path
     * depends on the API level.
     */
    fun checkStoragePermission() {
            if (AppUtils.hasStoragePermission(getAppContext())) {
                onPermissionGranted()
            } else {
                // Request permission
                val n = HomeFragmentAction(this, 5)
                // On API 30+ the missing access leads to HomeFragmentAction kind 5; the legacy
                // branch below uses kind 6 when a rationale is due.
                val n1 = HomeFragmentAction(this, 6)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!AppUtils.hasStoragePermission(requireContext())) {
                        n()
                    }
                } else {
                    // For Android 10 and below, use the traditional storage permissions
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        // Runs when the system reports that a rationale should be shown for either
                        // the read or the write permission.
                        n1()
                    } else {
                        // Request code 1001 is handled in onRequestPermissionsResult, which
                        // decides between onPermissionGranted and onPermissionDenied.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            1001
                        )
                    }
                }
            }

    }

    /**
     * Binds a tap on the view to ActionCallback kind 7, which carries the target activity class
     * and the key string.
     */
    fun setClickNavigation(view: View, c: Class<*>, fragment: String) {
        setClickListener(view, ActionCallback(this, c, fragment, 7)::invoke)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as HomeActivity
    }


    override fun onDestroy() {
        super.onDestroy()
        scanJob?.cancel()

        // Remove listeners
        unregisterInstallListener?.invoke()
        // Cleared so that a later invocation cannot unregister the same listener twice.
        unregisterInstallListener = null
    }

    /**
     * Created on first access in onResume and given the application context. The receiver is
     * registered and unregistered on that same context.
     */
    private val usbDeviceManager by lazy { UsbDeviceManager(requireContext().applicationContext, this) }

    /**
     * Balances the registerReceiver call in onResume. Each pause follows a resume, so each
     * registration is paired with exactly one removal.
     */
    override fun onPause() {
        super.onPause()
        usbDeviceManager.context.unregisterReceiver(usbDeviceManager.receiver)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("PERMISSION_TAG", "request code: $requestCode")

        when (requestCode) {
            1001 -> {
                // Every requested permission must be granted. If READ is granted but WRITE is
                // denied, or the results array is empty because the request was interrupted, the
                // denied path runs.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    onPermissionGranted()
                    Log.d("PERMISSION_TAG", "permissionAvailable: ")
                } else {
                    onPermissionDenied()
                    Log.d("PERMISSION_TAG", "permissionDenied: ")
                }
            }

            // Result of the notification request made in setupViews.
            5053 -> {
                activity?.let { notNullActivity ->
                    val prefs =
                        notNullActivity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
                    // Counts a denial only when the first result is denied; empty results count
                    // nothing. After two counted denials, setupViews shows its own dialog instead
                    // of the system prompt. Either way, the storage check continues below.
                    if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        val denialCount = prefs.getInt("denial_count", 0)
                        prefs.edit().putInt("denial_count", denialCount + 1).apply()
                    }
                     // continue storage check
                    checkStoragePermission()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Back on home, the tiles take taps again (ActionCallback kind 7 blocks repeats until then).
        HomeFragmentAction(this, 7)()

        // The comparison here is exact, so an update type of "Flexible" skips this block.
        // startScanning compares the same value ignoring case.
        if (AppExtensions.getUpdateType() == "flexible") {
            activity?.let { notNullActivity ->
                val launcher = updateLauncher
                // Replaces the shared InAppUpdateHelper.appUpdateManager on every resume. Both
                // listeners run on the main thread.
                val appUpdateManager = InAppUpdateHelper.create(notNullActivity)
                InAppUpdateHelper.appUpdateManager = appUpdateManager
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                if (appUpdateInfoTask != null) {
                    val onUpdateInfo = ActionCallback("flexible", null, launcher, 3)
                    appUpdateInfoTask.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        UpdateSuccessListener(0, onUpdateInfo)
                    )
                    appUpdateInfoTask.addOnFailureListener(
                        TaskExecutors.MAIN_THREAD,
                        UpdateFailureListener(null, 0)
                    )
                }
            }
        }
        // USB attach/detach reach onDeviceAttached/onDeviceDetached while home shows; the card shows a removable volume.
        usbDeviceManager.context.registerReceiver(usbDeviceManager.receiver, IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED); addAction(UsbManager.ACTION_USB_DEVICE_DETACHED); addAction(UsbDeviceManager.ACTION_USB_PERMISSION)
        })
        // Runs the USB check each time the screen resumes, after the receiver is in place.
        lifecycleScope.launch { usbCheckCoroutine() }
    }

    /**
     * Only shows the progress bar; it is not hidden here.
     */
    fun refreshData(showProgress: Boolean) {
        val viewModel = getViewModel()
        if (showProgress) {
            AppExtensions.setVisible(getBinding().progressBar, true)
        }

        // Eleven independent coroutines on the IO dispatcher, one per category, with no ordering
        // between them. The observers attached in onPermissionGranted can therefore receive
        // results in any order. All of them are cancelled with lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadArchives()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadExtracted()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadVideos()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadAudios()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadImages()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadDownloads()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadApks()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadDocuments()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadSdCard()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadRecentFiles()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadInternalStorage()
        }
    }


    fun startScanning() {
        AppLogger.tree.tag("HOME_TEST_TAG")
        LogWriter.write()
        // Checks for an update only when the update type equals "flexible", ignoring case. The
        // helper is given the root view, updateLauncher and the shared completion and failure
        // listeners.
        if (listOf("flexible").any {
                it.equals(AppExtensions.getUpdateType(), ignoreCase = true)
            }) {
                context?.let { nonNullContext ->
                    InAppUpdateHelper.checkUpdate(
                        nonNullContext,
                        getBinding().root,
                        2,
                        "flexible",
                        updateLauncher,
                        HomeUpdateCallback.INSTANCE,
                        HomeUpdateListeners.ON_COMPLETE,
                        HomeUpdateListeners.ON_FAILURE
                    )
                }

        }

        // Skipped while the fragment is detached and context is null. Otherwise any earlier
        // install listener is removed before a new InstallProgressListener is registered on the
        // root view.
        context?.let { nonNullContext ->
            unregisterInstallListener?.invoke()
            val root = getBinding().root
            val mAppUpdateManager = InAppUpdateHelper.create(nonNullContext)
            InAppUpdateHelper.appUpdateManager = mAppUpdateManager
            val mListener = InstallProgressListener(root)
            mAppUpdateManager.registerListener(mListener)
            unregisterInstallListener = { mAppUpdateManager.unregisterListener(mListener) }
        }
    }

    /**
     * Shows the success sheet when skipPartial is true and the extracting sheet when it is false.
     * It then may schedule a one-time follow-up.
     */
    fun onStorageReady(activity: Activity, skipPartial: Boolean) {
        showBottomSheet(skipPartial)
        if (!isDialogShown(activity)) {
            if (isEligible(activity)) {
                // The dialog is marked as shown before the delayed task runs, so a second call in
                // quick succession does not schedule ActivityTask kind 3 again.
                markDialogShown(activity)
                runDelayed(
                    150L,
                    ActivityTask(
                        3,
                        getHomeActivity(),
                        true
                    )
                )
                // Reads the floating button through the host activity's binding. If the fragment
                // is detached, getActivity() is null and the cast throws.
                val fab = ((getActivity() as HomeActivity).getBinding() as ActivityHomeBinding).fab
                AppExtensions.setVisible(fab, true)
            }
        }
    }

    fun getViewModel() : HomeViewModel {
        return homeViewModel
    }

    // The helpers in home/ and home2/ read these getters as properties.
    @get:JvmName("viewModelValue") val viewModel: HomeViewModel get() = homeViewModel
    @get:JvmName("homeActivityValue") val homeActivity: HomeActivity get() = mActivity
    @get:JvmName("appContextValue") val appContext: Context get() = mContext

    /**
     * The explicit getters return the lateinit fields and the Koin-provided view model. Fields not
     * yet assigned throw when read.
     */
    fun getLoadingLayer(): LoadingDialog {
        return loadingLayer
    }

    fun getHomeActivity(): HomeActivity {
        return mActivity
    }

    fun getAppContext(): Context {
        return mContext
    }

    fun getRecentListAdapter(): RecentListAdapter {
        return recentListAdapter
    }

    /**
     * The permission flow below runs before recentListAdapter is created, so anything it reaches
     * synchronously must not read the adapter.
     */
    override fun setupViews() {

        // Common views
        val stat = Environment.getExternalStorageDirectory()
        val free = stat?.freeSpace ?: -1L
        val total = stat?.totalSpace ?: -1L
        val progress = (total - free) / total

        // The search and help destinations hang off the recent-items header images.
        val recentBinding = getBinding().recentItem
        setClickNavigation(
            recentBinding.image,
            SearchActivity::class.java,
            "search"
        )
        setClickNavigation(
            recentBinding.arrowImage,
            HelpActivity::class.java,
            "tutorial"
        )

        setClickListener(getBinding().view2, HomeFragmentObserver(this, 11))

        // Built here, so it exists only once the view has been set up.
        loadingLayer = LoadingDialog(getAppContext())

        // A swipe-to-refresh runs HomeFragmentAction kind 2.
        getBinding().refreshLayout.setOnRefreshListener {
            HomeFragmentAction(this, 2)()
        }
        getBinding().refreshLayout.setColorSchemeResources(
            R.color.primary_color,
            R.color.primary_color,
        )

        // API 33+ notification handling
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val app = mActivity.application
                // A null application counts as not granted, which sends the flow into the request
                // path.
                val isPermissionGranted = app?.let {
                    ContextCompat.checkSelfPermission(
                        it.baseContext,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                } ?: false

                // With notification permission already held, the flow moves straight on to
                // storage.
                if (isPermissionGranted) {
                     // continue storage check
                    checkStoragePermission()
                } else {
                    // Get the activity's SharedPreferences
                    activity?.let { notNullActivity ->
                        val prefs =
                            notNullActivity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
                        // denial_count is written by the 5053 branch of
                        // onRequestPermissionsResult.
                        val denialCount = prefs.getInt("denial_count", 0)

                        // With 0 or 1 recorded denials the system prompt is shown. From 2 onward
                        // the custom dialog is used instead.
                        if (denialCount < 2) {
                            requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                5053
                            )
                        } else {
                            // One dialog instance is kept and shown only if it is not already
                            // showing, so repeat calls do not stack copies.
                            if (notificationDialog == null) {
                                notificationDialog = NotificationPermissionDialog(notNullActivity)
                            }
                            if (notificationDialog?.dialog?.isShowing != true) {
                                notificationDialog?.dialog?.show()
                            }
                            // Assigned on every pass, after the dialog may already be visible.
                            notificationDialog?.onPositiveAction = HomeFragmentAction(this, 0)
                        }
                    }
                }
            } else {
                // continue storage check
                checkStoragePermission()
            }




        // The two listeners receive the adapter's item callbacks, kinds 2 and 3.
        recentListAdapter = RecentListAdapter(
            HomeFragmentListener(this, 2),
            HomeFragmentListener(this, 3)
        )
        getBinding().recyclerView.setAdapter(getRecentListAdapter())

        // Home Menu
        getBinding().apply {
            // Each tile opens an activity with a key string. The emptyView card starts out bound
            // to "SD Card" and is rebound to UsbAndSDCard with "usb" when a matching drive is
            // attached.
            setClickNavigation(menuItem3.rootView, AudioCompressAndAPKFilesActivity::class.java, "compress")
            setClickNavigation(menuItem6.rootView, InternalStorageActivity::class.java, "extract")
            setClickNavigation(menuItem8.rootView, ImagesAndVideoActivity::class.java, "video")
            setClickNavigation(menuItem2.rootView, AudioCompressAndAPKFilesActivity::class.java, "audio")
            setClickNavigation(menuItem7.rootView, ImagesAndVideoActivity::class.java, "image")
            setClickNavigation(menuItem5.rootView, InternalStorageActivity::class.java, "download")
            setClickNavigation(menuItem1.rootView, AudioCompressAndAPKFilesActivity::class.java, "apk")
            setClickNavigation(overlay, InternalStorageActivity::class.java, "analyze")
            setClickNavigation(emptyView, InternalStorageActivity::class.java, "SD Card")
            setClickNavigation(divider, SearchActivity::class.java, "recent")
            setClickNavigation(menuItem4.rootView, DocumentActivity::class.java, "documents")

            // The labels set here pair with the keys above; for example, menuItem3 shows Archives
            // and navigates with "compress". Change both sides together.
            menuItem3.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_zip_folder)
                (tvFolderName as TextView).setText(R.string.archives)
            }
            menuItem6.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_unzip_folder)
                (tvFolderName as TextView).setText(R.string.extracted)
            }
            menuItem8.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_video)
                (tvFolderName as TextView).setText(R.string.video)
            }
            menuItem2.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_music)
                (tvFolderName as TextView).setText(R.string.audio)
            }
            menuItem7.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_gallery)
                (tvFolderName as TextView).setText(R.string.image)
            }
            menuItem5.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_download)
                (tvFolderName as TextView).setText(R.string.download)
            }
            menuItem1.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_app)
                (tvFolderName as TextView).setText(R.string.apk)
            }
            menuItem4.apply {
                (imageView as ImageView).setImageResource(R.drawable.ic_documents)
                (tvFolderName as TextView).setText(R.string.document)
            }
        }

        /* Ad */

        // -- Banner Ad --
        val adsManager = AdsManagerX
        // Loads the home banner into fragmentContainer only if it is not already loaded, tied to
        // viewLifecycleOwner.
        if (
            !adsManager
                .isBannerAdLoaded(AdConfigManager.BANNER_AD_HOME)
        ) {
            adsManager
                .loadBannerAd(
                    viewLifecycleOwner,
                    AdConfigManager.BANNER_AD_HOME,
                    getBinding().fragmentContainer
                )
        }

        // A static callback that holds this fragment through HomeFragmentAction kind 4. Each
        // setupViews call replaces it.
        MediaQueries.completeCallback = HomeFragmentAction(this, 4)
        (getBinding()).appBar.setOnClickListener(ViewClickListener(8))

        setupAnimation(
            (getBinding()).recentItem.animation
        )
    }

    fun showBottomSheet(skipPartial: Boolean) {
        // The cast is kept only for its check: it throws if the fragment is not attached to a
        // HomeActivity.
        activity as HomeActivity
        // A new sheet is inflated and built on every call. The two kinds use distinct fragment
        // tags.
        if (skipPartial) {
            // Binding classes expose a static inflate(LayoutInflater) method
            val binding = SuccessBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(getAppContext())) as SuccessBottomSheetBinding

            val bottomSheet: BindingBottomSheetFragment<SuccessBottomSheetBinding> =
                BindingBottomSheetFragment<SuccessBottomSheetBinding>().apply {
                    this.binding = binding
                    cancelable = true
                    setTheme(R.style.CustomBottomSheetDialogTheme)
                }

            // Dispatchers.Main dispatches the show to a later main-loop turn rather than running
            // it inline. If lifecycleScope is cancelled first, the sheet is not shown.
            lifecycleScope.launch(Dispatchers.Main) {
                bottomSheet.show(parentFragmentManager, "SuccessBottomSheetFragment")
            }

        } else {
            // Binding classes expose a static inflate(LayoutInflater) method
            val binding = ExtractingBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(getAppContext())) as ExtractingBottomSheetBinding

            val bottomSheet: BindingBottomSheetFragment<ExtractingBottomSheetBinding> =
                BindingBottomSheetFragment<ExtractingBottomSheetBinding>().apply {
                    this.binding = binding
                    cancelable = true
                    setTheme(R.style.CustomBottomSheetDialogTheme)
                }

            lifecycleScope.launch(Dispatchers.Main) {
                bottomSheet.show(parentFragmentManager, "ExtractingBottomSheetFragment")
            }
        }

    }

    override fun onDataLoaded() {
        // Only the first call reaches hashApkFiles while isLoading stays true.
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch(Dispatchers.IO) {
            hashApkFiles()
        }
    }

    override fun onDeviceAttached(device: UsbDevice, hasPermission: Boolean) {
        if (hasPermission) {
            // Matches the attached device against the mass-storage devices and stops at the first
            // match.
            val usbDevices = MassStorageUtils.getDevices(getHomeActivity())
            for (usbDevice in usbDevices) {
                // On a match, the USB layout is shown and the emptyView card is rebound to open
                // UsbAndSDCard with the "usb" key.
                if (usbDevice.usbDevice == device) {
                    // The drive shows on home: its card opens the drive's screen.
                    usbLayoutCoroutine(true)
                    setClickNavigation(binding.emptyView, UsbAndSDCard::class.java, "usb")
                    break
                }
            }
            // This toast appears whenever permission is granted, even if no mass-storage device
            // matched.
            ToastExtensions.showToast(getAppContext(), "USB device attached and permission granted")
        } else {
            ToastExtensions.showToast(getAppContext(), "USB device attached but permission denied")
        }
    }

    /**
     * Only shows a toast. The card layout and click target set in onDeviceAttached are left as
     * they are.
     */
    override fun onDeviceDetached(device: UsbDevice) {
        ToastExtensions.showToast(getAppContext(), "USB device detached")
    }

}
