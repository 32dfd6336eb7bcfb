/*
 * Builds an ActivityImageBinding from the activity_image layout by inflating it and pulling out
 * each required child view. Every lookup goes through the find helper at the end, which throws a
 * NullPointerException naming the missing resource. A layout edit that drops or renames an ID
 * therefore fails here, at inflation. The header views are read from the imageHeader child and
 * packed into a RecentItemBinding, which then fills one slot of the outer binding.
 */
package app.imagegallery

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ActivityImageBinding
import app.ui.binding.RecentItemBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ActivityImageBindingInflater : Function1<LayoutInflater, ActivityImageBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityImageBinding {
        // No parent is given, so the root comes back unattached to any view group.
        val root = inflater.inflate(R.layout.activity_image, null, false)
        val adLoading = root.find<ConstraintLayout>(R.id.ad_loading)
        // Barrier, content_view, progress and tv_txt_ad_loading are looked up only so that a
        // missing view throws. Their results are not kept in the binding.
        root.find<Barrier>(R.id.barrier)
        root.find<ConstraintLayout>(R.id.content_view)
        val flAd = root.find<FrameLayout>(R.id.fl_ad)
        val recentItem = root.find<View>(R.id.imageHeader)
        // These lookups search inside the header view, not the whole root, so these IDs must sit
        // inside the header's own layout.
        val chnageLayout = recentItem.find<ImageView>(R.id.chnageLayout)
        val imageSearchView = recentItem.find<SearchView>(R.id.image_search_view)
        val ivInfo = recentItem.find<ImageView>(R.id.iv_info)
        val ivMenu = recentItem.find<ImageView>(R.id.iv_menu)
        val ivSearch = recentItem.find<ImageView>(R.id.ivSearch)
        val ivback = recentItem.find<ImageView>(R.id.ivback)
        val selectAllButton = recentItem.find<ImageView>(R.id.selectAllButton)
        val tvName = recentItem.find<TextView>(R.id.tvName)
        // The header root must be a ConstraintLayout or this cast throws. The same object fills
        // both the first and the last RecentItemBinding argument.
        val recentItemRoot = recentItem as ConstraintLayout
        val imageHeader = RecentItemBinding(
            recentItemRoot,
            chnageLayout,
            imageSearchView,
            ivInfo,
            ivMenu,
            ivSearch,
            ivback,
            selectAllButton,
            tvName,
            recentItemRoot
        )
        root.find<ProgressBar>(R.id.progress)
        val progressbar = root.find<ProgressBar>(R.id.progressbar)
        val tabLayout = root.find<TabLayout>(R.id.tab_layout)
        root.find<TextView>(R.id.tv_txt_ad_loading)
        val viewPagerMedia = root.find<ViewPager2>(R.id.view_pager_media)
        // The root must also be a ConstraintLayout. loading_view, fab and layout_permission are
        // looked up inline while the binding is built.
        return ActivityImageBinding(
            root as ConstraintLayout,
            adLoading,
            flAd,
            imageHeader,
            progressbar,
            tabLayout,
            viewPagerMedia,
            root.find<View>(R.id.loading_view),
            root.find<FloatingActionButton>(R.id.fab),
            root.find<View>(R.id.layout_permission)
        )
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state between calls. Being a
         * Function1, it can be passed wherever a (LayoutInflater) -> ActivityImageBinding is
         * expected.
         */
        val INFLATER = ActivityImageBindingInflater()
    }
}

// Looks up a required child view and fails with its resource name when it is missing.
private inline fun <reified T : View> View.find(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
