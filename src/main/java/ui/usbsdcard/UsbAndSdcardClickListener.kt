/*
 * Toolbar listeners for UsbAndSDCard. The click listener flips layoutManagerType between 0 and 1,
 * shows the icon for the other mode, and rebuilds the layout manager. It then saves the value
 * under LayoutManagerType and gives it to the adapter before a full redraw. The search listener
 * hides the four toolbar items and shows a configured search view.
 */
package ui.usbsdcard

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import app.files.setupSearchView
import app.ui.binding.StorageToolbarBinding
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import com.hm.admanagerx.utility.TinyDB
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class UsbAndSdcardClickListener(
    private val activity: UsbAndSDCard,
    private val binding: StorageToolbarBinding,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Example: type 0 shows ic_grid_view and becomes 1; any value other than 0, including 1,
        // becomes 0 and shows ic_list_view.
        if (activity.layoutManagerType == 0)
        {
            (binding.storageGrid as ImageView).setImageResource(R.drawable.ic_grid_view)
            activity.layoutManagerType = 1
        }
        else
        {
            (binding.storageGrid as ImageView).setImageResource(R.drawable.ic_list_view)
            activity.layoutManagerType = 0
        }
        // setupLayoutManager is called only after the new type is stored on the activity.
        activity.setupLayoutManager()
        TinyDB.getInstance(activity).putInt("LayoutManagerType", activity.layoutManagerType)
        // The adapter gets the same value as the activity and the saved setting, then redraws all
        // rows.
        activity.adapter.type = activity.layoutManagerType
        activity.adapter.notifyDataSetChanged()
    }
}

class UsbAndSdcardSearchListener(
    private val binding: StorageToolbarBinding,
    private val activity: UsbAndSDCard,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        binding.storageMenu.visibility = View.GONE
        binding.tvStorage.visibility = View.GONE
        binding.storageSearch.visibility = View.GONE
        binding.storageGrid.visibility = View.GONE
        binding.searchView.visibility = View.VISIBLE
        (binding.searchView as SearchView).setupSearchView(activity)
    }
}
