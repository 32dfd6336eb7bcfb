package ui.usbsdcard

import android.view.View
import app.model.UsbFileModelClass
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import util.updateEmptyView

class UsbAndSdcardBackListener(
    private val activity: UsbAndSDCard,
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.onBackPressed()
    }
}

class UsbAndSdcardCurrentListListener(
    private val activity: UsbAndSDCard,
) : (List<UsbFileModelClass>) -> Unit {
    /**
     * Submits to the existing adapter only when the view model's list is non-empty. Otherwise the
     * adapter is rebuilt. The empty view is updated in both cases.
     */
    override fun invoke(p1: List<UsbFileModelClass>) {
        val listData = if (activity.adapter != null) activity.viewModel.itemsLiveData.value else null
        val hasData = listData != null && listData.size > 0
        if (hasData) {
            activity.adapter.submitList(p1, Runnable {
                activity.adapter.notifyDataSetChanged()
            })
        } else {
            activity.setupAdapter()
        }
        activity.updateEmptyView(p1.toMutableList())
    }
}
