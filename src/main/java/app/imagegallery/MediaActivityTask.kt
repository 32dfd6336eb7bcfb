/*
 * Runs one step of the permission-result and rating flow for the images-and-video activity, chosen
 * by a kind fixed at construction, with granted carried to each step that uses it. Kind 1 shows an
 * interstitial when one is loaded and passes kinds 3 and 4 to it as callbacks. Both of those end
 * in handlePermissionResult(granted), as the no-ad path does. Kinds 0 and 2 run the activity's
 * static media callback, and any other kind builds and shows the rate-us bottom sheet.
 */
package app.imagegallery

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.media.util.ViewUtils
import app.storage.RateClickListener
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import app.ui.binding.RateUsDialogBinding
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class MediaActivityTask(private val kind: Int, val activity: ImagesAndVideoActivity, val granted: Boolean) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                ImagesAndVideoActivity.runMediaCallback(granted)
                // The media callback runs first, then AdVisibilityTask(activity, 1) is posted on the
                // main looper 800 ms later.
                Handler(Looper.getMainLooper()).postDelayed(AdVisibilityTask(activity, 1), 800)
            }
            1 -> {
                if (AdsManagerX.isInterAdLoaded(AdConfigManager.COMPRESS_DONE_INTER_AD)) {
                    AdsManagerX.showInterAd(
                        activity,
                        AdConfigManager.COMPRESS_DONE_INTER_AD,
                        EmptyCallback.ONE,
                        MediaActivityTask(3, activity, granted),
                        EmptyCallback.TWO,
                        EmptyCallback.THREE,
                        onRewardOrInterResult = IgnoreBooleanCallback.IGNORE,
                        onAdRequestDenied = MediaActivityTask(4, activity, granted)
                    )
                } else {
                    // With no interstitial loaded, the result is handled at once with no ad step.
                    activity.handlePermissionResult(granted)
                }
            }
            2 -> {
                ImagesAndVideoActivity.runMediaCallback(granted)
            }
            3 -> {
                // Kind 3 differs from kind 4 only by calling ViewUtils.onInterstitialClosed before
                // the result is handled.
                ViewUtils.onInterstitialClosed(activity)
                activity.handlePermissionResult(granted)
            }
            4 -> {
                activity.handlePermissionResult(granted)
            }
            else -> {
                // inflate the sheet's binding through its static factory method
                val inflater = LayoutInflater.from(activity)
                // inflate is a static method, so it is invoked with a null receiver. A missing
                // method or a wrong return type throws instead of returning.
                val binding = RateUsDialogBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as RateUsDialogBinding
                // The binding, cancelable flag and theme are set before show, so they are in place
                // when the sheet is displayed.
                val bottomSheet = BindingBottomSheetFragment<RateUsDialogBinding>()
                bottomSheet.binding = binding
                bottomSheet.cancelable = true
                bottomSheet.setTheme(R.style.MyBottomSheetDialogTheme)
                bottomSheet.show(activity.supportFragmentManager, "CustomBottomSheet")
                val sheetBinding = bottomSheet.binding!!
                sheetBinding.selectButton.setClickListener(RateClickListener(sheetBinding, activity, bottomSheet, granted, 6))
                // InitRatingTask is launched on Dispatchers.Main in the activity's lifecycleScope,
                // so it runs on the main thread after the sheet has been shown and the select
                // button's listener attached.
                activity.lifecycleScope.launch(Dispatchers.Main) { InitRatingTask(activity, sheetBinding).run() }
            }
        }
    }
}
