/*
 * Function object whose variant chooses what runs once an extraction completes. Variant 0 goes
 * through the ad manager and otherwise every variant builds the rating sheet. flag reaches only
 * RateClickListener, so it has no effect when variant is 0.
 */
package app.archive.tasks

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.storage.RateClickListener
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ResultActionLambda(
    private val activity: ReadCompressFilesActivity,
    private val flag: Boolean,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            // extraction-done interstitial, if one is ready
            0 -> {
                if (AdsManagerX.isInterAdLoaded(AdConfigManager.EXTRACT_DONE_INTER_AD)) {
                    // Both ConsentGatheringListenerAdapter arguments wrap the same activity, with
                    // codes 2 and 3. The lambda slots get fixed UnitLambda and BooleanIgnoreLambda
                    // values.
                    AdsManagerX.showInterAd(activity, AdConfigManager.EXTRACT_DONE_INTER_AD, UnitLambda.FIRST,  ConsentGatheringListenerAdapter(activity, 2), UnitLambda.SECOND, UnitLambda.THIRD, null, BooleanIgnoreLambda.IGNORE,  ConsentGatheringListenerAdapter(activity, 3))
                } else {
                    // With no ad ready, the result is handled directly here.
                    activity.handleExtractionResult()
                }
            }
            // rating bottom sheet
            else -> {
                val t01 = RateUsDialogBinding.inflate(LayoutInflater.from(activity))
                val t1 = BindingBottomSheetFragment<RateUsDialogBinding>()
                // The binding is set before show, and the !! below reads back this same non-null
                // value.
                t1.binding = t01
                t1.cancelable = true
                t1.setTheme(R.style.MyBottomSheetDialogTheme)
                t1.show(activity.supportFragmentManager, "CustomBottomSheet")
                val t2 = t1.binding
                val t3 = t2!!.selectButton
                val t4 = RateClickListener(t2,  activity, t1, flag, 8)
                t3.setClickListener(t4)
                val t5 = activity.lifecycleScope
                val t6 = Dispatchers.Main
                // Rating setup runs in the activity's lifecycle scope on the main thread, so it is
                // cancelled when the activity is destroyed.
                t5.launch(t6) { ratingSetupJob(t2, activity) }
            }
        }
    }
}
