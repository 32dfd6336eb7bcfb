/*
 * Receives the results of the feedback screen's activity-result launchers and picks a handler by
 * kind, which is fixed at construction. With kind 0 the result is a picked image Uri: it is stored
 * on the activity and shown as a preview. Any other kind treats the result as an ActivityResult
 * and ignores its contents. It shows a non-cancelable bottom sheet whose confirm button closes the
 * activity through FeedbackClickHandler.
 */
package app.feedback

import android.net.Uri
import android.view.LayoutInflater
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.media.util.ViewUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.binding.InputDialogBinding as ActivityFeedBackBinding
import app.ui.binding.FeedbackSubmitBinding as FeedbackSubmitBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

internal class FeedbackCallback<T>(
    @JvmField val activity: FeedBackActivity,
    @JvmField val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * The cast is unchecked: kind must agree with the launcher's output type, or the cast in the
     * chosen branch throws ClassCastException.
     */
    override fun onActivityResult(result: T) =
        when (kind) {
            0 -> onResult(result as Uri?)
            else -> onResult(result as ActivityResult)
        }

    /**
     * A null Uri leaves the earlier selection and preview untouched.
     */
    private fun onResult(uri: Uri?) {
        if (uri != null) {
            // The field is written before the preview, so a later send in FeedbackClickHandler
            // attaches this same image.
            activity.selectedImageUri = uri
            ViewUtils.setImage(activity, (activity.binding as ActivityFeedBackBinding).iconStart, activity.selectedImageUri)
        }
    }

    private fun onResult(result: ActivityResult) {
        // The binding's static inflate method is resolved reflectively by its name.
        val inflated =
            FeedbackSubmitBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(activity))
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.syneza.zipextractor.databinding.FeedbackSubmitBottomSheetBinding",
                )
        // The binding is assigned and cancelable set to false before show, so btnconform can be
        // read right after show without waiting for the fragment to build its view.
        val binding =
            BindingBottomSheetFragment<FeedbackSubmitBottomSheetBinding>()
                .apply {
                    this.binding = inflated as FeedbackSubmitBottomSheetBinding
                    cancelable = false
                    setTheme(R.style.CustomBottomSheetDialogTheme)
                }
        binding.show(activity.supportFragmentManager, "CustomBottomSheet")
        val root = (binding.binding as FeedbackSubmitBottomSheetBinding).btnconform
        // Kind 6 has no branch of its own in FeedbackClickHandler and falls to its else case,
        // which finishes the activity.
        setClickListener(root, FeedbackClickHandler(activity, 6))
    }
}
