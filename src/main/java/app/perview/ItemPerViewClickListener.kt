package app.perview

import app.extract.FileDetailsDialog
import app.files.AppState
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

/**
 * Kind 0: the back arrow (the back handler). Kind 1: the info button, details of the page shown.
 * Kind 2: a video picked in the playlist dialog (its position), shown in the pager.
 */
class ItemPerViewClickListener(private val activity: ItemPerViewActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> activity.handleBackPressed()
            1 -> {
                val page = activity.binding.viewPager.currentItem
                val item: Any = if (activity.isImage) AppState.filesList[page] else AppState.selectedFiles[page]
                val details = FileDetailsDialog()
                details.context = activity
                details.selectedItems = listOf(item)
                details.files = ArrayList()
                details.fragmentManager = activity.supportFragmentManager
                details.showDetailsDialog()
            }
            else -> activity.binding.viewPager.setCurrentItem(value as Int, false)
        }
    }
}
