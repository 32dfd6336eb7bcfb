/*
 * Shows the entries of an archive as a folder list: initViews picks a title from the output
 * directory, shows the empty view and loads the entries on an IO coroutine into a list adapter.
 * Each folder level shown is pushed onto folderStack with pushPath. navigateUp pops one level and
 * shows the one below it, and finishes the activity when only one level is left. The activity also
 * builds bottom sheets for entering a password and for reporting a successful extraction, and
 * after success it may schedule a rating prompt once.
 */
package com.syneza.zip_extractor.ui.activities.compress_files

import actions.OpenExtractedAction
import app.adapter.FolderLanguageAdapter
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import archive.ArchiveEntry
import archive.ArchiveItem
import ui.base.BaseActivity
import com.syneza.zipextractor.databinding.ActivityReadCompressFilesBinding
import app.ui.binding.EnterPasswordBinding as EnterPasswordBottomSheetBinding
import app.ui.binding.ExtractingBinding as ExtractingBottomSheetBinding
import app.ui.binding.RateUsDialogBinding
import app.callbacks.ActionCallback
import dialogs.PasswordToggleAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.click.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.BindingBottomSheetFragment
import app.archive.tasks.ActionLambda
import app.archive.tasks.CompressClickLambda
import app.archive.tasks.emptyStateCoroutine
import app.archive.tasks.loadArchiveCoroutine
import app.archive.tasks.ResultActionLambda
import app.archive.tasks.ResultCallbackLambda
import app.files.AppState
import app.files.ArchiveExtractor
import app.files.LoadingDialog
import app.files.isActionRatingDone
import app.files.isFirstRatingShow
import app.files.runDelayed
import app.files.setClickListener
import app.files.setFirstRatingShown
import app.archive2.FileViewModel
import java.io.File
import java.util.Stack
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ReadCompressFilesActivity : BaseActivity<ActivityReadCompressFilesBinding>(
    ActivityReadCompressFilesBinding::inflate
) {

    /**
     * Assigned in initViews before anything else touches it; navigateUp submits lists to it.
     */
    lateinit var adapter: FolderLanguageAdapter


    lateinit var archiveItemUtil: ArchiveExtractor
    var topLevelDirectoriesAndFiles: List<ArchiveEntry> = emptyList()
    lateinit var loadingLayer: LoadingDialog

    val viewModel: FileViewModel by viewModel()
    /**
     * One list of entries per visited level, with the top being the level on screen; the bottom
     * one is the level at which back finishes the activity.
     */
    val folderStack = Stack<List<ArchiveEntry>>()
    var currentFolderName: String? = null
    @get:JvmName("currentDirectoryValue")
    var currentDirectory: File? = null

    var initialLoad = true
    override fun initViews() {
        adapter = FolderLanguageAdapter(com.google.firebase.remoteconfig.internal.b_2(this, 2), 0)
        binding.rvFiles.adapter = adapter
        // The title is worked out only once; if the output directory sits directly under cacheDir,
        // AppState.currentPath is used instead of the directory's own name. When both sources are
        // null, the !! below throws.
        if (currentFolderName == null) {
            currentFolderName = if (getCurrentDirectory()?.parentFile == cacheDir) {
                AppState.currentPath
            } else {
                getCurrentDirectory()?.name
            }
        }
        var folderName = currentFolderName!!
        // Names longer than 22 characters are cut to 22 and given "..", so a 30-character name is
        // shown as 24 characters.
        if (folderName.length > 22) {
            folderName = folderName.substring(0, 22) + ".."
        }
        binding.tvTitle.text = folderName
        binding.ivBack.setClickListener(ResultCallbackLambda(this, 2))
        binding.done.setOnClickListener(ClickDispatcher(this, 6))
        setEmptyViewVisible(true)
        loadingLayer = LoadingDialog(this@ReadCompressFilesActivity)
        // The empty view and loading dialog are prepared before the coroutine starts, so the
        // loader can hide or use them.
        lifecycleScope.launch(Dispatchers.IO) { loadArchiveCoroutine(this@ReadCompressFilesActivity) }
    }

    fun setEmptyViewVisible(show: Boolean) {
        binding.emptyView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only the disabled branch changes the button text, to the rate_us string; the enabled branch
     * changes state and tint only.
     */
    fun setExtractButtonEnabled(common: RateUsDialogBinding, enabled: Boolean) {
        if (enabled) {
            common.selectButton.isEnabled = true
            common.selectButton.isClickable = true
            common.selectButton.backgroundTintList =
                resources.getColorStateList(R.color.primary_color, null)
        } else {
            common.selectButton.isEnabled = false
            common.selectButton.isClickable = false
            common.tvButtonText.text = resources.getString(R.string.rate_us)
            common.selectButton.backgroundTintList =
                resources.getColorStateList(R.color.disable_button_color, null)
        }
    }

    /**
     * Reads AppState.outputDirectory once and caches it; while that value is null, each call reads
     * it again.
     */
    fun getCurrentDirectory(): File? {
        if (currentDirectory == null) {
            // fetching compress output path
            currentDirectory = AppState.outputDirectory
        }
        return currentDirectory
    }

    override fun handleBackPressed() {
        navigateUp()
    }

    /**
     * With two or more levels, the top is popped and the new top is shown if it has entries. If
     * that list is empty, the level is still popped but the screen keeps its current list. For
     * example, stack [root, sub] becomes [root] and root is shown. With one level or none, the
     * activity finishes.
     */
    fun navigateUp() {
        val stack = folderStack
        if (stack.size > 1) {
            if (stack.isNotEmpty()) stack.pop()
            val previous = if (stack.isNotEmpty()) stack.peek() else null
            if (previous!!.isNotEmpty()) {
                adapter.submitList(previous)
                setProgressVisible(false)
            }
        } else {
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Pushes the list unless an equal one is already on the stack
        fun pushPath(stack: Stack<List<ArchiveEntry>>, files: List<ArchiveEntry>) {
            // The comparison uses List equality, element by element, so a separate list holding
            // the same entries in the same order counts as already present, wherever it sits in
            // the stack.
            if (stack.isEmpty() || stack.all { it != files }) {
                stack.push(files)
            }
        }
    }

    fun setProgressVisible(show: Boolean) {
        binding.progressLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds the sheet and wires its buttons but does not show it; the caller must show the
     * returned fragment. The null-asserted binding relies on setBinding having stored the inflated
     * binding.
     */
    fun showEnterPasswordSheet(archiveItem: ArchiveItem?): BindingBottomSheetFragment<EnterPasswordBottomSheetBinding> {
        val enterPasswordBinding = EnterPasswordBottomSheetBinding.inflate(LayoutInflater.from(this))
        val passwordSheet = BindingBottomSheetFragment<EnterPasswordBottomSheetBinding>()
        passwordSheet.setBinding(
            enterPasswordBinding,
            true,
            R.style.CustomBottomSheetDialogTheme
        )
        val binding = passwordSheet.binding!!
        binding.icCross.setClickListener { ActionCallback(binding, this, passwordSheet, 6)(it) }
        binding.llcheckBox.setClickListener(PasswordToggleAction(binding, 5))
        binding.conformExtract.setClickListener {
            CompressClickLambda(this, archiveItem, binding, passwordSheet, 0)()
        }
        return passwordSheet
    }

    fun showSuccessSheet() {
        val zipBinding = ExtractingBottomSheetBinding.inflate(LayoutInflater.from(this))
        val sheet = BindingBottomSheetFragment<ExtractingBottomSheetBinding>()
        sheet.setBinding(zipBinding, true, R.style.CustomBottomSheetDialogTheme)
        val binding = sheet.binding!!
        // Inside run, this refers to successButtons, so the activity has to be named with its
        // label for the open action.
        binding.successButtons.run {
            allowButton.text = getString(R.string.open)
            allowButton.setClickListener(OpenExtractedAction(sheet, 4, this@ReadCompressFilesActivity))
            cancelButton.setClickListener { ActionLambda(sheet, 0)() }
        }
        sheet.show(supportFragmentManager, "SuccessBottomSheet")
    }

    /**
     * The success sheet always appears. The rating prompt is scheduled only when rating is not
     * done and isFirstRatingShow holds. The flag is marked before the 150 ms delay, so a second
     * result cannot schedule the prompt again.
     */
    fun handleExtractionResult() {
        showSuccessSheet()
        if (!isActionRatingDone() && isFirstRatingShow(
            )
        ) {
            setFirstRatingShown()
            runDelayed(150L, ResultActionLambda(this, true, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses its own Main scope because lifecycleScope is cancelled once the activity is
        // destroyed, so a launch there would not run.
        CoroutineScope(Dispatchers.Main).launch { emptyStateCoroutine(this@ReadCompressFilesActivity) }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
