/*
 * Top-level helpers that drive the file manager's screens. They hide search toolbars, update
 * empty-state and path views, show toasts and bottom sheets, and bind the selection menu and the
 * delete, rename, compress and extract sheets. bindActionButtons wires the bottom menu for the
 * current selection to click handlers. bindDialogContent then fills whichever sheet binding it is
 * given, branching on the binding's type. The compress sheet's archive choice flows through
 * selectArchiveType, setCheckBoxesVisible and setCompressionState, which all toggle the same
 * password rows, while the only module-level state is deviceId, filled once by getDeviceId and
 * reused after that.
 */
package util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import actions.SheetClickAction
import app.archive.model.ArchiveType
import app.dialog.BindingBottomSheetFragment
import app.archive.CallbackAdapter
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import androidx.core.content.ContextCompat
import app.archive2.CompressFileData
import app.ui.binding.ActivityBinding as ActivityAudioCompressBinding
import app.ui.binding.TabsPagerBinding as ActivityDocumentBinding
import app.ui.binding.ActivityImageBinding as ActivityImagesAndVideoBinding
import databinding.ActivityUsbAndSdCardBinding
import app.ui.binding.BottomMenuBinding
import app.ui.binding.CompressFileBottomSheetBinding
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.DeleteBottomSheetBinding
import app.ui.binding.ExtractFileBinding as ExtractBottomSheetBinding
import app.ui.binding.RenameBottomSheetBinding
import app.ui.binding.SuccessBottomSheetBinding
import app.util2.AppUtils as DeviceInfo
import dialogs.ConfirmClickAction
import dialogs.RenameConfirmAction
import file.MDocumentFile
import app.model.FileModel
import app.files.AppState
import app.files.BindingToggleListener
import app.files.ClearFieldAction
import app.files.ClearTextOnClick
import app.files.BottomSheetClickHandler
import app.files.CompressTypeClickListener
import files.ConfirmCompressAction
import app.files.SaveFileClickListener as ConfirmExtractAction
import app.files.FabClickHandler
import app.files.FieldSetterLambda
import app.files.FileCategory
import app.files.FilterTextWatcher
import app.files.ResetClickListener
import files.StateAction
import app.files.ToastCanceler
import app.files.closeSearch
import app.files.isReadableArchive
import app.files.normalizeText
import app.files.runDelayed
import app.files.setClickListener
import app.files.setImageClickListener
import app.files.setLayoutTouchListener
import app.files.showKeyboardFor
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.dispatch.LambdaDispatcher
import app.media.util.ViewUtils
import app.media.updateSelectionBar
import app.callbacks.ActionCallback
import app.compress.tasks.AdNoOpActions
import app.documents2.setupBottomSheet
import app.documents2.collectFilteredDocuments
import app.media.model.AudioEntry as VideoFolder
import app.media.model.MediaItem as VideoMetaData
import java.io.File
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** Hashed device id, computed once by [getDeviceId]. */
@JvmField
var deviceId: String? = null

/**
 * Compares only the lowercased last extension, so "Backup.ZIP" counts as an archive while
 * "data.tar.gz" yields "gz" and does not; items that are neither File nor FileModel get an empty
 * extension and return false.
 */
fun isArchiveFile(item: Any?): Boolean {
            val archiveFormats = arrayOf("zip", "rar", "tar", "7z")
            val extension = when (item) {
                is File -> item.extension.lowercase()
                is FileModel -> item.file.extension.lowercase()
                else -> ""
            }
            return archiveFormats.any { it == extension }
        }

/**
 * Runs only while AppState.isAdsEnabled is set, and clears the flag first, so repeated calls do
 * nothing until the flag is set again.
 */
fun UsbAndSDCard.refreshIfNeeded() {
            if (AppState.isAdsEnabled) {
                AppState.isAdsEnabled = false
                val dataList = items
                // The selection list is emptied before the selection bar is updated, so the bar
                // receives a count of 0 together with the now empty list.
                dataList.clear()
                ViewUtils.updateSelectionBar(this, dataList.size, dataList, AdNoOpActions.NONE)

                // The bottom action menu is then hidden, the adapter redraws every row and the
                // view model's selection is cleared, leaving list, bar and model agreeing that
                // nothing is selected.
                val bottomMenu = (binding as ActivityUsbAndSdCardBinding).cLBottomMenu
                ViewUtils.setVisible(bottomMenu, false)
                adapter.notifyDataSetChanged()
                viewModel.clearSelection()
            }
        }

/**
 * Does nothing unless search mode is on; otherwise it brings back the toolbar's more, arrow and
 * detail views, hides the search view and re-enables the tabs.
 */
fun DocumentActivity.hideSearchBar(context: Context) {
            if (isSearchMode) {
                val toolbar = (binding as ActivityDocumentBinding).bannerAd
                (toolbar.moreImage as ImageView).visibility = View.VISIBLE
                toolbar.arrowImage.visibility = View.VISIBLE
                toolbar.detailText.visibility = View.VISIBLE
                (toolbar.animation as SearchView).visibility = View.GONE
                isSearchMode = false
                (toolbar.moreImage as ImageView).tag = "search"
                (toolbar.moreImage as ImageView).setImageDrawable(getDrawable(R.drawable.ic_search))
                setTabsEnabled(true)
                // The search view is closed 100 ms later, after it has already been hidden, rather
                // than in the same pass.
                runDelayed(100L) { (toolbar.animation as SearchView).closeSearch(context) }
            }
        }

/**
 * Unlike the other hide helpers this one has no guard, so it also runs when search is already
 * closed.
 */
fun ImagesAndVideoActivity.hideImageSearch(context: Context) {
    val toolbar = (binding as ActivityImagesAndVideoBinding).toolbar
    (toolbar.imageSearchView as SearchView).visibility = View.GONE
    // The layout toggle is hidden only outside image mode; in image mode its visibility is left as
    // it was.
    if (!isImageMode) toolbar.chnageLayout.visibility = View.GONE
    toolbar.tvName.visibility = View.VISIBLE
    (binding as ActivityImagesAndVideoBinding).toolbar.ivback.visibility = View.VISIBLE

    val appToolbar = toolbar.imageSearchView as SearchView
    appToolbar.closeSearch(context)
    isSearching = false
    setSearchEnabled(true)
}

/**
 * Returns at once unless the search is visible, so calling it twice does nothing the second time.
 */
fun AudioCompressAndAPKFilesActivity.hideSearch(context: Context) {
    if (!searchVisible) return
    val toolbar = (binding as ActivityAudioCompressBinding).toolbar
    toolbar.storageSearch.visibility = View.VISIBLE
    toolbar.tvStorage.visibility = View.VISIBLE
    // The storage menu comes back only for the COMPRESS category; for other categories it keeps
    // its current visibility.
    if (getType() == FileCategory.COMPRESS) toolbar.storageMenu.visibility =
        View.VISIBLE
    searchVisible = false
    val search = toolbar.searchView
    search.visibility = View.GONE
    // A LambdaDispatcher bound to the toolbar and this activity runs after 200 ms, with 10 as its
    // selector argument.
    runDelayed(200L, LambdaDispatcher(toolbar, 10, this))
    (search as SearchView).isIconified = true
    val icon = getDrawable(R.drawable.ic_search)
    (toolbar.storageSearch as ImageView).setImageDrawable(icon)
    // The view for the current mType is reapplied only after the toolbar has been restored.
    applyStorageType(mType)
    val menuIcon = (binding as ActivityAudioCompressBinding).toolbar.ivMenu
    ViewUtils.setVisible(menuIcon, true)
}

/**
 * Looks only at the list passed in, not at the activity's own items, and shows the empty-state
 * view exactly when that list is empty.
 */
fun UsbAndSDCard.updateEmptyView(items: List<Any?>) {
        if (items.isEmpty()) {
            (binding as ActivityUsbAndSdCardBinding).emptyState.visibility = View.VISIBLE
        } else {
            (binding as ActivityUsbAndSdCardBinding).emptyState.visibility = View.GONE
        }
    }

/**
 * Updates path display label
 */
fun UsbAndSDCard.updatePathLabel() {
        // Joins the title stack in its iteration order, so a stack holding "Storage" then
        // "Download" shows "Storage > Download"; an empty stack gives an empty label.
        val path = titleStack.toList().joinToString(" > ")
        val pathLabel: String = path
        (binding as ActivityUsbAndSdCardBinding).pathText.text = pathLabel
    }

/**
 * Builds a toast from the custom_toast layout with the message as its text; an empty message
 * creates the toast but never shows it.
 */
fun Context.showCustomToast(message: String) {
    try {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.custom_toast, null)
        val textView: TextView = layout.findViewById(R.id.toast_text)
        textView.text = message

        val toast = Toast(this)
        toast.apply {
            duration = Toast.LENGTH_SHORT
            view = layout
            if (message.isNotEmpty()) {
                show()
            }

            // When the context is a LifecycleOwner, a ToastCanceler observer holding this toast is
            // added to its lifecycle, even if the toast was not shown.
            if (this@showCustomToast is LifecycleOwner) {
                this@showCustomToast.lifecycle.addObserver(ToastCanceler(this))
            }
        }
    } catch (e: Exception) {
        // Failures while showing the toast are ignored
    }
}

fun DocumentActivity.showSuccessBottomSheet() {
    // The binding is created through its static inflate method looked up by reflection. Renaming
    // or removing it fails only at runtime.
    val sheetBinding = SuccessBottomSheetBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(this)) as SuccessBottomSheetBinding
    val bottomSheetFragment = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
    bottomSheetFragment.binding = sheetBinding
    // The success sheet can be dismissed by the user, unlike the compress progress sheet, which is
    // not cancelable.
    bottomSheetFragment.cancelable = true
    bottomSheetFragment.setTheme(R.style.CustomBottomSheetDialogTheme)

    // setupBottomSheet runs on the main thread inside the activity's lifecycleScope, so it is
    // cancelled if the activity is destroyed first.
    lifecycleScope.launch(Dispatchers.Main) {
        setupBottomSheet(bottomSheetFragment)
    }
}

/**
 * On Android 11 (API 30) and later the result is whether the app holds all-files access; on
 * earlier versions both READ and WRITE external storage must be granted.
 */
fun hasStoragePermission(context: Context): Boolean {
        val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        // The first branch produces a Boolean and the second a list of permission names, so the
        // when tells them apart by type.
        return when (permissionList) {
            is Boolean -> permissionList
            is List<*> -> permissionList.all {
                ContextCompat.checkSelfPermission(
                        context,
                        it as String
                    ) == PackageManager.PERMISSION_GRANTED
            }
            else -> false
        }
    }

/**
 * Sets up the bottom menu for the current selection and attaches its click handlers;
 * fragmentManager must not be null, since each handler line unwraps it with !!.
 */
fun bindActionButtons(
        menuBinding: BottomMenuBinding,
        fragmentManager: androidx.fragment.app.FragmentManager?,
        context: Context,
        data: List<Any?>,
        enabled: Boolean = false,
        lifecycleOwner: LifecycleOwner? = null,
        callback: CallbackAdapter?,
    ) {
            val selectedText = menuBinding.selectedText
            if (enabled) {
                selectedText.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the counter's space in the layout when it is
                // hidden.
                selectedText.visibility = View.INVISIBLE
            }

            with(menuBinding) {
                // With no items the whole menu content is hidden, but the click listeners below
                // are still attached.
                if (data.isEmpty()) content.visibility = View.GONE else {
                    content.visibility = View.VISIBLE
                    val total = data.size

                    // Rename is offered for a single item only, so with two or more selected its
                    // icon and label are hidden; the compress icon is the same in both cases.
                    if (total > 1) {
                        ivCompress.setImageDrawable(context.getDrawable(R.drawable.ic_menu_compress))
                        ivRename.setImageDrawable(context.getDrawable(R.drawable.ic_rename_disable))
                        ivRename.visibility = View.GONE
                        renameText.visibility = View.GONE
                        renameText.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
                    } else {
                        ivCompress.setImageDrawable(context.getDrawable(R.drawable.ic_menu_compress))
                        ivRename.setImageDrawable(context.getDrawable(R.drawable.ic_menu_rename))
                        ivRename.visibility = View.VISIBLE
                        renameText.visibility = View.VISIBLE
                        renameText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    }

                    ivShare.setImageDrawable(context.getDrawable(R.drawable.ic_menu_share))
                    val enabledColor = ContextCompat.getColor(context, R.color.black)
                    shareText.setTextColor(enabledColor)

                    // Extract appears only for exactly one item that isArchiveFile accepts; for
                    // example one "a.rar" shows it, while two zip files hide it.
                    if (data.size == 1 && isArchiveFile(data[0])) {
                        extractText.visibility = View.VISIBLE
                        ivExtract.visibility = View.VISIBLE
                        ivExtract.setImageDrawable(context.getDrawable(R.drawable.enable_extracted))
                        extractText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    } else {
                        val disabledColor = ContextCompat.getColor(context, R.color.dark_gray)
                        extractText.visibility = View.GONE
                        ivExtract.visibility = View.GONE
                        extractText.setTextColor(disabledColor)
                        ivExtract.setImageDrawable(context.getDrawable(R.drawable.ic_extract_disable))
                    }
                    ivDelete.setImageDrawable(context.getDrawable(R.drawable.ic_menu_delete))
                }
            }

            // Rename and delete share BottomSheetClickHandler, and compress and extract share
            // FabClickHandler; within each pair only the last argument differs, and every handler
            // receives the same data list.
            setClickListener(menuBinding.ivRename, BottomSheetClickHandler(data, context, fragmentManager!!, callback, 0))
            setClickListener(menuBinding.ivDelete, BottomSheetClickHandler(data, context, fragmentManager!!, callback, 1))
            setClickListener(menuBinding.ivCompress, FabClickHandler(context, lifecycleOwner, data, fragmentManager!!, callback, 0))
            setClickListener(menuBinding.ivExtract, FabClickHandler(context, lifecycleOwner, data, fragmentManager!!, callback, 1))
            // Share builds a new ActionCallback over the same data on every click.
            setClickListener(menuBinding.ivShare) { ActionCallback(data, context, callback).invoke(it) }

        }

/**
 * Switches an EditText between masked password input and plain text while keeping its typeface,
 * size and cursor.
 */
fun EditText.setPasswordMasked(masked: Boolean) {
    this.run {
        // Changing inputType can swap the typeface and move the cursor, so the typeface, size and
        // cursor position are captured first and restored afterwards.
        val currentTypeface = typeface
        val currentTextSize = textSize
        val selection = selectionStart
        if (masked) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            inputType = InputType.TYPE_CLASS_TEXT
        }
        typeface = currentTypeface
        // textSize is read in pixels, so it is restored with COMPLEX_UNIT_PX; the default sp unit
        // would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
        setSelection(selection)
    }
}

/**
 * The password switch and its label are always shown; only the checkbox row, the password layout
 * and the password field follow the visible flag.
 */
fun CompressFileBottomSheetBinding.setCheckBoxesVisible(visible: Boolean) {
    switchPasswordProtection.visibility = View.VISIBLE
    tvPassword.visibility = View.VISIBLE
    val items = listOf(
        llCheckBox,
        constraintLayout7,
        etPassword,
    )
    for (item in items) {
        item.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * Shows a non-cancelable compress progress sheet, then runs collectFilteredDocuments on the IO
 * dispatcher with the files and the sheet.
 */
fun DocumentActivity.showCompressBottomSheet(selectedItems: ArrayList<Any?>?, compressData: CompressFileData) {
    val sheetBinding = CompressLoadingBottomSheetBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(this)) as CompressLoadingBottomSheetBinding
    val bottomSheetFragment = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>().apply {
        binding = sheetBinding
        cancelable = false
        setTheme(R.style.CustomBottomSheetDialogTheme)
    }
    bottomSheetFragment.show(supportFragmentManager, "CustomBottomSheet")
    lifecycleScope.launch(Dispatchers.IO) {
        // A null selection becomes an empty list; every item must be an MDocumentFile, since the
        // cast throws for any other type.
        this@showCompressBottomSheet.collectFilteredDocuments(
            selectedItems.orEmpty().map { (it as MDocumentFile).file },
            compressData,
            bottomSheetFragment
        )
    }
}

/**
 * Checks exactly one of the four radio buttons, adjusts the password rows and reports the matching
 * ArchiveType to onTypeSelected: 1 is ZIP, 2 is 7z, 3 is RAR and 4 is TAR, while any other value
 * changes nothing and reports nothing.
 */
fun selectArchiveType(binding: CompressFileBottomSheetBinding, type: Int, onTypeSelected: FieldSetterLambda) {
        val passwordSwitch = binding.switchPasswordProtection
        val radioRar = binding.radioRar
        val radio7Zip = binding.radio7Zip
        val radioTar = binding.radioTar
        val radioZip = binding.radioZip

        when (type) {
            1 -> {
                // ZIP selected
                radioZip.isChecked = true
                radioTar.isChecked = false
                radio7Zip.isChecked = false
                radioRar.isChecked = false
                // ZIP and RAR keep any typed password and show the password rows only if the
                // switch is already checked; with the switch off, the rows end up hidden.
                binding.setCheckBoxesVisible(passwordSwitch.isChecked)
                onTypeSelected.invoke(ArchiveType.ZIP)
            }
            2 -> {
                // 7z selected
                val passwordField = binding.etPassword
                radioZip.isChecked = false
                radioTar.isChecked = false
                radio7Zip.isChecked = true
                radioRar.isChecked = false
                // Choosing 7z clears any typed password before the rows are shown again according
                // to the switch.
                passwordField.setText("")
                binding.setCheckBoxesVisible(passwordSwitch.isChecked)
                onTypeSelected.invoke(ArchiveType.SEVEN_ZIP)
            }
            3 -> {
                // RAR selected
                radioZip.isChecked = false
                radioTar.isChecked = false
                radio7Zip.isChecked = false
                radioRar.isChecked = true
                binding.setCheckBoxesVisible(passwordSwitch.isChecked)
                onTypeSelected.invoke(ArchiveType.RAR)
            }
            4 -> {
                // TAR selected: no password options
                val passwordField = binding.etPassword
                radioZip.isChecked = false
                radioTar.isChecked = true
                radio7Zip.isChecked = false
                radioRar.isChecked = false
                // TAR also clears the password and hides every password control, including the
                // switch; a later ZIP, 7z or RAR choice shows the switch and label again through
                // setCheckBoxesVisible.
                passwordField.setText("")

                val views = listOf(
                    binding.tvPassword,
                    passwordSwitch,
                    passwordField,
                    binding.llCheckBox,
                    binding.constraintLayout7
                )
                for (view in views) {
                    view.visibility = View.GONE
                }
                onTypeSelected.invoke(ArchiveType.TAR)
            }
        }
    }

@Synchronized
fun Context.getDeviceId(): String? {
    if (util.deviceId == null) {
        val resolver = contentResolver
        val androidId: String? = if (resolver == null) null else Settings.Secure.getString(resolver, "android_id")
        val salt = if (androidId == null || DeviceInfo.isEmulator()) "emulator" else androidId
        var result = ""
        // MD5 lookup is retried up to three times
        for (i in 0 until 3) {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(salt.toByteArray(Charset.defaultCharset()))
                // BigInteger(1, ...) reads the 16 digest bytes as a positive number, and %032X
                // pads it back to 32 uppercase hex digits, so a digest starting with a zero byte
                // still gives 32 characters, two of them leading zeros.
                result = String.format("%032X", BigInteger(1, digest.digest()))
                break
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: ArithmeticException) {
                break
            }
        }
        util.deviceId = result
    }
    return util.deviceId
}

/**
 * Binds the content of a file action bottom sheet (delete, rename, compress or extract).
 *
 * @param context The Context to use.
 * @param file The items to operate on.
 * @param sheet The bottom sheet holding the binding.
 * @param callback Receives the result of the action.
 */
fun bindDialogContent(
        context: Context,
        file: List<Any?>,
        sheet: BindingBottomSheetFragment<*>,
        callback: CallbackAdapter?
    ) {
        val sheetBinding = sheet.binding
        // Branches on the concrete type of the sheet's binding; a binding of any other type is
        // left untouched.
        if (sheetBinding is DeleteBottomSheetBinding) {
            val buttons = sheetBinding.bottomSheetButtons
            buttons.allowButton.text = context.getString(R.string.delete)
            setImageClickListener(buttons.cancelButton, SheetClickAction(sheet, 7))
            setImageClickListener(buttons.allowButton, ConfirmClickAction(callback, file, context, sheet, 2))
        } else {
            // Only the extract branch fills baseName.
            var baseName = ""
            if (sheetBinding is RenameBottomSheetBinding) {
                setLayoutTouchListener(context, sheetBinding.rootView)
                // ClearFieldAction runs 200 ms after binding, once the sheet's views exist.
                runDelayed(200L, ClearFieldAction(sheetBinding, context, 1))

                var sizeInBytes = 0L
                var fileName = ""
                var dateInMillis = 0L
                // Item names are concatenated without a separator, so two files "a.txt" and
                // "b.txt" prefill the field with "a.txtb.txt".
                for (item in file) {
                    when (item) {
                        is File -> {
                            fileName += item.name
                            sizeInBytes += item.length()
                            val modified = item.lastModified()
                            if (modified > dateInMillis) dateInMillis = modified
                        }
                        is FileModel -> {
                            fileName += item.file.name
                            sizeInBytes += item.file.length()
                            val modified = item.file.lastModified()
                            if (modified > dateInMillis) dateInMillis = modified
                        }
                        is ImageMetaData -> {
                            fileName += item.displayName
                            sizeInBytes += item.size
                        }
                        is VideoMetaData -> {
                            fileName += item.displayName
                            sizeInBytes += item.size
                        }
                        is MDocumentFile -> {
                            fileName += item.file.name
                            sizeInBytes = item.file.length()
                        }
                        is ImageFolder -> {
                            // For a folder item the name replaces everything gathered so far, with
                            // every dot removed, so "my.photos" becomes "myphotos"; items of any
                            // other type add nothing to the name.
                            fileName = item.folderName.replace(".", "")
                        }
                        is VideoFolder -> {
                            fileName = item.name.replace(".", "")
                        }
                    }
                }

                val normalized = fileName.normalizeText()
                val renameEditText = sheetBinding.renameEditText
                // When normalizeText returns an empty string the raw name is used instead, so
                // normalization alone never empties a non-empty name.
                if (normalized.length == 0) {
                    renameEditText.setText(fileName)
                } else {
                    renameEditText.setText(normalized)
                }
                // Set cursor at the end
                renameEditText.setSelection(renameEditText.text.toString().length)
                sheetBinding.content.setOnClickListener(ClearTextOnClick(sheetBinding, 0))
                renameEditText.addTextChangedListener(FilterTextWatcher(sheetBinding, 1))
                val buttons = sheetBinding.bottomSheetButtons
                buttons.allowButton.text = context.getString(R.string.file_rename)
                setImageClickListener(buttons.cancelButton, SheetClickAction(sheet, 8))
                setImageClickListener(buttons.allowButton, RenameConfirmAction(sheetBinding, context, callback, file, sheet))
            } else if (sheetBinding is CompressFileBottomSheetBinding) {
                // These Ref holders are shared by reference with the listeners built below and
                // with ConfirmCompressAction, so any value a listener writes into them is the one
                // the confirm action reads on click.
                val archiveName = Ref.ObjectRef<String>()
                archiveName.element = ""
                val passwordState = Ref.BooleanRef()
                val passwordText = Ref.ObjectRef<String>()
                passwordText.element = ""
                val selectedType = Ref.ObjectRef<ArchiveType>()
                // ZIP is the starting type, matching the ZIP radio button that selectArchiveType
                // checks below.
                selectedType.element = ArchiveType.ZIP

                setImageClickListener(sheetBinding.ivCross, ResetClickListener(context, sheetBinding, sheet, 1))

                val passwordField = sheetBinding.etPassword
                // The password field starts masked.
                passwordField.setPasswordMasked(true)
                setLayoutTouchListener(context, sheetBinding.layoutCompressLoading)

                val fileNameField = sheetBinding.etFilename
                fileNameField.addTextChangedListener(FilterTextWatcher(sheetBinding, 2))
                // Focus and the keyboard go to the file name field, the first thing the user fills
                // in.
                showKeyboardFor(context, fileNameField)

                setCompressionState(sheetBinding, true)

                // Checks ZIP and hands ArchiveType.ZIP to a FieldSetterLambda built around
                // selectedType.
                selectArchiveType(sheetBinding, 1, FieldSetterLambda(2, selectedType))
                sheetBinding.radioZip.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 0))
                sheetBinding.editButton.setOnClickListener(ClearTextOnClick(sheetBinding, 1))
                sheetBinding.radio7Zip.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 1))
                sheetBinding.radioTar.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 2))
                sheetBinding.radioRar.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 3))
                setImageClickListener(sheetBinding.llCheckBox, StateAction(sheetBinding, 0))
                // The password field and the checkbox both start disabled.
                passwordField.isEnabled = false
                sheetBinding.checkBox.isEnabled = false
                // Repeated after selectArchiveType, which shows the password rows if the switch is
                // already checked, so the sheet opens with them hidden either way.
                setCompressionState(sheetBinding, true)
                sheetBinding.switchPasswordProtection.setOnCheckedChangeListener(BindingToggleListener(sheetBinding, sheetBinding))
                setImageClickListener(
                    sheetBinding.conformCompress,
                    ConfirmCompressAction(archiveName, sheetBinding, context, selectedType, passwordState, passwordText, callback, file, sheet)
                )
            } else if (sheetBinding is ExtractBottomSheetBinding) {
                setLayoutTouchListener(context, sheetBinding.rootLayout)
                runDelayed(200L, ClearFieldAction(sheetBinding, context, 0))

                // The readability check sits in a try, so an unreadable first item or an empty
                // list only yields false, with the stack trace printed.
                var archiveFile = false
                try {
                    val firstFile = file[0]
                    archiveFile = when (firstFile) {
                        is File -> isReadableArchive(firstFile)
                        is FileModel -> isReadableArchive(firstFile.file)
                        else -> false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    archiveFile = false
                }

                // This read is outside the try, so the list must hold at least one item;
                // "backup.tar.gz" gives type "gz" and baseName "backup.tar", a name without a dot
                // gives type "" and keeps the whole name, and other item types leave baseName
                // empty.
                val firstFile = file[0]
                val type: String
                if (firstFile is File) {
                    val name = firstFile.name
                    type = name.substringAfterLast('.', "")
                    baseName = name.substringBeforeLast('.', name)
                } else if (firstFile is FileModel) {
                    val name = firstFile.file.name
                    type = name.substringAfterLast('.', "")
                    baseName = name.substringBeforeLast('.', name)
                } else {
                    type = ""
                }

                setImageClickListener(sheetBinding.IvCrosstext, StateAction(sheetBinding, 1))

                val fileNameField = sheetBinding.etFilename
                fileNameField.addTextChangedListener(FilterTextWatcher(sheetBinding, 0))

                setImageClickListener(sheetBinding.IvCross, ResetClickListener(context, sheetBinding, sheet, 0))

                val passwordLabel = sheetBinding.tvPassword
                val passwordLayout = sheetBinding.constraintLayout7
                val checkboxRow = sheetBinding.llcheckBox
                // The password controls are hidden when isReadableArchive rejects the first item.
                if (!archiveFile) {
                    passwordLayout.visibility = View.GONE
                    passwordLabel.visibility = View.GONE
                    checkboxRow.visibility = View.GONE
                }
                // The 7z and rar extensions show the password controls again even if the
                // readability check failed, with a hint that the password may be skipped; the
                // comparison is case-sensitive, so "RAR" does not match.
                if (type == "7z" || type == "rar") {
                    passwordLayout.visibility = View.VISIBLE
                    passwordLabel.visibility = View.VISIBLE
                    checkboxRow.visibility = View.VISIBLE
                    sheetBinding.passwordField.hint = context.getString(R.string.skip_if_no_password_str)
                }
                // One more extension is stripped for the suggested output name, so "backup.tar.gz"
                // is offered as "backup".
                fileNameField.setText(baseName.substringBeforeLast('.', baseName))
                fileNameField.setSelection(fileNameField.text.toString().length)

                setImageClickListener(checkboxRow, StateAction(sheetBinding, 2))

                // ConfirmExtractAction receives the archiveFile result computed above, together
                // with the items and the sheet.
                setImageClickListener(
                    sheetBinding.btnConform,
                    ConfirmExtractAction(sheetBinding, file, archiveFile, context, callback, sheet)
                )
            }
        }
    }

/**
 * Hides the password options when [hideOptions] is true, shows them otherwise.
 */
fun setCompressionState(binding: CompressFileBottomSheetBinding, hideOptions: Boolean) {
    // Toggles the same three views as setCheckBoxesVisible, but leaves the password switch and its
    // label as they are.
    val passwordField = binding.etPassword
    val checkBoxRow = binding.llCheckBox
    val passwordLayout = binding.constraintLayout7
    if (hideOptions) {
        ViewUtils.setVisible(passwordLayout, false)
        ViewUtils.setVisible(checkBoxRow, false)
        ViewUtils.setVisible(passwordField, false)
    } else {
        ViewUtils.setVisible(passwordLayout, true)
        ViewUtils.setVisible(checkBoxRow, true)
        ViewUtils.setVisible(passwordField, true)
    }
}
