/*
 * Shows a rating bottom sheet, or the home fragment's own sheet, depending on an integer kind
 * chosen when the handler is created. For kinds 0 to 3, invoke casts the target to one activity
 * type and shows the sheet built by showRateSheet. It then wires the sheet's button to a
 * RateClickListener and launches a main-thread coroutine that prepares the stars.
 * RatingResetCoroutine is the coroutine used by the documents screen. It works on the binding of a
 * sheet that has already been created.
 */
package app.documents

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.storage.RateClickListener
import app.dialog.BindingBottomSheetFragment as CustomBottomSheet
import app.ui.binding.RateUsDialogBinding
import app.files.setClickListener
import app.media.util.ViewUtils
import app.drawer.rating.initializeRating
import activity.folder.actions.ratingBarSetup
import app.home.RatingAnimationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Implements Function0 so it can be passed wherever a no-argument callback is expected. The target
 * must have the type that the kind's branch casts to, or invoke throws ClassCastException before
 * any sheet is shown.
 */
class ActionHandler(
    val kind: Int,
    val target: Any,
    val argument: Boolean,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val activity = target as DocumentActivity
            val sheet = showRateSheet(activity)
            val binding = sheet.getBinding()

            // The last RateClickListener argument differs per branch: 2 here, and 3, 4 and 5 for
            // kinds 1, 2 and 3.
            binding.selectButton.setClickListener(
                RateClickListener(binding, activity, sheet, argument, 2)
            )

            // lifecycleScope cancels this job, including any pending delay, when the activity is
            // destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                RatingResetCoroutine(activity, binding)()
            }

            Unit
        }
        1 -> {
            val activity = target as DrawerActivity
            val sheet = showRateSheet(activity)
            val binding = sheet.getBinding()

            binding.selectButton.setClickListener(
                RateClickListener(binding, activity, sheet, argument, 3)
            )

            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.initializeRating(binding)
            }

            Unit
        }
        2 -> {
            val activity = target as FolderItemActivity
            val sheet = showRateSheet(activity)
            val binding = sheet.getBinding()

            binding.selectButton.setClickListener(
                RateClickListener(binding, activity, sheet, argument, 4)
            )

            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.ratingBarSetup(binding)
            }

            Unit
        }
        3 -> {
            val activity = target as HomeActivity
            val sheet = showRateSheet(activity)
            val binding = sheet.getBinding()

            binding.selectButton.setClickListener(
                RateClickListener(binding, activity, sheet, argument, 5)
            )

            activity.lifecycleScope.launch(Dispatchers.Main) {
                RatingAnimationCoroutine(activity, binding).run()
            }

            Unit
        }
        // Kind 4 shows no rate sheet. The fragment's host must be a HomeActivity, so that its fab
        // can be made visible before the fragment opens its own sheet with argument.
        4 -> {
            val fragment = target as HomeFragment
            val activity = fragment.activity as HomeActivity
            ViewUtils.setVisible(
                view = activity.binding.fab,
                visible = true,
            )
            fragment.showBottomSheet(argument)
            Unit
        }
        // Kind 5 and above (a SourceState of an unknown library) stand in ActionHandler.lib.kt, out of the build.
        else -> Unit
    }

    /**
     * Returns the sheet so that invoke can read the same inflated binding back through getBinding.
     */
    private fun showRateSheet(activity: FragmentActivity): CustomBottomSheet<RateUsDialogBinding> {
        // The binding is inflated through its static factory method, looked up by name
        val binding = RateUsDialogBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(activity)) as RateUsDialogBinding

        // The binding is assigned before show, so the sheet already holds it by the time invoke
        // reads it.
        val sheet = CustomBottomSheet<RateUsDialogBinding>().apply {
            this.binding = binding
            cancelable = true
            setTheme(R.style.MyBottomSheetDialogTheme)
        }

        sheet.show(activity.supportFragmentManager, "CustomBottomSheet")
        return sheet
    }
}

/**
 * Sets up the documents screen's rate sheet: the stars count up from 1 to 5 and back to 0, the
 * button starts disabled, and a rating enables it and picks feedback (below 4 stars) or the store.
 */
class RatingResetCoroutine(private val activity: DocumentActivity, private val sheetBinding: RateUsDialogBinding) {
    /**
     * with(activity) makes rateEnabled resolve to the activity's property.
     */
    suspend operator fun invoke() = with(activity) {
        // Five steps of 150 ms each, so the count-up takes about 750 ms before the stars drop to
        // 0.
        for (i in 1..5) {
            sheetBinding.simpleRatingBar.rating = i.toFloat()
            delay(150)
        }
        sheetBinding.simpleRatingBar.rating = 0f
        sheetBinding.setButtonEnabledState(false)
        // The listener is installed only after the animation, so the ratings set above never reach
        // it. For example, 3 stars enables the button and sets rateEnabled to true. 4 or 5 stars
        // enable the button but set rateEnabled to false.
        sheetBinding.simpleRatingBar.setOnRatingChangeListener { _, rating, _ ->
            sheetBinding.setButtonEnabledState(rating > 0f)
            rateEnabled = rating > 0f && rating < 4f
        }
    }
}
