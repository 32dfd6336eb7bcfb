package app.media

import app.archive.CallbackAdapter
import app.function.OneArgFunction
import app.media.events.ActionCallback
import app.media.util.ViewUtils
import app.ui.binding.ActivityAnalyzeTabBinding
import app.ui.binding.ActivityBinding
import app.ui.binding.AlbumFragmentBinding
import app.ui.binding.BottomMenuBinding
import app.ui.binding.ListScreenBinding
import databinding.ActivityUsbAndSdCardBinding
import ui.base.BaseActivity
import app.ui.binding.MediaFragmentBinding
import ui.base.BaseFragment
import util.bindActionButtons
import androidx.lifecycle.lifecycleScope
import app.actions.DeleteResultCollector
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import app.ui.binding.CompressLoadingBottomSheetBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Selection bar of the media tabs (the count reaches the toolbar through the view model's events):
 * the tab's bottom menu acts on the selected items, and the chosen action (DeleteItems,
 * RenameItem, CompressItems, ShareItems) goes to onAction.
 */
fun ViewUtils.updateSelection(fragment: BaseFragment<*>, count: Int, items: List<Any?>,
        onAction: (ActionCallback) -> Unit) {
    val activity = fragment.requireActivity()
    val bottomMenu = when (val binding = fragment.binding) {
        is AlbumFragmentBinding -> binding.bottomMenu
        else -> (binding as MediaFragmentBinding).bottomMenu
    }
    bindActionButtons(bottomMenu, activity.supportFragmentManager, activity, items, count > 0,
        fragment.viewLifecycleOwner, CallbackAdapter(2, OneArgFunction { onAction(it as ActionCallback) }))
}

/**
 * Compress from the image or video tab: the compress-loading sheet (not cancelable) shows while the files are
 * compressed on the IO dispatcher; DeleteResultCollector ends the sheet (13: image tab, 14: video tab).
 */
fun ViewUtils.showCompressSheet(fragment: BaseFragment<*>, files: List<File>, options: CompressFileData?) {
    val compressOptions = options ?: return
    val sheet = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>()
    sheet.setBinding(CompressLoadingBottomSheetBinding.inflate(fragment.layoutInflater), false,
        R.style.CustomBottomSheetDialogTheme)
    sheet.show(fragment.requireActivity().supportFragmentManager, "CustomBottomSheet")
    val (viewModel, collector) = if (fragment is MediaPickerFragment2) {
        fragment.settingsViewModel to DeleteResultCollector(fragment, 13, sheet)
    } else {
        (fragment as MediaListFragment).imagesViewModel to DeleteResultCollector(sheet, 14, fragment)
    }
    fragment.lifecycleScope.launch(Dispatchers.IO) { viewModel.compressFiles(files, compressOptions).collect(collector) }
}

/**
 * The duplicate-names sheet's answer on a media tab: the files left after the user's pick are compressed with
 * the chosen options. switchId names the tab: 10 albums, 13 video folders, else the image or video tab.
 */
class DuplicatesCompressListener(private val owner: Any, private val switchId: Int,
        private val compressOptions: CompressFileData?) : OneArgFunction {
    override fun invoke(arg1: Any?): Any {
        val files = (arg1 as List<*>).map { it as File }
        when (switchId) {
            10 -> (owner as MediaFragment).showCompressLoading(files, compressOptions)
            13 -> (owner as MediaPickerFragment).compressFiles(files, compressOptions)
            else -> ViewUtils.showCompressSheet(owner as BaseFragment<*>, files, compressOptions)
        }
        return Unit
    }
}

/**
 * Selection bar of a list screen (storage browser, album contents, audio/archive/APK lists, USB
 * drive): the screen's bottom menu acts on the selected items, and the chosen action goes to
 * onAction.
 */
fun ViewUtils.updateSelectionBar(activity: BaseActivity<*>, count: Int, items: List<Any?>, onAction: (Any?) -> Unit) {
    val bottomMenu = when (val binding = activity.binding) {
        is ActivityAnalyzeTabBinding -> binding.bottomMenu
        is ListScreenBinding -> binding.toolbar
        is ActivityUsbAndSdCardBinding -> BottomMenuBinding.bind(binding.cLBottomMenu)
        else -> (binding as ActivityBinding).bottomOptions
    }
    bindActionButtons(bottomMenu, activity.supportFragmentManager, activity, items, count > 0, activity,
        CallbackAdapter(2, OneArgFunction { onAction(it) }))
}
