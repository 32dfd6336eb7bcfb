package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** The image viewer's and video player's screen (activity_item_per_view): toolbar, pager, ad, bottom button. */
class ActivityItemPerViewBinding(private val rootView: View) : ViewBinding {
    /** The toolbar include; the player reads it as `header` too. */
    class Toolbar(val root: View) {
        val layout: View get() = root
        val mainHeader: View get() = root
        val layoutToolbar: View = root.findViewById(R.id.layoutToolbar)
        val ivArrowBack: ImageView = root.findViewById(R.id.iv_arrow_back)
        val ivSearch: ImageView = root.findViewById(R.id.ivSearch)
        val ivInfo: ImageView = root.findViewById(R.id.ivInfo)
        val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    }

    val toolbar = Toolbar(rootView.findViewById(R.id.header))
    val header get() = toolbar
    val viewPager: ViewPager2 = rootView.findViewById(R.id.viewPager)
    val nativeAdContainer: FrameLayout = rootView.findViewById(R.id.nativeAdContainer)
    val bottomButton: View = rootView.findViewById(R.id.bottomButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityItemPerViewBinding(inflater.inflate(R.layout.activity_item_per_view, null, false))
    }
}
