package app.compress.tasks

import android.view.View
import android.widget.PopupWindow
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

/**
 * Handles click events for a PopupWindow option selection.
 *
 * @property activity The activity whose file list is filtered.
 * @property popupWindow The popup window
 * @property option The index of the clicked option.
 */
class SortOptionClickListener(
    private val activity: AudioCompressAndAPKFilesActivity,
    private val popupWindow: PopupWindow,
    private val option: Int
) : (View) -> Unit {

    /**
     * The option index and pendingCount differ for options 1 and 2: zip sets 2 and rar sets 1.
     * Every branch dismisses the popup after filtering.
     */
    override fun invoke(view: View) {
        when (option) {
            0 -> {
                activity.pendingCount = 0
                activity.onTypeChanged(activity.allFiles)
                popupWindow.dismiss()
            }

            1 -> {
                activity.pendingCount = 2
                activity.onTypeChanged(activity.zipFiles)
                popupWindow.dismiss()
            }

            2 -> {
                activity.pendingCount = 1
                activity.onTypeChanged(activity.rarFiles)
                popupWindow.dismiss()
            }

            3 -> {
                activity.pendingCount = 3
                activity.onTypeChanged(activity.tarFiles)
                popupWindow.dismiss()
            }

            else -> {
                activity.pendingCount = 4
                activity.onTypeChanged(activity.sevenZipFiles)
                popupWindow.dismiss()
            }
        }
    }
}
