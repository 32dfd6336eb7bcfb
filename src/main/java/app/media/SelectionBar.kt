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
