/*
 * Builds a no-argument callback from an activity, a flag and a kind. Invoking it either passes the
 * flag to the activity's status overlay, or builds and wires a cancelable rate-us sheet, shows it
 * and starts the rating bar setup.
 */
package app.compress.tasks

import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.storage.RateClickListener
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Runs after an operation's interstitial: kinds 0 to 3 show the result (the ad closed or was not
 * shown), kind 4 shows the rate-us sheet.
 */
class AdResultAction(
    private val activity: AudioCompressAndAPKFilesActivity,
    private val flag: Boolean,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Any kind other than 4 takes the overlay branch, not only 0 to 3.
        when (kind) {
            4 -> {
                val binding = RateUsDialogBinding.inflate(activity.layoutInflater)
                val sheet = BindingBottomSheetFragment<RateUsDialogBinding>()
                sheet.binding = binding
                sheet.cancelable = true
                sheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                binding.selectButton.setClickListener(RateClickListener(binding, activity, sheet, flag, 1))
                // Showing commits a fragment transaction, which throws IllegalStateException once
                // the activity's state is saved, so the sheet is skipped then.
                if (!activity.supportFragmentManager.isStateSaved) {
                    sheet.show(activity.supportFragmentManager, "CustomBottomSheet")
                }
                // The rating bar setup is launched even when the sheet was skipped. It runs in the
                // activity's lifecycle scope, so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch { initRatingBar(activity, binding) }
            }
            else -> activity.showStatusOverlay(flag)
        }
    }
}
