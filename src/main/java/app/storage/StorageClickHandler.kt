/*
 * Handles clicks on the storage toolbar, with kind choosing the action: 0 switches between grid
 * and list layout, 1 opens search, and any other value toggles select all. The secondary
 * constructor fixes kind at 0. invoke lets the same object act as a one-argument function that
 * forwards to onClick.
 */
package app.storage

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import app.files.setupSearchView
import app.files.TinyDbProvider
import app.function.OneArgFunction
import app.media.util.ViewUtils
import app.ui.binding.StorageToolbarBinding
import app.ui.binding.ActivityAnalyzeTabBinding
import app.util2.AppUtils
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlin.jvm.internal.Lambda
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class StorageClickHandler(val binding: StorageToolbarBinding, val activity: InternalStorageActivity, val kind: Int) : Lambda<Any>(1), OneArgFunction {
    constructor(activity: InternalStorageActivity, binding: StorageToolbarBinding):this(binding,activity,0)

    fun onClick(view: View) {
        when(kind) {
            0 -> {
                // The flag is flipped first, and the icon then shows the mode the next click
                // switches to. For example, moving to grid shows the list icon and gives type 0.
                activity.gridLayout = !activity.gridLayout
                val layoutManagerType = if (activity.gridLayout) {
                    (binding.storageGrid as ImageView).setImageResource(R.drawable.ic_list_view)
                    0
                }else{
                    (binding.storageGrid as ImageView).setImageResource(R.drawable.ic_grid_view)
                    1
                }
                activity.toggleLayoutManager()
                // The type is saved under "LayoutManagerType" and set on the adapter, and a full
                // notifyDataSetChanged redraws every row with the new view type.
                TinyDbProvider.create(activity).putInt("LayoutManagerType", layoutManagerType)
                val adapter = activity.contentAdapter
                if (adapter != null) {
                    adapter.viewType = layoutManagerType
                }
                adapter?.notifyDataSetChanged()
            }

            1 -> {
                (binding.storageMenu as ImageView).visibility = View.GONE
                binding.tvStorage.visibility = View.GONE
                (binding.storageSearch as ImageView).visibility = View.GONE
                (binding.storageGrid as ImageView).visibility = View.GONE
                (binding.ivMenu as ImageView).visibility = View.GONE
                val searchView = binding.searchView as SearchView
                searchView.visibility = View.VISIBLE
                activity.searchVisible = true

                ViewUtils.setVisible((activity.getBinding() as ActivityAnalyzeTabBinding).addressStorageText,false)
                ViewUtils.setVisible((activity.getBinding() as ActivityAnalyzeTabBinding).addressMobileIcon,false)
                searchView.setupSearchView(activity)
            }
            else->{
                // Only the exact tag "selectall" selects everything; any other tag, including
                // null, clears the selection.
                if ((binding.selectAllButton as ImageView).tag == "selectall") {
                    AppUtils.setSelectAllIcon(activity, true)
                    AppUtils.setAllSelected(activity, true)
                } else {
                    AppUtils.setSelectAllIcon(activity, false)
                    AppUtils.setAllSelected(activity, false)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        // p1 must be a View, and returning Unit meets invoke's Any result type.
        onClick(p1 as View)
        return Unit
    }
}
