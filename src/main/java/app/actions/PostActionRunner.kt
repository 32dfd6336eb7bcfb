/*
 * Runs one post-operation step chosen by an index, passing the compressed flag on to the screens
 * it opens. Most indexes end in the activity's result view or its result bottom sheet, and some
 * first run search action 3. Index 1 may first show an interstitial ad, and index 0 schedules a
 * delayed task. Any index above 6 opens a rate-us bottom sheet instead.
 */
package app.actions

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.storage.RateClickListener
import app.tasks.DelayedActivityTask
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * It is built as a no-argument function so it can be passed wherever a plain callback is expected;
 * index picks the branch and compressed picks the ad tag and the result variant.
 */
class PostActionRunner(private val activity: SearchActivity,
                       private val compressed: Boolean,
                       private val index: Int) : () -> Unit {

    override fun invoke()  {

        when(index){

            0 ->{
                activity.showResultBottomSheet(compressed)
                // Posting to the main looper runs the task on the UI thread 800 ms later, whatever
                // thread invoked this.
                Handler(Looper.getMainLooper()).postDelayed(DelayedActivityTask(activity, 24),800)
            }

            1 -> {
                if (compressed){
                    val tag = AdConfigManager.COMPRESS_DONE_INTER_AD
                    // The ad is shown only when already loaded; otherwise the else branch shows
                    // the result at once with no ad.
                    if (AdsManagerX.isInterAdLoaded(tag)){
                        // When the ad closes, search is dismissed, then permission is requested;
                        // the ad's result requests permission without dismissing search.
                        AdsManagerX.showInterAd(activity, tag, {

                        }, onAdDismissOrFailed = {
                            SearchActionLambda(activity, 3).runAction()
                            activity.showResult(compressed)
                        }, onAdClicked = {

                        },
                            onAdImpression = {

                            }, onAdRequestDenied = {

                            },
                            onRewardOrInterResult = {
                                activity.showResult(compressed)
                            }
                        )
                    }else{
                        activity.showResult(compressed)
                    }
                }else{
                    // The extract path uses its own ad tag but the same callbacks as the compress
                    // path.
                    val tag = AdConfigManager.EXTRACT_DONE_INTER_AD
                    if (AdsManagerX.isInterAdLoaded(tag)){
                        AdsManagerX.showInterAd(activity, tag, {

                        }, onAdDismissOrFailed = {
                            SearchActionLambda(activity, 3).runAction()
                            activity.showResult(compressed)
                        }, onAdClicked = {

                        },
                            onAdImpression = {

                            }, onAdRequestDenied = {

                            },
                            onRewardOrInterResult = {
                                activity.showResult(compressed)
                            }
                        )
                    }else{
                        activity.showResult(compressed)
                    }
                }

            }

            2 ->{
                activity.showResultBottomSheet(compressed)
            }

            // Shows the result with no extra step, the same as index 5.
            3 ->{
                activity.showResult(compressed)
            }
            // Runs search action 3 before showing the result, the same steps as index 6.
            4 -> {
                SearchActionLambda(activity, 3).runAction()
                activity.showResult(compressed)
            }

            5 ->{
                activity.showResult(compressed)
            }

            6 ->{
                SearchActionLambda(activity, 3).runAction()
                activity.showResult(compressed)
            }

            else ->{
                // The rate-us sheet is built by hand here: binding inflated, fragment created and
                // styled, then shown.
                val binding = RateUsDialogBinding.inflate(LayoutInflater.from(activity))
                val dialog = BindingBottomSheetFragment<RateUsDialogBinding>()
                // The binding is assigned before show, so reading it back below yields this same
                // inflated binding.
                dialog.binding = binding
                dialog.cancelable = true
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
                dialog.show(activity.supportFragmentManager, "CustomBottomSheet")

                val dialogBinding = dialog.binding as RateUsDialogBinding
                // The select button's listener gets the binding, the sheet, the compressed flag
                // and 7.
                dialogBinding.selectButton.setClickListener(RateClickListener(dialogBinding, activity, dialog, compressed, 7))
                // lifecycleScope cancels the rating-bar setup if the activity is destroyed, and
                // Main keeps its view work on the UI thread.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    initRatingBar(activity, dialogBinding)
                }

            }
        }


    }
}
