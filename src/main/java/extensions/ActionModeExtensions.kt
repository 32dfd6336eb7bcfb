package extensions

import android.view.View
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import common.ActionModeState

/** Ends the USB screen's selection mode: no row stays checked and the selection's bottom menu hides. */
fun finishActionMode(activity: UsbAndSDCard) {
    ActionModeState.isActive = false
    if (activity.viewModel.itemsLiveData.value != null) activity.viewModel.clearSelection()
    activity.binding.cLBottomMenu.visibility = View.GONE
    activity.adapter.notifyDataSetChanged()
}
