/*
 * Inflates the analyze tab layout and builds an ActivityAnalyzeTabBinding by looking up each
 * required child in a fixed order. Before each lookup the code stores the id it is about to try,
 * so the first lookup that returns null leaves that id in place. The method then throws naming
 * that view, and no later view is checked after a miss. Nested layouts such as the bottom menu and
 * the storage header are bound through their own binding classes as they are found. The class
 * wraps all this as a one-argument function reference, and INFLATER holds a ready instance.
 */
package app.storage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityAnalyzeTabBinding
import app.ui.binding.BottomMenuBinding
import app.ui.binding.StorageToolbarBinding
import app.ui.binding.TextItemBinding
import app.function.OneArgFunction
import androidx.viewbinding.ViewBindings
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller as RecyclerViewFastScroller1
import kotlin.jvm.internal.FunctionReferenceImpl
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Extends FunctionReferenceImpl so the object reports arity, owner, name and signature like a
 * Kotlin function reference, while invoke does the work.
 */
class ActivityAnalyzeTabInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), OneArgFunction
{
    // p1 must be a LayoutInflater, or the cast fails before any inflation.
    override fun invoke(p1: Any?): Any {
        val p1 = p1 as LayoutInflater
        // A null parent with attachToRoot false returns the root unattached, and without a parent
        // the layout params declared on the root are not applied.
        val root = p1.inflate(R.layout.activity_analyze_tab, null as ViewGroup?,false)
        // id tracks the view being looked up, so a missing one can be named in the error
        var id = R.id.CLBottomMenu
        // A missing view stops the nested chain at that point. For example, if ad_loading is
        // absent, id still holds R.id.ad_loading when the throw at the end runs.
        val find = ViewBindings.findChildViewById<View>(root, R.id.CLBottomMenu)

        if (find != null) {
            val bottomMenu = BottomMenuBinding.bind(find)
            id = R.id.ad_loading
            val cLLoading = ViewBindings.findChildViewById(root, R.id.ad_loading) as ConstraintLayout?

            if (cLLoading != null) {
                id = R.id.addressMobileIcon
                val addressMobileIconImageView = ViewBindings.findChildViewById(root, R.id.addressMobileIcon) as ImageView?

                if (addressMobileIconImageView != null) {
                    id = R.id.addressStorageText
                    val addressStorageTextRV = ViewBindings.findChildViewById(root, R.id.addressStorageText) as RecyclerView?

                    if (addressStorageTextRV != null) {
                        id = R.id.barrier
                        // The barrier, content view, fast scroller, progress and ad loading text
                        // must exist too, because their lookups gate the result just like the
                        // others.
                        val addressStorageTextBarrier = ViewBindings.findChildViewById(root, R.id.barrier) as Barrier?

                        if (addressStorageTextBarrier != null) {
                            id = R.id.commonRecyclerView
                            val commonRecyclerView = ViewBindings.findChildViewById(root, R.id.commonRecyclerView) as RecyclerView?

                            if (commonRecyclerView != null) {
                                id = R.id.content_view
                                val contentView = ViewBindings.findChildViewById(root, R.id.content_view) as ConstraintLayout?

                                if (contentView != null) {
                                    id = R.id.emptyLayout

                                    val findById = ViewBindings.findChildViewById<View>(root, R.id.emptyLayout)
                                    if (findById != null) {
                                        // The empty layout is wrapped directly rather than through
                                        // bind, so the view with that id must itself be a TextView
                                        // or the cast throws ClassCastException.
                                        val emptyLayout = TextItemBinding(findById as TextView)
                                        id = R.id.fastScroller
                                        val fastScrollBaseRecyclerView = ViewBindings.findChildViewById(root, R.id.fastScroller) as RecyclerViewFastScroller1?

                                        if (fastScrollBaseRecyclerView != null) {
                                            id = R.id.fl_ad
                                            val flAd = ViewBindings.findChildViewById(root, R.id.fl_ad) as FrameLayout?

                                            if (flAd != null) {
                                                id = R.id.headerStorage
                                                val findById2 = ViewBindings.findChildViewById<View>(root, R.id.headerStorage)

                                                if (findById2 != null) {
                                                    val headerStorage = StorageToolbarBinding.bind(findById2)
                                                    id = R.id.progress
                                                    val progress = ViewBindings.findChildViewById(
                                                        root,
                                                        R.id.progress
                                                    ) as ProgressBar?

                                                    if (progress != null) {
                                                        id = R.id.progressbar
                                                        val progressbar = ViewBindings.findChildViewById(root, R.id.progressbar) as ProgressBar?

                                                        if (progressbar != null) {
                                                            id = R.id.tv_txt_ad_loading
                                                            val tvTxtAdLoading = ViewBindings.findChildViewById(root, R.id.tv_txt_ad_loading) as TextView?

                                                            if (tvTxtAdLoading != null) {
                                                                // The layout's root must be a ConstraintLayout for
                                                                // this cast to succeed, and every lookup above has
                                                                // passed by this point.
                                                                return ActivityAnalyzeTabBinding(root as ConstraintLayout, bottomMenu, cLLoading, addressMobileIconImageView, addressStorageTextRV, commonRecyclerView, emptyLayout, flAd, headerStorage, progressbar)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message names the missing
        // view instead of giving a bare number.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
    companion object{
        @JvmField
        val INFLATER = ActivityAnalyzeTabInflater(1, ActivityAnalyzeTabBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/syneza/zipextractor/databinding/ActivityAnalyzeTabBinding;", 0)
    }
}
