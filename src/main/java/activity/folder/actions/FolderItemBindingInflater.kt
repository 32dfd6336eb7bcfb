/*
 * Builds the folder item screen's binding by hand as a function from LayoutInflater to
 * ListScreenBinding. It inflates activity_folder_item and looks up each required view by ID,
 * throwing NullPointerException with the resource name of the first one that is missing. Views
 * inside the header are searched under headerStorage and grouped into an EmptyStateBinding. The
 * bottom menu and the empty text get their own bindings, and all parts go into one
 * ListScreenBinding along with the root.
 */
package activity.folder.actions

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BottomMenuBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.TextItemBinding
import androidx.viewbinding.ViewBindings
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

object FolderItemBindingInflater : (LayoutInflater) -> ListScreenBinding {
    override fun invoke(inflater: LayoutInflater): ListScreenBinding {
      // With a null parent and attachToRoot false, the root comes back detached and no parent
      // layout params are generated for it.
      val rootView=inflater.inflate(R.layout.activity_folder_item,null,false)

        // A null from the lookup skips the let and reaches the throw, while a found view is
        // wrapped by BottomMenuBinding.bind.
        val bottomMenu = ViewBindings.findChildViewById<View>(rootView,R.id.CLBottomMenu)
            ?.let { BottomMenuBinding.bind(it) } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.CLBottomMenu)}")
        // The nullable cast lets a missing view reach the throw, but a view of another class
        // throws ClassCastException instead, without the resource name.
        val adLoading = ViewBindings.findChildViewById(rootView,R.id.ad_loading) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ad_loading)}")
        // The layout must contain this view even though no reference to it is kept; if it is
        // absent, inflation stops here.
        ViewBindings.findChildViewById(rootView,R.id.addressMobileIcon) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.addressMobileIcon)}")
        ViewBindings.findChildViewById(rootView,R.id.addressStorageText) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.addressStorageText)}")
        val commonRecyclerView = ViewBindings.findChildViewById(rootView,R.id.commonRecyclerView) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.commonRecyclerView)}")
        ViewBindings.findChildViewById(rootView,R.id.content_view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.content_view)}")
        // The emptyLayout view itself must be a TextView, because the cast inside let is
        // non-nullable and the view is wrapped directly in TextItemBinding.
        val emptyLayout = ViewBindings.findChildViewById<View>(rootView,R.id.emptyLayout)
            ?.let { TextItemBinding(it as TextView) }
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.emptyLayout)}")
        // This is kept as a plain View because its children are looked up through it before it is
        // cast for EmptyStateBinding.
        val headerStorage = ViewBindings.findChildViewById<View>(rootView,R.id.headerStorage)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.headerStorage)}")
        // Header children are looked up inside the header view and reported by its resources
        val changeLayout = ViewBindings.findChildViewById(headerStorage,R.id.changeLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.changeLayout)}")
        // The arguments are positional, so their order must match the EmptyStateBinding
        // constructor; a headerStorage that is not a ConstraintLayout throws ClassCastException
        // here.
        val emptyState = EmptyStateBinding(
                headerStorage as ConstraintLayout,
                changeLayout,
                ViewBindings.findChildViewById(headerStorage,R.id.iv_arrow_back) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.iv_arrow_back)}"),
                ViewBindings.findChildViewById(headerStorage,R.id.ivInfo) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.ivInfo)}"),
                ViewBindings.findChildViewById(headerStorage,R.id.ivSearch) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.ivSearch)}"),
                ViewBindings.findChildViewById(headerStorage,R.id.search_view) as SearchView?
                    ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.search_view)}"),
                ViewBindings.findChildViewById(headerStorage,R.id.selectAllButton) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.selectAllButton)}"),
                ViewBindings.findChildViewById(headerStorage,R.id.tvName) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${headerStorage.resources.getResourceName(R.id.tvName)}")
            )
        ViewBindings.findChildViewById(rootView,R.id.progress) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progress)}")
        ViewBindings.findChildViewById(rootView,R.id.tv_txt_ad_loading) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_txt_ad_loading)}")

        // The root must be a ConstraintLayout, and the binding keeps it together with the five
        // parts built above.
        val id= ListScreenBinding(
            rootView as ConstraintLayout,
            bottomMenu,
            adLoading,
            commonRecyclerView,
            emptyLayout,
            emptyState
        )
        return id
    }
}
