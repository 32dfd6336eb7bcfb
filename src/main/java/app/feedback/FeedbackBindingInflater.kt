/*
 * Inflates the feedback screen layout and wraps its views in an ActivityFeedBackBinding. It acts
 * as a function from LayoutInflater to binding, so callers can pass the shared INSTANCE wherever
 * an inflate function is expected. Each required child is looked up by ID in a fixed order through
 * a nested chain of null checks. The binding is built from the root and ten of the found views
 * only when every lookup succeeds. The variable i always holds the ID of the lookup in progress,
 * so when the chain breaks the error path can report which view the layout lacks.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InputDialogBinding as ActivityFeedBackBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionReferenceImpl
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

internal class FeedbackBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) :
    (LayoutInflater) -> ActivityFeedBackBinding {
    override fun invoke(p1: LayoutInflater): ActivityFeedBackBinding {
        // Passing no parent and false returns the layout's own root view, not attached to any
        // hierarchy, so its XML layout params are not resolved against a parent.
        val view = (p1 as LayoutInflater).inflate(R.layout.activity_feed_back, null, false)

        // i is overwritten just before each lookup, so on failure it still names the view that was
        // not found.
        var i = R.id.appCompatImageView

        // appCompatImageView, appCompatTextView, rootview and tvHelp are only checked for
        // presence. A missing one still aborts inflation, even though none of them is handed to
        // the binding.
        val appCompatImageView = ViewBindings.findChildViewById<ImageView>(view, i)
        if (appCompatImageView != null) {
            i = R.id.appCompatTextView

            val appCompatTextView = ViewBindings.findChildViewById<TextView>(view, i)
            if (appCompatTextView != null) {
                i = R.id.appCompatTextView2

                val appCompatTextView2 = ViewBindings.findChildViewById<TextView>(view, i)
                if (appCompatTextView2 != null) {
                    i = R.id.appCompatTextView3

                    val appCompatTextView3 = ViewBindings.findChildViewById<TextView>(view, i)
                    if (appCompatTextView3 != null) {
                        // The layout's root must itself be a ConstraintLayout, or this cast throws
                        // ClassCastException instead of the missing-view error. The cast comes
                        // after three lookups, so a missing earlier view is still reported first.
                        val constraintLayout = view as ConstraintLayout

                        i = R.id.etText

                        val etText = ViewBindings.findChildViewById<EditText>(view, i)
                        if (etText != null) {
                            i = R.id.icAddImage

                            val icAddImage = ViewBindings.findChildViewById<ImageView>(view, i)
                            if (icAddImage != null) {
                                i = R.id.iv_arrow_back

                                val ivArrowBack = ViewBindings.findChildViewById<ImageView>(view, i)
                                if (ivArrowBack != null) {
                                    i = R.id.rootview

                                    val rootview = ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                                    if (rootview != null) {
                                        i = R.id.selectbutton

                                        val selectbutton = ViewBindings.findChildViewById<MaterialButton>(view, i)
                                        if (selectbutton != null) {
                                            i = R.id.topBarView

                                            val topBarView = ViewBindings.findChildViewById<View>(view, i)
                                            if (topBarView != null) {
                                                i = R.id.tv_help

                                                val tvHelp = ViewBindings.findChildViewById<TextView>(view, i)
                                                if (tvHelp != null) {
                                                    i = R.id.tvTooFewFeatures

                                                    val tvTooFewFeatures = ViewBindings.findChildViewById<TextView>(view, i)
                                                    if (tvTooFewFeatures != null) {
                                                        i = R.id.view

                                                        val viewFindChild = ViewBindings.findChildViewById<View>(view, i)
                                                        if (viewFindChild != null) {
                                                            // Argument order must match the binding constructor:
                                                            // the root first, then the kept views in the order
                                                            // their IDs were looked up, skipping the
                                                            // presence-only ones.
                                                            return ActivityFeedBackBinding(
                                                                constraintLayout,
                                                                appCompatTextView2,
                                                                appCompatTextView3,
                                                                etText,
                                                                icAddImage,
                                                                ivArrowBack,
                                                                selectbutton,
                                                                topBarView,
                                                                tvTooFewFeatures,
                                                                viewFindChild,
                                                            )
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

        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full "package:id/name" form, so a missing etText gives a message ending in
        // ":id/etText".
        val missingId =
            view.resources.getResourceName(
                i,
            )
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                missingId,
            ),
        )
    }

    companion object {
        /**
         * The inflater keeps no state between calls, so this one instance serves every caller.
         */
        @JvmField
        val INSTANCE =
            FeedbackBindingInflater(
                1,
                ActivityFeedBackBinding::class.java,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/syneza/zipextractor/databinding/ActivityFeedBackBinding;",
                0,
            )
    }
}
