/*
 * Builds an ActivitySearchBinding from the activity_search layout by inflating it and looking up
 * each required child view by id in a fixed order. Each lookup is nested inside the success of the
 * one before it. Views inside the header are found relative to the header view and wrapped in a
 * DuplicateItemBinding, while the bottom menu and the empty layout get their own bindings. A
 * running id variable records which lookup is in progress, so whichever throw is reached names the
 * first view that was not found. A single shared instance is exposed through the companion object
 * for callers that expect a function from LayoutInflater to the binding.
 */
package app.actions

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActivitySearchBinding
import app.ui.binding.BottomMenuBinding
import app.ui.binding.DuplicateItemBinding
import app.ui.binding.TextItemBinding
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller as RecyclerViewFastScroller1
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Implements the function type so an instance can be passed wherever a (LayoutInflater) ->
 * ActivitySearchBinding is expected; it keeps no fields, so one instance can serve every call.
 */
class ActivitySearchInflater : (LayoutInflater) -> ActivitySearchBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySearchBinding {
        // Inflated with no parent and without attaching, so the returned root stands alone and the
        // caller decides where it goes; the cast at the successful return requires this root to be
        // a ConstraintLayout.
        val binding = inflater.inflate(R.layout.activity_search, null, false)
        // Id of the required view being looked up, reported if it is missing
        var missingId = R.id.CLBottomMenu
        // Each lookup searches the inflated tree by id; a null result stops the chain and falls
        // through to the matching throw with the id variable still set to the view that failed.
        val bindRoot = ViewBindings.findChildViewById<View>(binding, R.id.CLBottomMenu)
        if (bindRoot != null) {
            val bottomMenu = BottomMenuBinding.bind(bindRoot)
            // missingId is advanced before each lookup, so if ad_loading is absent, for example,
            // the chain stops with missingId at R.id.ad_loading and the final message names that
            // resource.
            missingId = R.id.RecyclerViewFastScroller1
            // The fast scroller, the barrier, progress and tv_txt_ad_loading are only checked for
            // presence here and are not passed into the binding.
            if (ViewBindings.findChildViewById<RecyclerViewFastScroller1>(binding, R.id.RecyclerViewFastScroller1) != null) {
                missingId = R.id.ad_loading
                val adLoading = ViewBindings.findChildViewById<ConstraintLayout>(binding, R.id.ad_loading)
                if (adLoading != null) {
                    missingId = R.id.barrier
                    if (ViewBindings.findChildViewById<Barrier>(binding, R.id.barrier) != null) {
                        missingId = R.id.emptyLayout
                        val emptyView = ViewBindings.findChildViewById<View>(binding, R.id.emptyLayout)
                        if (emptyView != null) {
                            // The emptyLayout view is cast to TextView, so a layout where that id
                            // belongs to another view type fails here with a ClassCastException
                            // rather than the missing-view message.
                            val emptyLayout = TextItemBinding(emptyView as TextView)
                            missingId = R.id.fl_ad
                            val flAd = ViewBindings.findChildViewById<FrameLayout>(binding, R.id.fl_ad)
                            if (flAd != null) {
                                missingId = R.id.header
                                val headerView = ViewBindings.findChildViewById<View>(binding, R.id.header)
                                if (headerView != null) {
                                    // Header children use their own id variable because they are
                                    // looked up under headerView, and a failure among them is
                                    // reported by the throw right after the header chain rather
                                    // than the outer one.
                                    var missingHeaderId = R.id.iv_arrow_back
                                    val ivArrowBack =
                                        ViewBindings.findChildViewById<ImageView>(headerView, R.id.iv_arrow_back)
                                    if (ivArrowBack != null) {
                                        missingHeaderId = R.id.ivInfo
                                        val ivInfo = ViewBindings.findChildViewById<ImageView>(headerView, R.id.ivInfo)
                                        if (ivInfo != null) {
                                            missingHeaderId = R.id.ivSearcIcon
                                            val ivSearcIcon =
                                                ViewBindings.findChildViewById<ImageView>(headerView, R.id.ivSearcIcon)
                                            if (ivSearcIcon != null) {
                                                missingHeaderId = R.id.search_view
                                                val searchView =
                                                    ViewBindings.findChildViewById<SearchView>(headerView, R.id.search_view)
                                                if (searchView != null) {
                                                    missingHeaderId = R.id.selectAllButton
                                                    val selectAllButton = ViewBindings.findChildViewById<ImageView>(
                                                        headerView,
                                                        R.id.selectAllButton
                                                    )
                                                    if (selectAllButton != null) {
                                                        missingHeaderId = R.id.tvStorage
                                                        val tvStorage =
                                                            ViewBindings.findChildViewById<TextView>(headerView, R.id.tvStorage)
                                                        if (tvStorage != null) {
                                                            // Built only after all six header children were
                                                            // found; the header root must be a ConstraintLayout
                                                            // for the cast to succeed.
                                                            val bind = DuplicateItemBinding(
                                                                headerView as ConstraintLayout,
                                                                ivArrowBack,
                                                                ivInfo,
                                                                ivSearcIcon,
                                                                searchView,
                                                                selectAllButton,
                                                                tvStorage,
                                                                2
                                                            )
                                                            // From here on the lookups return to the outer tree
                                                            // and use missingId again, so their failures reach
                                                            // the throw that follows this block.
                                                            missingId = R.id.itemRecyclerView
                                                            val itemRecyclerView = ViewBindings.findChildViewById<RecyclerView>(
                                                                binding,
                                                                R.id.itemRecyclerView
                                                            )
                                                            if (itemRecyclerView != null) {
                                                                missingId = R.id.progress
                                                                if (ViewBindings.findChildViewById<ProgressBar>(
                                                                        binding,
                                                                        R.id.progress
                                                                    ) != null
                                                                ) {
                                                                    missingId = R.id.progressbar
                                                                    val progressbar = ViewBindings.findChildViewById<ProgressBar>(
                                                                        binding,
                                                                        R.id.progressbar
                                                                    )
                                                                    if (progressbar != null) {
                                                                        missingId = R.id.tv_txt_ad_loading
                                                                        if (ViewBindings.findChildViewById<TextView>(
                                                                                binding,
                                                                                R.id.tv_txt_ad_loading
                                                                            ) != null
                                                                        ) {
                                                                            // Reached only when every lookup succeeded; this is
                                                                            // the method's single successful exit.
                                                                            return ActivitySearchBinding(
                                                                                binding as ConstraintLayout,
                                                                                bottomMenu,
                                                                                adLoading,
                                                                                emptyLayout,
                                                                                flAd,
                                                                                bind,
                                                                                itemRecyclerView,
                                                                                progressbar
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Reports the first missing view among
                                                            // itemRecyclerView, progress, progressbar and
                                                            // tv_txt_ad_loading, because missingId was set just
                                                            // before the lookup that failed.
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    binding.getResources().getResourceName(missingId)
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reports a missing header child; getResourceName turns the id
                                    // into its full resource name in the package:type/entry form
                                    // for the message.
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            headerView.getResources().getResourceName(missingHeaderId)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup before the header chain fails, from CLBottomMenu through the
        // header view itself; missingId names that view.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                binding.getResources().getResourceName(missingId)
            )
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ActivitySearchInflater()
    }
}
