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
import com.google.android.gms.internal.ads.at
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import compat.ContextColors
import compat.StorageConstants
import app.archive2.CompressFileData
import consentui.FormLoadedListener
import databinding.ActivityAudioCompressBinding
import databinding.ActivityDocumentBinding
import app.ui.binding.ActivityImageBinding as ActivityImagesAndVideoBinding
import databinding.ActivityUsbAndSdCardBinding
import app.ui.binding.BottomMenuBinding
import app.ui.binding.CompressFileBottomSheetBinding
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.DeleteBottomSheetBinding
import app.ui.binding.ExtractFileBinding as ExtractBottomSheetBinding
import app.ui.binding.RenameBottomSheetBinding
import app.ui.binding.SuccessBottomSheetBinding
import device.DeviceInfo
import dialogs.ConfirmClickAction
import dialogs.RenameConfirmAction
import documentsdata.MDocumentFile
import app.model.FileModel
import app.files.AppState
import app.files.BindingToggleListener
import app.files.ClearFieldAction
import app.files.ClearTextOnClick
import app.files.ClickHandler
import app.files.CompressTypeClickListener
import files.ConfirmCompressAction
import files.ConfirmExtractAction
import app.files.ConsentCallback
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
import form.FormFactory
import images.ImageFolder
import images.ImageMetaData
import listeners.ConsentErrorCallback
import app.dispatch.LambdaDispatcher
import app.callbacks.ActionCallback
import shared.ConsentLoadTask
import state.DeviceState
import app.documents2.BottomSheetSetup
import app.documents2.DocumentFilterCollector
import text.FileExtensions
import text.StringUtils
import vedios.VideoFolder
import vedios.VideoMetaData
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

fun isArchiveFile(item: Any?): Boolean {
            val archiveFormats = arrayOf("zip", "rar", "tar", "7z")
            val extension = when (item) {
                is File -> FileExtensions.extensionOf(item).lowercase()
                is FileModel -> FileExtensions.extensionOf(item.file).lowercase()
                else -> ""
            }
            return archiveFormats.any { StringUtils.contains(it, extension) }
        }

fun loadConsentForm(activity: Activity, callback: ConsentCallback) {
    // When ads can already be requested, the callback gets null at once and no form is loaded.
    if ((ConsentComponent.get(activity).consentInfo.get() as ConsentInfo).canRequestAds()) {
        callback.onConsentResult(null)
        return
    }

    val formLoader = ConsentComponent.get(activity).formLoader.get() as FormLoader
    MainThreadUtil.ensure()

    val loadedListener = FormLoadedListener(activity, callback)
    val callbackProxy = ConsentErrorCallback(callback, 10)
    MainThreadUtil.ensure()

    val form = formLoader.formReference.get() as FormData?
    if (form == null) {
        // With no form, the error goes through callbackProxy and nothing is shown.
        val errorParams = ConsentRequestError(3, "No available form can be built.")
        callbackProxy.onError(errorParams.build())
    } else {
        val component = (formLoader.provider.get() as FormComponentFactory).component
        val contextProvider = component.contextProvider as ComponentProvider
        val contextFactory = ConsentProvider.create(ComponentFactory(contextProvider, 1))
        val formFactory = FormFactory(form, 2)
        val presenterProvider = DelegateProvider()
        val settingsProvider = component.settingsProvider as ComponentProvider
        val storageProvider = component.storageProvider as ComponentProvider
        val executorProvider = component.executorProvider as ComponentProvider
        val consentPayload = ConsentPayload(
            contextProvider,
            contextFactory,
            settingsProvider,
            storageProvider,
            presenterProvider,
            executorProvider
        )
        val request = ConsentRequest(contextFactory, consentPayload)
        val handlerProvider = component.handlerProvider as ComponentProvider
        val loadTask = ConsentProvider.create(ConsentLoadTask(
            contextProvider,
            handlerProvider,
            contextFactory,
            executorProvider,
            formFactory,
            request
        ))

        // The delegate may be set only once, and a second assignment is rejected.
        if (presenterProvider.delegate != null) {
            throw IllegalStateException()
        }

        presenterProvider.delegate = loadTask
        (presenterProvider.get() as ConsentFormPresenter).show(loadedListener, callbackProxy)
    }
}

fun UsbAndSDCard.refreshIfNeeded() {
            // The flag is cleared first, so the list is cleared and reloaded only once each time
            // it is set.
            if (AppState.isAdsEnabled) {
                AppState.isAdsEnabled = false
                val dataList = items
                dataList.clear()
                ViewUtils.notifyChanged(this, dataList.size, dataList, DeviceState.DEFAULT)

                val bottomMenu = (binding as ActivityUsbAndSdCardBinding).cLBottomMenu
                ViewUtils.setVisible(bottomMenu, false)
                adapter.notifyDataSetChanged()
                viewModel.refresh()
            }
        }

fun DocumentActivity.hideSearchBar(context: Context) {
            // Nothing changes unless search mode is active.
            if (isSearchMode) {
                val toolbar = (binding as ActivityDocumentBinding).toolbar
                (toolbar.moreImage as ImageView).visibility = View.VISIBLE
                toolbar.arrowImage.visibility = View.VISIBLE
                toolbar.detailText.visibility = View.VISIBLE
                (toolbar.animation as SearchView).visibility = View.GONE
                isSearchMode = false
                (toolbar.moreImage as ImageView).tag = "search"
                (toolbar.moreImage as ImageView).setImageDrawable(getDrawable(R.drawable.ic_search))
                setTabsEnabled(true)
                runDelayed(100L, LambdaDispatcher(toolbar, context))
            }
        }

fun ImagesAndVideoActivity.hideImageSearch(context: Context) {
    val toolbar = (binding as ActivityImagesAndVideoBinding).toolbar
    (toolbar.imageSearchView as SearchView).visibility = View.GONE
    if (!isImageMode) toolbar.modeIcon.visibility = View.GONE
    toolbar.titleText.visibility = View.VISIBLE
    (binding as ActivityImagesAndVideoBinding).toolbar.backIcon.visibility = View.VISIBLE

    val appToolbar = toolbar.imageSearchView as SearchView
    closeSearch(appToolbar, context)
    isSearching = false
    setSearchEnabled(true)
}

fun AudioCompressAndAPKFilesActivity.hideSearch(context: Context) {
    if (!searchVisible) return
    val toolbar = (binding as ActivityAudioCompressBinding).toolbar
    toolbar.searchIcon.visibility = View.VISIBLE
    toolbar.titleText.visibility = View.VISIBLE
    // The sort icon is restored only for the compress category.
    if (getType() == FileCategory.COMPRESS) toolbar.sortIcon.visibility =
        View.VISIBLE
    searchVisible = false
    val search = toolbar.searchView
    search.visibility = View.GONE
    runDelayed(200L, LambdaDispatcher(toolbar, 10, this))
    search.t(true)
    val icon = getDrawable(R.drawable.ic_search)
    toolbar.searchIcon.setImageDrawable(icon)
    applyStorageType(listState)
    val menuIcon = (binding as ActivityAudioCompressBinding).toolbar.ivMenu
    ViewUtils.setVisible(menuIcon, true)
}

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
        // Example: segments "Storage" and "DCIM" become "Storage > DCIM".
        val path = titleStack.toList().joinToString(",")
        val pathLabel: String = StringUtils.replace(path, ",", " > ")
        (binding as ActivityUsbAndSdCardBinding).pathText.text = pathLabel
    }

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
            // An empty message creates the toast but never shows it.
            if (message.isNotEmpty()) {
                show()
            }

            if (this@showCustomToast is LifecycleOwner) {
                this@showCustomToast.lifecycle.addObserver(ToastCanceler(this))
            }
        }
    } catch (e: Exception) {
        // Failures while showing the toast are ignored
    }
}

fun DocumentActivity.showSuccessBottomSheet() {
    // The binding is created through a static method named "a" looked up by reflection. Renaming
    // or removing it fails only at runtime.
    val sheetBinding = SuccessBottomSheetBinding::class.java
        .getMethod("a", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(this)) as SuccessBottomSheetBinding
    val bottomSheetFragment = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
    bottomSheetFragment.binding = sheetBinding
    bottomSheetFragment.cancelable = true
    bottomSheetFragment.setStyle(R.style.CustomBottomSheetDialogTheme)

    lifecycleScope.launch(Dispatchers.Main) {
        BottomSheetSetup(bottomSheetFragment, this@showSuccessBottomSheet).run()
    }
}

fun hasStoragePermission(context: Context): Boolean {
        // From API 30, only all-files access counts. Below that, both read and write must be
        // granted.
        val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        return when (permissionList) {
            is Boolean -> permissionList
            is List<*> -> permissionList.all {
                StorageConstants.checkSelfPermission(
                        context,
                        it as String
                    ) == PackageManager.PERMISSION_GRANTED
            }
            else -> false
        }
    }

fun bindActionButtons(
        menuBinding: BottomMenuBinding,
        fragmentManager: androidx.fragment.app.a1_2?,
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
                selectedText.visibility = View.INVISIBLE
            }

            with(menuBinding) {
                if (data.isEmpty()) content.visibility = View.GONE else {
                    content.visibility = View.VISIBLE
                    val total = data.size

                    // Rename is offered only for a single selection, and extract only when that
                    // one item is an archive.
                    if (total > 1) {
                        ivCompress.setImageDrawable(context.getDrawable(R.drawable.ic_menu_compress))
                        ivRename.setImageDrawable(context.getDrawable(R.drawable.ic_rename_disable))
                        ivRename.visibility = View.GONE
                        renameText.visibility = View.GONE
                        renameText.setTextColor(ContextColors.get(context, R.color.dark_gray))
                    } else {
                        ivCompress.setImageDrawable(context.getDrawable(R.drawable.ic_menu_compress))
                        ivRename.setImageDrawable(context.getDrawable(R.drawable.ic_menu_rename))
                        ivRename.visibility = View.VISIBLE
                        renameText.visibility = View.VISIBLE
                        renameText.setTextColor(ContextColors.get(context, R.color.black))
                    }

                    ivShare.setImageDrawable(context.getDrawable(R.drawable.ic_menu_share))
                    val enabledColor = ContextColors.get(context, R.color.black)
                    shareText.setTextColor(enabledColor)

                    if (data.size == 1 && isArchiveFile(data[0])) {
                        extractText.visibility = View.VISIBLE
                        ivExtract.visibility = View.VISIBLE
                        ivExtract.setImageDrawable(context.getDrawable(R.drawable.enable_extracted))
                        extractText.setTextColor(ContextColors.get(context, R.color.black))
                    } else {
                        val disabledColor = ContextColors.get(context, R.color.dark_gray)
                        extractText.visibility = View.GONE
                        ivExtract.visibility = View.GONE
                        extractText.setTextColor(disabledColor)
                        ivExtract.setImageDrawable(context.getDrawable(R.drawable.ic_extract_disable))
                    }
                    ivDelete.setImageDrawable(context.getDrawable(R.drawable.ic_menu_delete))
                }
            }

            // Listeners are attached even when data is empty. Rename and delete share
            // ClickHandler, and compress and extract share FabClickHandler. The trailing number
            // picks the action.
            setClickListener(menuBinding.ivRename, ClickHandler(data, context, fragmentManager, callback, 0))
            setClickListener(menuBinding.ivDelete, ClickHandler(data, context, fragmentManager, callback, 1))
            setClickListener(menuBinding.ivCompress, FabClickHandler(context, lifecycleOwner, data, fragmentManager, callback, 0))
            setClickListener(menuBinding.ivExtract, FabClickHandler(context, lifecycleOwner, data, fragmentManager, callback, 1))
            setClickListener(menuBinding.ivShare, ActionCallback(data, context, callback))

        }

fun EditText.setPasswordMasked(masked: Boolean) {
    this.run {
        val currentTypeface = typeface
        val currentTextSize = textSize
        val selection = selectionStart
        if (masked) {
            // Changing inputType can reset the typeface and cursor, so typeface, size and
            // selection are saved and restored around it. textSize is in pixels, hence
            // COMPLEX_UNIT_PX.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            inputType = InputType.TYPE_CLASS_TEXT
        }
        typeface = currentTypeface
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
        setSelection(selection)
    }
}

fun CompressFileBottomSheetBinding.setCheckBoxesVisible(visible: Boolean) {
    // The switch and its label are always shown, and only the option rows follow visible.
    switchPasswordProtection.visibility = View.VISIBLE
    tvPassword.visibility = View.VISIBLE
    val items = listOf(
        llcheckBox,
        constraintLayout7,
        etPassoword,
    )
    for (item in items) {
        item.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

fun DocumentActivity.showCompressBottomSheet(selectedItems: ArrayList<Any?>?, compressData: CompressFileData) {
    // The same reflective lookup is used here, so the same runtime-only failure applies.
    val sheetBinding = CompressLoadingBottomSheetBinding::class.java
        .getMethod("a", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(this)) as CompressLoadingBottomSheetBinding
    val bottomSheetFragment = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>().apply {
        binding = sheetBinding
        cancelable = false
        setStyle(R.style.CustomBottomSheetDialogTheme)
    }
    bottomSheetFragment.show(supportFragmentManager, "CustomBottomSheet")
    // The collector runs on the IO dispatcher after the sheet is shown.
    lifecycleScope.launch(Dispatchers.IO) {
        DocumentFilterCollector(
            this@showCompressBottomSheet,
            selectedItems,
            compressData,
            bottomSheetFragment
        ).run()
    }
}

fun selectArchiveType(binding: CompressFileBottomSheetBinding, type: Int, onTypeSelected: FieldSetterLambda) {
        val passwordSwitch = binding.switchPasswordProtection
        val radioRar = binding.radioRar
        val radio7Zip = binding.radio7Zip
        val radioTar = binding.radioTar
        val radioZip = binding.radioZip

        // Only types 1 to 4 are handled. Any other value changes nothing and does not invoke
        // onTypeSelected.
        when (type) {
            1 -> {
                // ZIP selected
                radioZip.isChecked = true
                radioTar.isChecked = false
                radio7Zip.isChecked = false
                radioRar.isChecked = false
                binding.setCheckBoxesVisible(passwordSwitch.isChecked)
                onTypeSelected.invoke(ArchiveType.ZIP)
            }
            2 -> {
                // 7z selected
                val passwordField = binding.etPassoword
                radioZip.isChecked = false
                radioTar.isChecked = false
                radio7Zip.isChecked = true
                radioRar.isChecked = false
                // Switching to 7z clears any password already typed.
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
                val passwordField = binding.etPassoword
                radioZip.isChecked = false
                radioTar.isChecked = true
                radio7Zip.isChecked = false
                radioRar.isChecked = false
                // TAR hides the password switch too. Choosing another type afterwards shows it
                // again through setCheckBoxesVisible.
                passwordField.setText("")

                val views = listOf(
                    binding.tvPassword,
                    passwordSwitch,
                    passwordField,
                    binding.llcheckBox,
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
    // The id is computed once. Because of @Synchronized, concurrent first calls do not compute it
    // twice.
    if (deviceId == null) {
        val resolver = contentResolver
        // A missing id and an emulator both use the same fixed salt, so all such devices get the
        // same id.
        val androidId: String? = if (resolver == null) null else Settings.Secure.getString(resolver, "android_id")
        val salt = if (androidId == null || DeviceInfo.isEmulator()) "emulator" else androidId
        var result = ""
        // MD5 lookup is retried up to three times
        for (i in 0 until 3) {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(salt.toByteArray(Charset.defaultCharset()))
                // BigInteger drops leading zero bytes, so %032X pads the MD5 back to 32 uppercase
                // hex digits.
                result = String.format("%032X", BigInteger(1, digest.digest()))
                break
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: ArithmeticException) {
                break
            }
        }
        deviceId = result
    }
    return deviceId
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
        if (sheetBinding is DeleteBottomSheetBinding) {
            val buttons = sheetBinding.bottomSheetButtons
            buttons.buttonAllow.text = context.getString(R.string.delete)
            setImageClickListener(buttons.buttonCancel, SheetClickAction(sheet, 7))
            setImageClickListener(buttons.buttonAllow, ConfirmClickAction(callback, file, context, sheet, 2))
        } else {
            var baseName = ""
            if (sheetBinding is RenameBottomSheetBinding) {
                setLayoutTouchListener(context, sheetBinding.layoutRenameFile)
                runDelayed(200L, ClearFieldAction(sheetBinding, context, 1))

                var sizeInBytes = 0L
                var fileName = ""
                var dateInMillis = 0L
                // Sizes are summed across items, and for File and FileModel the latest
                // modification time is kept. Folder items replace the name and drop its dots.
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
                            fileName = StringUtils.replace(item.folderName, ".", "")
                        }
                        is VideoFolder -> {
                            fileName = StringUtils.replace(item.folderName, ".", "")
                        }
                    }
                }

                val normalized = normalizeText(fileName)
                val renameEditText = sheetBinding.renameEditText
                // When normalizing leaves nothing, the raw name is shown instead.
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
                buttons.buttonAllow.text = context.getString(R.string.file_rename)
                setImageClickListener(buttons.buttonCancel, SheetClickAction(sheet, 8))
                setImageClickListener(buttons.buttonAllow, RenameConfirmAction(sheetBinding, context, callback, file, sheet))
            } else if (sheetBinding is CompressFileBottomSheetBinding) {
                // These Ref boxes let the listeners below read and update the same values after
                // this function returns.
                val archiveName = Ref.ObjectRef<String>()
                archiveName.element = ""
                val passwordState = kotlin.jvm.internal.t_2()
                val passwordText = Ref.ObjectRef<String>()
                passwordText.element = ""
                val selectedType = Ref.ObjectRef<ArchiveType>()
                selectedType.element = ArchiveType.ZIP

                setImageClickListener(sheetBinding.IvCross, ResetClickListener(context, sheetBinding, sheet, 1))

                val passwordField = sheetBinding.etPassoword
                passwordField.setPasswordMasked(true)
                setLayoutTouchListener(context, sheetBinding.layoutCompressLoading)

                val fileNameField = sheetBinding.etFilename
                fileNameField.addTextChangedListener(FilterTextWatcher(sheetBinding, 2))
                showKeyboardFor(context, fileNameField)

                // Password options start hidden. ZIP is then selected by default and stored into
                // selectedType.
                setCompressionState(sheetBinding, true)

                selectArchiveType(sheetBinding, 1, FieldSetterLambda(2, selectedType))
                sheetBinding.radioZip.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 0))
                sheetBinding.clearFileName.setOnClickListener(ClearTextOnClick(sheetBinding, 1))
                sheetBinding.radio7Zip.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 1))
                sheetBinding.radioTar.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 2))
                sheetBinding.radioRar.setOnClickListener(CompressTypeClickListener(sheetBinding, selectedType, 3))
                setImageClickListener(sheetBinding.llcheckBox, StateAction(sheetBinding, 0))
                passwordField.isEnabled = false
                sheetBinding.checkBox.isEnabled = false
                setCompressionState(sheetBinding, true)
                sheetBinding.switchPasswordProtection.setOnCheckedChangeListener(BindingToggleListener(sheetBinding, sheetBinding))
                setImageClickListener(
                    sheetBinding.conformCompress,
                    ConfirmCompressAction(archiveName, sheetBinding, context, selectedType, passwordState, passwordText, callback, file, sheet)
                )
            } else if (sheetBinding is ExtractBottomSheetBinding) {
                setLayoutTouchListener(context, sheetBinding.layoutCompressLoading)
                runDelayed(200L, ClearFieldAction(sheetBinding, context, 0))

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

                // file must not be empty, because this access is outside the try above.
                val firstFile = file[0]
                val type: String
                if (firstFile is File) {
                    val name = firstFile.name
                    type = StringUtils.substringAfterLast('.', name, "")
                    baseName = StringUtils.substringBeforeLast(name, name)
                } else if (firstFile is FileModel) {
                    val name = firstFile.file.name
                    type = StringUtils.substringAfterLast('.', name, "")
                    baseName = StringUtils.substringBeforeLast(name, name)
                } else {
                    type = ""
                }

                setImageClickListener(sheetBinding.IvCrosstext, StateAction(sheetBinding, 1))

                val fileNameField = sheetBinding.etFileName
                fileNameField.addTextChangedListener(FilterTextWatcher(sheetBinding, 0))

                setImageClickListener(sheetBinding.IvCross, ResetClickListener(context, sheetBinding, sheet, 0))

                val passwordLabel = sheetBinding.passwordLabel
                val passwordLayout = sheetBinding.passwordLayout
                val checkboxRow = sheetBinding.llcheckBox
                // Password rows are hidden for unreadable archives, but 7z and rar names show them
                // again.
                if (!archiveFile) {
                    passwordLayout.visibility = View.GONE
                    passwordLabel.visibility = View.GONE
                    checkboxRow.visibility = View.GONE
                }
                if (type == "7z" || type == "rar") {
                    passwordLayout.visibility = View.VISIBLE
                    passwordLabel.visibility = View.VISIBLE
                    checkboxRow.visibility = View.VISIBLE
                    sheetBinding.passwordField.hint = context.getString(R.string.skip_if_no_password_str)
                }
                fileNameField.setText(StringUtils.substringBeforeLast(baseName, baseName))
                fileNameField.setSelection(fileNameField.text.toString().length)

                setImageClickListener(checkboxRow, StateAction(sheetBinding, 2))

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
    val passwordField = binding.etPassoword
    val checkBoxRow = binding.llcheckBox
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
