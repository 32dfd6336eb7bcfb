/*
 * Builds the home screen's view binding by hand from the inflated fragment_home layout. Each view
 * is looked up in a fixed order, and the first one not found stops the build with an exception.
 * Included sub-layouts are wrapped in their own binding types. The collected views are then passed
 * in order to the FragmentHomeBinding constructor. One shared instance is kept in the companion
 * object for callers to invoke.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.BottomMenuBinding
import app.ui.binding.ExplorerBinding as FragmentHomeBinding
import app.ui.binding.MediaItemLayoutBinding
import app.ui.binding.PlaylistItemBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Inflates fragment_home and binds its views, failing on the first missing one.
 */
class HomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
    /**
     * Same parameters as a generated binding's inflate method. If attachToParent is true, parent
     * must not be null.
     */
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
        // Always inflates with attach set to false, so the call returns the layout's own root view
        // rather than the parent. Attaching is done separately below.
        val root = inflater.inflate(R.layout.fragment_home, parent, false)
        if (attachToParent) {
            // The !! throws a NullPointerException when attaching is requested with no parent.
            parent!!.addView(root)
        }
        // Each lookup falls back to missing(), which throws. So any later line runs only if every
        // earlier view was found.
        val adLoading = root.findChild<ConstraintLayout>(R.id.ad_loading)?: missing(root, R.id.ad_loading)
        val bannerContainer = root.findChild<ConstraintLayout>(R.id.banner_container)?: missing(root, R.id.banner_container)
        // The result is dropped, but the lookup still requires that this view exists in the
        // layout.
        root.findChild<ShimmerFrameLayout>(R.id.banner_shimmer)?: missing(root, R.id.banner_shimmer)
        val bgView = root.findChild<View>(R.id.bg_view)?: missing(root, R.id.bg_view)
        // An included layout is found as a plain View and then bound by its own binding class,
        // which does its own checks on its children.
        val clBottomMenu = BottomMenuBinding.bind(root.findChild<View>(R.id.cLBottomMenu)?: missing(root, R.id.cLBottomMenu))
        val constraintLayout5 = root.findChild<ConstraintLayout>(R.id.constraintLayout5)?: missing(root, R.id.constraintLayout5)
        val flAd = root.findChild<FrameLayout>(R.id.fl_ad)?: missing(root, R.id.fl_ad)
        val headerContainer = PlaylistItemBinding.bind(root.findChild<View>(R.id.home_header)?: missing(root, R.id.home_header))
        root.findChild<ConstraintLayout>(R.id.home_view)?: missing(root, R.id.home_view)
        val iconApk = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconApk)?: missing(root, R.id.iconApk))
        val iconAudio = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconAudio)?: missing(root, R.id.iconAudio))
        val iconCompress = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconCompress)?: missing(root, R.id.iconCompress))
        root.findChild<ConstraintLayout>(R.id.iconDisplay)?: missing(root, R.id.iconDisplay)
        val iconDocument = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconDocument)?: missing(root, R.id.iconDocument))
        val iconDownload = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconDownload)?: missing(root, R.id.iconDownload))
        val iconExtract = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconExtract)?: missing(root, R.id.iconExtract))
        val iconImage = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconImage)?: missing(root, R.id.iconImage))
        val iconVideo = MediaItemLayoutBinding.bind(root.findChild<View>(R.id.iconVideo)?: missing(root, R.id.iconVideo))
        root.findChild<ImageView>(R.id.imageView3)?: missing(root, R.id.imageView3)
        val innerViewStorage = root.findChild<View>(R.id.inner_view_storage)?: missing(root, R.id.inner_view_storage)
        root.findChild<ImageView>(R.id.iv_ic_storage)?: missing(root, R.id.iv_ic_storage)
        root.findChild<AppCompatImageView>(R.id.ivUsb)?: missing(root, R.id.ivUsb)
        val ivnoFile = root.findChild<ImageView>(R.id.ivnoFile)?: missing(root, R.id.ivnoFile)
        root.findChild<LinearLayout>(R.id.llNoFile)?: missing(root, R.id.llNoFile)
        val memoryProgressBar = root.findChild<ProgressBar>(R.id.memoryProgressBar)?: missing(root, R.id.memoryProgressBar)
        root.findChild<ProgressBar>(R.id.progress)?: missing(root, R.id.progress)
        val progressBar = root.findChild<ProgressBar>(R.id.progress_bar)?: missing(root, R.id.progress_bar)
        val recentRecyclerView = root.findChild<RecyclerView>(R.id.recentRecyclerView)?: missing(root, R.id.recentRecyclerView)
        val refreshlayout = root.findChild<SwipeRefreshLayout>(R.id.refreshlayout)?: missing(root, R.id.refreshlayout)
        root.findChild<LinearLayout>(R.id.scrollView2)?: missing(root, R.id.scrollView2)
        root.findChild<NestedScrollView>(R.id.scrollview)?: missing(root, R.id.scrollview)
        root.findChild<TextView>(R.id.tvIntStorage)?: missing(root, R.id.tvIntStorage)
        val tvMemoryInfo = root.findChild<TextView>(R.id.tvMemoryInfo)?: missing(root, R.id.tvMemoryInfo)
        root.findChild<TextView>(R.id.tvRecent)?: missing(root, R.id.tvRecent)
        root.findChild<TextView>(R.id.tv_txt_ad_loading)?: missing(root, R.id.tv_txt_ad_loading)
        root.findChild<TextView>(R.id.tvUsbConnected)?: missing(root, R.id.tvUsbConnected)
        root.findChild<TextView>(R.id.tvViewAll)?: missing(root, R.id.tvViewAll)
        val tvnofileText = root.findChild<TextView>(R.id.tvnofileText)?: missing(root, R.id.tvnofileText)
        root.findChild<ImageView>(R.id.usbArrowView)?: missing(root, R.id.usbArrowView)
        val usbLayout = root.findChild<ConstraintLayout>(R.id.usbLayout)?: missing(root, R.id.usbLayout)
        val usbPercentage = root.findChild<TextView>(R.id.usbPercentage)?: missing(root, R.id.usbPercentage)
        val usbStrorageInfo = root.findChild<AppCompatTextView>(R.id.usbStrorageInfo)?: missing(root, R.id.usbStrorageInfo)
        val view = root.findChild<View>(R.id.view)?: missing(root, R.id.view)
        val view12 = root.findChild<View>(R.id.view12)?: missing(root, R.id.view12)
        val viewCenter = root.findChild<View>(R.id.view_center)?: missing(root, R.id.view_center)
        val viewStorage = root.findChild<View>(R.id.view_storage)?: missing(root, R.id.view_storage)
        // The root is cast to ConstraintLayout, so a layout whose root is another type throws
        // ClassCastException. Arguments are passed by position, so this order must match the
        // constructor's parameter order.
        return FragmentHomeBinding(
            root as ConstraintLayout,
            adLoading,
            bannerContainer,
            bgView,
            clBottomMenu,
            constraintLayout5,
            flAd,
            headerContainer,
            iconApk,
            iconAudio,
            iconCompress,
            iconDocument,
            iconDownload,
            iconExtract,
            iconImage,
            iconVideo,
            innerViewStorage,
            ivnoFile,
            memoryProgressBar,
            progressBar,
            recentRecyclerView,
            refreshlayout,
            tvMemoryInfo,
            tvnofileText,
            usbLayout,
            usbPercentage,
            usbStrorageInfo,
            view,
            view12,
            viewCenter,
            viewStorage,
        )
    }

    companion object {
        /**
         * The class has no fields, so this one instance can be reused for every inflation.
         */
        val INFLATER = HomeBindingInflater()
    }

    /**
     * T is taken from each call site. The lookup returns null when no child has the id. Because
     * the cast to T is unchecked, a wrong type shows up only where the value is used.
     */
    private fun <T : View> View.findChild(id: Int): T? = ViewBindings.findChildViewById(this, id)

    /**
     * Returning Nothing lets the call sit on the right of ?:, which makes each result non-null.
     * The message gives the resource name of the missing id, for example its package:id/name form.
     */
    private fun missing(root: View, id: Int) : Nothing {
        throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(id)}")
    }
}
