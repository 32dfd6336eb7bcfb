/*
 * Top-level helpers for an Android file and archive app. They cover window and keyboard handling,
 * search views, toasts and click listeners, and formatting of sizes, dates, durations and numbers.
 * They also classify files by extension, query storage through StatFs, read APK icons and run an
 * APK install flow. Shared state is a TinyDB premium flag, AppState fields for pending audio files
 * and ads, and isAppOpenAdShow calls. installApk builds a FileProvider URI and checks free space
 * through getStorageInfo before handing the URI to its caller. openApkInstaller then grants read
 * and write access to every activity that can handle that URI before starting the install screen.
 */
@file:JvmName("FileUtilsKt")

package app.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.isAppOpenAdShow

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.model.FileModel
import app.folder.ProgressInfo
import app.media.config.SettingsViewModel
import ui.base.BaseActivity
import model.LanguageModel
import file.FileType
import app.archive.model.ArchiveType
import app.media.model.MediaItem
import net.lingala.zip4j.ZipFile

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * A single shared DelayTimer with 300 ms, created once at file load; every caller that uses
 * SHORT_DELAY shares this one object.
 */
val SHORT_DELAY = DelayTimer(300L)

val LONG_DELAY = DelayTimer(1400L)

/**
 * Each entry pairs a drawable, a label and a two-letter language code such as "fr", the same kind
 * of string formatNumber passes to Locale; the order here is the order of the list.
 */
val langList = listOf(
    LanguageModel(R.drawable.ic_list_en_us, "English", "en"),
    LanguageModel(R.drawable.ic_list_fr, "Fran\u00e7ais", "fr"),
    LanguageModel(R.drawable.ic_list_de, "German Deutsch", "de"),
    LanguageModel(R.drawable.ic_list_id, "Indonesia", "id"),
    LanguageModel(R.drawable.ic_list_it, "Italian", "it"),
    LanguageModel(R.drawable.ic_list_ja, "Japanese", "ja"),
    LanguageModel(R.drawable.ic_list_ko, "Korean", "ko"),
    LanguageModel(R.drawable.ic_list_ms, "Malaysian", "ms"),
    LanguageModel(R.drawable.ic_list_nl, "Nederland", "nl"),
    LanguageModel(R.drawable.ic_list_pt, "Portuguese", "pt"),
    LanguageModel(R.drawable.ic_list_ru, "Russian(p\u0443\u0441\u0441\u043a\u0438\u0439)", "ru"),
    LanguageModel(R.drawable.ic_list_bn, "Bengali", "bn"),
    LanguageModel(R.drawable.ic_list_es, "Spanish", "es"),
    LanguageModel(R.drawable.ic_list_th, "Thai", "th"),
    LanguageModel(R.drawable.ic_list_tr, "Turkish", "tr"),
    LanguageModel(R.drawable.ic_list_uk, "Ukrainian", "uk"),
    LanguageModel(R.drawable.ic_list_vi, "Vietnamese", "vi"),
    LanguageModel(R.drawable.china, "\u4e2d\u6587", "zh"),
    LanguageModel(R.drawable.ic_list_hi, "\u0939\u093f\u0928\u094d\u0926\u0940", "hi"),
    LanguageModel(R.drawable.ic_list_ar, "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "ar"),
    LanguageModel(R.drawable.ic_list_ur, "\u0627\u0631\u062f\u0648", "ur"),
    LanguageModel(R.drawable.ic_list_fa, "\u0641\u0627\u0631\u0633\u06cc", "fa")
)

fun closeActivity(activity: BaseActivity<*>) {
    activity.finish()
}

/**
 * Any exception, such as a malformed link or no app able to show custom tabs, is swallowed, so the
 * call then silently does nothing.
 */
fun Activity.openLink(link: String) {
    try {
        // Build the custom tab intent and launch the url with it
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(link))
    } catch (e: Exception) {
    }
}

/**
 * color is a color resource id, not a color value, because it goes through ContextCompat.getColor;
 * the same color is applied to both status and navigation bars. The receiver must really be an
 * Activity, or the cast throws ClassCastException.
 */
fun Context.setStatusBarStyle(color: Int, isStatusBarFontDark: Boolean) {
    val activity = this as Activity
    activity.window.apply {
        // Clearing the translucent flag and adding the draws-system-bar-backgrounds flag are
        // needed for statusBarColor and navigationBarColor to take effect.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(this@setStatusBarStyle, color)
        navigationBarColor = ContextCompat.getColor(this@setStatusBarStyle, color)
    }

    val windowInsetsController =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    // Light or dark status bar icons
    windowInsetsController?.isAppearanceLightStatusBars = isStatusBarFontDark
}

/**
 * Drops only the last extension: "a.tar.gz" gives "a.tar", "notes" with no dot is returned
 * unchanged, and ".hidden" gives an empty string.
 */
fun String.normalizeText(): String {
    return substringBeforeLast('.', this)
}

fun setPremium(context: Context, isPremium: Boolean) {
    // Writes under the literal key "is_premium" through the shared TinyDB instance, while
    // isPremium reads the key held in R.string.is_premium through a fresh TinyDB, so the two agree
    // only while that resource holds the same text.
    TinyDB.getInstance(context).putBoolean("is_premium", isPremium)
}

fun isPremium(context: Context): Boolean {
    val tinyDb = TinyDB(context)
    return tinyDb.getBoolean(context.getString(R.string.is_premium))
}

fun View.hideIfPremium() {
    // GONE rather than INVISIBLE, so the view also gives up its layout space for premium users.
    if (isPremium(this.context)) visibility = View.GONE else visibility = View.VISIBLE
}

fun runDelayed(delay: Long, task: () -> Any?) {
    // Posts to the main looper, so task runs on the main thread after delay milliseconds whichever
    // thread calls this; its return value is ignored and no handle is returned for cancelling.
    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ task() }, delay)
}

/**
 * Only the first character changes, using title case in the default locale, and the rest is kept
 * as is: "hello" gives "Hello", "hELLO" gives "HELLO", and an empty string comes back unchanged.
 */
fun capitalize(input: String): String {
    return if (input.isEmpty()) input else {
        val firstChar = input[0]
        val capitalizedFirstChar = if (firstChar.isLowerCase()) {
            firstChar.titlecase(Locale.getDefault())
        } else {
            firstChar.toString()
        }
        capitalizedFirstChar + input.substring(1)
    }
}

/**
 * The click listener replaces any earlier one, but each call adds another attach-state listener,
 * so calling this repeatedly on the same view stacks detach handlers.
 */
fun View.setClickListener(action: (v: View) -> Unit) {
    setOnClickListener { action(it) }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.removeCallbacks(null)
        }
    })
}

/**
 * Same body as setClickListener; the separate name only lets callers mark image views.
 */
fun View.setImageClickListener(action: (v: View) -> Unit) {
    setOnClickListener { action(it) }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.removeCallbacks(null)
        }
    })
}

// The same two helpers in the plain-call form many callers use.
@JvmName("setClickListenerOn")
fun setClickListener(view: View, action: (v: View) -> Unit) = view.setClickListener(action)

/**
 * Renamed on the JVM for the same reason as setClickListenerOn, to avoid a clash with the
 * setImageClickListener extension.
 */
@JvmName("setImageClickListenerOn")
fun setImageClickListener(view: View, action: (v: View) -> Unit) = view.setImageClickListener(action)

/**
 * Focus is requested at once, and the keyboard is asked for 200 ms later through the view's own
 * queue, after the view has had time to take focus; SHOW_IMPLICIT lets the input method decline
 * the request.
 */
fun showKeyboardFor(context: Context, editText: EditText) {
    editText.postDelayed(
        Runnable {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 200
    )
    editText.requestFocus()
}

/**
 * Hides the keyboard for the edit text's window and then again for whatever view the activity now
 * has focused, covering the case where focus has already moved; context must be an Activity or the
 * cast throws.
 */
fun hideKeyboard(context: Context, editText: AppCompatEditText) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(editText.windowToken, 0)
    editText.clearFocus()

    val view = (context as Activity).currentFocus
    view?.let {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

/**
 * Hides the keyboard, drops focus and collapses the view to its icon, then repeats the hide for
 * the activity's currently focused view; context must be an Activity.
 */
fun SearchView.closeSearch(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
    isIconified = true

    val view = (context as Activity).currentFocus
    view?.let {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

/**
 * The focus listener is set before the view is expanded at the end, so the focus gained on
 * expansion reaches the listener; losing focus collapses the search through closeSearch.
 */
fun SearchView.setupSearchView(context: Context) {
    // Listens to search focus changes
    setOnQueryTextFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            runDelayed(200) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Inside the extension, this is the SearchView itself, not the lambda, so the
                // keyboard is requested for the search view.
                imm.showSoftInput(this, 0)
            }
        } else {
            closeSearch(context)
            setIconified(true)
        }
    }
    // Expand the search view
    isIconified = false
}

/**
 * The toast is created with LENGTH_SHORT but is also cancelled from the main looper after 1000 ms,
 * so it stays up at most about a second.
 */
fun Context.showToast(message: String) {
    val toast = Toast.makeText(
        this, message, Toast.LENGTH_SHORT
    )
    toast.show()

    // Cancel the toast after a second
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({ toast.cancel() }, 1000) // Change the duration (in milliseconds) as needed.
}

// Converts a Size in bytes to a human-readable string representation.
fun Long.formatFileSize(): String {
    // Zero and negative sizes both give "0B", with no space, unlike the other results.
    if (this <= 0) return "0B"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // The unit is chosen with base-1000 thresholds while the value is divided by powers of 1024:
    // for 1,500,000 bytes, log10 gives 6.18, divided by 3 is 2.06, so the unit is MB; 1,500,000 /
    // 1,048,576 = 1.43, shown as "1.4 MB".
    val digitGroups = (log10(this.toDouble()) / log10(1000.0)).toInt()
    val formatter = DecimalFormat("#,##0.#", DecimalFormatSymbols(Locale.US))
    val formattedSize = formatter.format(this / 1024.0.pow(digitGroups.toDouble()))
    return "${formattedSize.replace(',', '.')} ${units[digitGroups]}"
}

/**
 * The input is in milliseconds since the epoch; 0 is treated as unset and formats today's date
 * instead of 01/01/1970, and any formatting failure also falls back to today.
 */
fun Long.formatDate(): String {
    val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    if (this == 0L) {
        return dateFormat.format(Calendar.getInstance().time)
    }
    return try {
        dateFormat.format(Date(this))
    } catch (e: Exception) {
        e.printStackTrace()
        dateFormat.format(Calendar.getInstance().time)
    }
}

/**
 * Digits and grouping follow the given language code: 1234567 with "de" gives "1.234.567", and
 * with "en" gives "1,234,567".
 */
fun Int.formatNumber(language: String): String {
    val format = NumberFormat.getIntegerInstance(Locale(language))
    return format.format(this)
}


/**
 * Grouping is by exact, case-sensitive filename, and every member of a group with more than one
 * item is returned, the first occurrence included. [a, b, a, c, b] gives [a, a, b, b], in the
 * order each name was first seen; an empty list gives an empty result.
 */
fun List<FileModel>.getDuplicateItems(): ArrayList<FileModel> {
    val filenameMap = groupBy { it.filename }
    val duplicateFilenames = filenameMap.filter { (_, items) -> items.size > 1 }

    return duplicateFilenames.flatMapTo(ArrayList()) { it.value }
}

/**
 * Only the text after the last dot is checked, lowercased, never the file contents: "x.7Z" gives
 * SEVEN_ZIP, while "backup.tar.gz" gives NON because its extension is "gz".
 */
fun getArchiveType(file: File): ArchiveType {
    val type = file.extension.lowercase()
    return when (type) {
        "7z" -> ArchiveType.SEVEN_ZIP
        "tar" -> ArchiveType.TAR
        "zip" -> ArchiveType.ZIP
        "rar" -> ArchiveType.RAR
        else -> ArchiveType.NON
    }
}

/**
 * Matching is on the lowercased last extension only, so "Report.DOCX" gives WORD, and a file with
 * no extension gives UNSUPPORTED.
 */
fun File.getDocumentType(): FileType {
    val type = extension.lowercase()
    return when (type) {
        "pdf" -> FileType.PDF
        "ppt", "pptx" -> FileType.PPT
        "doc", "docx" -> FileType.WORD
        "xls", "xlsx" -> FileType.EXCEL
        else -> FileType.UNSUPPORTED
    }
}

fun Context.getStorageInfo(): ProgressInfo {
    // On API 30 and above this measures the volume holding the app's first external media dir, and
    // below that the external storage root; with no media dir, IllegalStateException is thrown.
    val storagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.externalMediaDirs.firstOrNull()?.path
    } else {
        Environment.getExternalStorageDirectory().path
    } ?: throw IllegalStateException("Unable to determine storage path")

    val stat = StatFs(storagePath)
    val blockSize = stat.blockSizeLong
    val totalBlocks = stat.blockCountLong
    // availableBlocksLong counts only blocks usable by apps, so the used figure also includes any
    // reserved blocks.
    val availableBlocks = stat.availableBlocksLong

    val totalSpace = blockSize * totalBlocks
    val usedSpace = totalSpace - (blockSize * availableBlocks)
    // Example: block size 4096 with 1,000,000 blocks, 250,000 of them available, gives total
    // 4,096,000,000, used 3,072,000,000 and 75.0 percent; callers destructure the result as
    // (total, used).
    val usedSpacePercentage = (usedSpace.toDouble() / totalSpace) * 100

    return ProgressInfo(totalSpace, usedSpace, usedSpacePercentage)
}

fun Long.formatDuration(): String {
    val builder = StringBuilder()
    val formatter = Formatter(builder, Locale.getDefault())
    // -9223372036854775807 marks an unset time
    val durationMs = if (this == -9223372036854775807L) 0L else this
    val prefix = if (durationMs < 0) "-" else ""

    // Adding 500 before dividing rounds to the nearest second. 3,725,600 ms becomes 3726 s, which
    // is 1 h 2 min 6 s and prints "1:02:06". 59,499 ms becomes 59 s and prints "00:59". -1500 ms
    // prints "-00:02".
    val totalSeconds = (Math.abs(durationMs) + 500) / 1000
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    // Hours are not wrapped at 24, so long durations keep counting hours.
    val hours = totalSeconds / 3600

    builder.setLength(0)

    return if (hours > 0) {
        formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
    } else {
        formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString()
    }
}

/**
 * Unlike formatDate, the input here is in seconds and is multiplied by 1000, and the date uses the
 * device locale and time zone; 86400 gives "02/01/1970" in UTC.
 */
fun Long.formatTimestamp(): String {
    val date = Date(this * 1000L)
    val pattern = "dd/MM/yyyy"
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    val formattedDate = sdf.format(date)
    println(formattedDate) // This will print the date in the format "dd/MM/yyyy"
    return formattedDate
}

/**
 * Reads package info from an APK file that need not be installed; pointing sourceDir and
 * publicSourceDir at that file lets getApplicationIcon load the icon from the archive. If the info
 * is null or anything throws, R.drawable.ic_app is returned instead.
 */
fun Context.getApkIcon(apkPath: String): Drawable {
    try {
        val packageManager = this.packageManager
        val packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA)

        if (packageInfo != null) {
            val applicationInfo = packageInfo.applicationInfo
            applicationInfo.sourceDir = apkPath
            applicationInfo.publicSourceDir = apkPath
            return packageManager.getApplicationIcon(applicationInfo)
        }
        Log.e("APK Icon", "Package information is null for path: $apkPath")
    } catch (e: Exception) {
        Log.e("APK Icon", "Error while getting APK icon: ${e.message}")
    }
    return ContextCompat.getDrawable(this, R.drawable.ic_app)!!
}

/**
 * Maps fixed status keys to localized messages by exact, case-sensitive match; newName is used
 * only for "same", and any other status text is returned unchanged. The inner getString calls
 * resolve to the Context member taking a resource id.
 */
fun Context.getString(
    status: String, newName: String
): String {
    var statString = status
    when (statString) {
        "same" -> {
            statString = "${getString(R.string.file_name)} $newName ${getString(R.string.already_exist)}"
        }

        "faild" -> {
            statString = getString(R.string.failed_to_delete_file)
        }

        "failr" -> {
            statString = getString(R.string.failed_to_rename_file)
        }

        "Wrong Password" -> {
            statString = getString(R.string.wrong_password)
        }
    }
    return statString
}

fun startCoroutine(mediaItem: MediaItem, tv: TextView) {
    // GlobalScope is not tied to any lifecycle, so loading continues after the TextView's screen
    // is gone, until loadMediaTitle returns.
    GlobalScope.launch(Dispatchers.Main) {
        loadMediaTitle(mediaItem, tv)
    }
}

/** Shows the item's duration in tv, read from the file itself when the scan gave none. */
suspend fun loadMediaTitle(mediaItem: MediaItem, tv: TextView) = LoadSizeJob(mediaItem, tv).run()

/**
 * The receiver is the empty-state view: a count of 0 shows it and calls hide() on hiddensize. Any
 * other count, negative ones included, hides it and calls show(); a null hiddensize is skipped.
 */
fun View.updateEmptyState(count: Int, hiddensize: FrameLayout?) {
    if (count == 0) {
        Log.d("MEDIA_TEST_TAG", "hideShowEmptyLayout: size 0")
        this.visibility = View.VISIBLE // Show the empty view
        hiddensize?.hide()
    } else {
        Log.d("MEDIA_TEST_TAG", "hideShowEmptyLayout: size not 0")
        this.visibility = View.GONE // Hide the empty view
        hiddensize?.show()
    }
}

/**
 * A path is hidden when any segment starts with a dot: "/storage/emulated/0/.thumbs/a.jpg" gives
 * true, and "/a/b.c" gives false. A relative "./x" or "../x" also gives true, because "." and ".."
 * count as segments.
 */
fun String.hasHiddenSegment(): Boolean {
    // Split the path into individual file or folder names
    val fileNames = split("/")

    // Iterate over each file or folder name
    for (fileName in fileNames) {
        // Check if the file or folder name starts with "."
        if (fileName.startsWith(".")) {
            return true
        }
    }

    return false
}

fun Context.isOnRemovableStorage(uri: Uri): Boolean {
    try {
        // Roots of removable volumes, taken from the app's external files dirs
        val removableRoots = getExternalFilesDirs(null)
            .filterNotNull()
            .filter { Environment.isExternalStorageRemovable(it) }
            .mapNotNull { file ->
                val index = file.absolutePath.indexOf("/Android/data")
                if (index >= 0) File(file.absolutePath.substring(0, index)) else null
            }
            .map { it.absolutePath.lowercase(Locale.ROOT) }

        // The comparison is a lowercase prefix match on the URI's path, so it can only succeed
        // when that path is an absolute file path; any exception, including one from
        // isExternalStorageRemovable, ends in false.
        val path = uri.path?.lowercase(Locale.ROOT)
        if (path != null) {
            for (root in removableRoots) {
                if (path.startsWith(root)) {
                    return true
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun requestStoragePermission(
    activity: BaseActivity<*>, lancher: ActivityResultLauncher<Intent?>,
    dataStoreViewModel: SettingsViewModel, allowedParent: List<File>, callback: () -> Unit
) {
    // A new manager is created on each call and not kept, so every request starts fresh.
    val manager = SdCardPermissionManager(activity, lancher, dataStoreViewModel, allowedParent, callback)
    manager.requestSdCardPermissionIfNecessary()
}

/**
 * Opens the file with zip4j and no password, and returns true only when zip4j reports the archive
 * as encrypted. An unencrypted zip, a non-zip file or any error gives false; the archive is closed
 * in finally either way.
 */
fun isReadableArchive(file: File): Boolean {
    try {
        val zipArchive = ZipFile(file, null)
        try {
            if (zipArchive.isEncrypted) {
                return true
            }
        } finally {
            zipArchive.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun checkInstallPermission(context: Context, callback: () -> Unit) {
    // From API 26, installing needs the user's per-app permission. Without it, isAppOpenAdShow is
    // called with false and the system settings screen is opened with NEW_TASK, so a non-Activity
    // context works; callback is not run in that branch, and the caller must check again later.
    // Below API 26, callback runs at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val packageInstaller = context.packageManager
        val canInstallApps = packageInstaller.canRequestPackageInstalls()
        if (!canInstallApps) {
            isAppOpenAdShow(context, false)
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            context.getString(R.string.apk_installed_successfully)
            callback.invoke()
        }
    } else {
        // For older versions, directly proceed with APK installation
        context.getString(R.string.apk_installed_successfully)
        callback.invoke()
    }
}

/**
 * Free space here is that of the volume getStorageInfo picks, not necessarily the volume the files
 * will go to; equal sizes count as enough.
 */
fun Context.hasEnoughSpace(fileList: List<File>): Boolean {
    val totalSize = calculateTotalSize(fileList)
    val (total, used) = getStorageInfo()
    val freeSpace = total - used
    return freeSpace >= totalSize
}

/**
 * Sums File.length(), which is 0 for a missing file; directories are not walked, so their contents
 * are not counted.
 */
fun Context.calculateTotalSize(fileList: List<File>): Long {
    var totalSize: Long = 0
    for (file in fileList) {
        totalSize += file.length()
    }
    return totalSize
}

fun installApk(context: Context, unSelectItem: FileModel, openActivity: (Uri) -> Unit) {
    // The item is marked checked before anything else, so that the filter below keeps it; the
    // check stays set even when a later step returns early.
    unSelectItem.checked = true
    val file = unSelectItem.file
    if (!file.exists()) {
        context.showToast(context.getString(R.string.file_does_not_exist))
        return
    }

    val selectedModels = listOf(unSelectItem)

    val outputFileUriList = ArrayList<Uri>()

    runCatching {
        selectedModels.filter { it.checked }.forEach { selectedModel ->
            @Suppress("Deprecation")
            val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
            method.invoke(null)

            outputFileUriList.add(
                FileProvider.getUriForFile(
                    context, "${context.packageName}.provider", selectedModel.file
                )
            )
        }
    }.onFailure { context.showToast(it.toString()) }
    // Null when the URI could not be built; the checks below still run, but openActivity is then
    // never called.
    val outputFileUri = outputFileUriList.getOrNull(0)

    val packageManager = context.packageManager
    // When the archive cannot be parsed, this is null, which never equals the app's own package
    // name, so the install goes on.
    val packageName =
        packageManager.getPackageArchiveInfo(file.path, 0)?.packageName
    val myPackageName = context.applicationInfo.packageName
    if (myPackageName == packageName) {
        context.showToast(context.getString(R.string.bad_installation_request))
        return
    }

    // The file is counted three times, so totalSize is three times its length.
    val totalSize = context.calculateTotalSize(listOf(file, file, file))

    // The required free space is at least 324288000 bytes and otherwise double the tripled size. A
    // 50,000,000-byte APK gives 150,000,000, so 324,288,000 is required; a 200,000,000-byte APK
    // gives 600,000,000, so 1,200,000,000 is required.
    val duplicationSize = if (totalSize < 324288000L) {
        324288000L
    } else {
        totalSize + totalSize
    }

    val (total, used) = context.getStorageInfo()
    val freeSpace = total - used

    if (freeSpace >= duplicationSize) {
        outputFileUri?.let {
            openActivity(it)
        }
    } else {
        context.showToast(context.getString(R.string.not_enough_storage_space))
    }
}

/**
 * JvmName is needed because this extension and the top-level getCurrentFragment(ViewPager2) would
 * compile to the same static JVM signature.
 */
@JvmName("currentFragmentOf")
fun ViewPager2.getCurrentFragment(): Fragment? = getCurrentFragment(this)

fun getCurrentFragment(pager: ViewPager2): Fragment? {
    // FragmentStateAdapter tags each fragment "f" plus its item id. This lookup therefore matches
    // only while item ids equal positions, as with the default getItemId, and returns null for a
    // fragment not yet created.
    val fragmentTag = "f${pager.currentItem}"

    // The pager's own context must be a FragmentActivity; any other context throws
    // IllegalStateException.
    val fragmentManager = when (val activity: Any = pager.context) {
        is FragmentActivity -> activity.supportFragmentManager
        is Fragment -> activity.childFragmentManager
        else -> throw IllegalStateException("ViewPager2 is not hosted within a FragmentActivity or Fragment.")
    }

    return try {
        fragmentManager.findFragmentByTag(fragmentTag)
    } catch (e: Exception) {
        null
    }
}

fun Context.openAudioPlayer(position: Int, audioFiles: List<FileModel>) {
    // The file list goes through AppState.pendingFiles rather than the intent, and only the
    // position is put in the extra, so the list must be set before the activity starts.
    AppState.pendingFiles = audioFiles

    // Launch the audio player
    startActivity(
        Intent(this, AudioPlayerActivity::class.java).putExtra("position", position)
    )

    // This scope is created per call and never cancelled; one second after launch, isAppOpenAdShow
    // is called with true, undoing the false set in checkInstallPermission.
    CoroutineScope(Dispatchers.Main).launch {
        delay(1000)
        isAppOpenAdShow(this@openAudioPlayer, true)
    }
}

fun Context.hideKeyboardFromView(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Only each tab's view is enabled or disabled, so taps are blocked; tabs whose view is null are
 * skipped.
 */
fun TabLayout.setTabsEnabled(isEnabled: Boolean) {
    for (i in 0 until tabCount) {
        getTabAt(i)?.view?.isEnabled = isEnabled
    }
}

fun setLayoutTouchListener(context: Context, layout: ConstraintLayout) {
    // Touch coordinates are relative to the layout, so the keyboard is hidden only for touches
    // reported outside its bounds. Returning false leaves the event unconsumed, so normal touch
    // handling continues.
    layout.setOnTouchListener { _, motionEvent ->
        val touchX = motionEvent.x.toInt()
        val touchY = motionEvent.y.toInt()

        if (touchX < 0 || touchX > layout.width || touchY < 0 || touchY > layout.height) {
            context.hideKeyboardFromView(layout)
        }

        false
    }
}

fun isFileLocked(file: File): Boolean {
    return AppState.isAdsEnabled
}

/**
 * Uses the same reflection call and "<package>.provider" authority as installApk. getUriForFile
 * throws when the file lies outside the provider's configured paths, and any such failure shows a
 * toast and returns null.
 */
fun Context.getFileUri(item: MediaItem): Uri? {
    return runCatching {
        @Suppress("Deprecation")
        val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
        method.invoke(null)
        val authority = "$packageName.provider"
        FileProvider.getUriForFile(this, authority, item.file)
    }.onFailure {
        showToast(it.toString())
    }.getOrNull()
}

fun openApkInstaller(packageArchiveUri: Uri, context: Context) {
    try {
        val installIntent = Intent(Intent.ACTION_VIEW)
        installIntent.setDataAndType(packageArchiveUri, "application/vnd.android.package-archive")
        // Every activity that can view an APK is granted read and write access to the URI, because
        // other apps cannot open a FileProvider URI without a grant. A failed grant is logged and
        // the loop goes on to the next activity.
        val resInfoList: MutableList<ResolveInfo> = context.packageManager.queryIntentActivities(
            installIntent, PackageManager.MATCH_DEFAULT_ONLY
        )

        for (resolveInfo in resInfoList) {
            try {
                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    packageArchiveUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            } catch (e: Exception) {
                Log.d("testtt-->", "${e.message}")
                e.printStackTrace()
            }
        }
        //start the installation intent
        installIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        // NEW_TASK lets a non-Activity context start the installer; if no activity can take the
        // intent, the outer catch swallows the exception.
        context.startActivity(installIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
