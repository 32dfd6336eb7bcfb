/*
 * Click handler for the home floating button: mode 0 starts compression and any other mode starts
 * extraction. Each path calls onFabClick and onFileAction, then preloads the matching interstitial
 * for non-premium users, and logs a first-open analytics event. It then opens the compress or
 * extract bottom sheet the same way. That means inflating its binding, placing it in a
 * BindingBottomSheetFragment, and showing it. Finally it hands the sheet to
 * AppUtils.bindDialogContent with a CallbackAdapter tagged 16 or 17. The side steps run even when
 * no sheet opens.
 */
package app.files

import analytics.logEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.archive.CallbackAdapter
import app.dialog.BindingBottomSheetFragment
import app.media.util.AppUtils
import app.ui.binding.CompressFileBottomSheetBinding
import app.ui.binding.ExtractFileBinding as ExtrectFileBottomSheetBinding
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import java.io.File
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FabClickHandler(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner?,
    private val files: List<Any?>,
    private val fragmentManager: FragmentManager,
    private val onResult: CallbackAdapter?,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Compression Logic
                onFabClick(context)
                onFileAction(context)

                // The preload is skipped for premium users and when no lifecycle owner was given,
                // because loadInterAd needs one.
                if (!isPremium(context) && lifecycleOwner != null) {
                    val adManager = AdsManagerX
                    val interAdId = AdConfigManager.COMPRESS_DONE_INTER_AD
                    // Checking isInterAdLoaded first avoids asking again for an ad that is already
                    // loaded.
                    if (!adManager.isInterAdLoaded(interAdId)) {
                        adManager.loadInterAd(lifecycleOwner, interAdId)
                    }
                }

                // The first-open check and event use the clicked view's context, not the
                // constructor's.
                if (view.context.isFirstOpen()) {
                    logEvent(view.context, AnalyticsEvent.FO_HOME_FAB_COMPRESS)
                }

                // Compression opens for any non-empty selection, of any file type or count.
                if (files.isNotEmpty()) {
                    // The binding's static inflate method is looked up by name
                    val sheetBinding = CompressFileBottomSheetBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context)) as CompressFileBottomSheetBinding
                    val bottomSheet = BindingBottomSheetFragment<CompressFileBottomSheetBinding>()
                    bottomSheet.binding = sheetBinding
                    bottomSheet.cancelable = true
                    bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                    bottomSheet.show(fragmentManager, "CustomBottomSheet")
                    // Tag 16 marks the compress sheet's result to onResult.
                    AppUtils.bindDialogContent(context, files, bottomSheet, CallbackAdapter(16, onResult))
                }
            }
            else -> {
                // Extraction Logic
                onFabClick(context)
                onFileAction(context)

                if (!isPremium(context) && lifecycleOwner != null) {
                    val adManager = AdsManagerX
                    val interAdId = AdConfigManager.EXTRACT_DONE_INTER_AD
                    if (!adManager.isInterAdLoaded(interAdId)) {
                        adManager.loadInterAd(lifecycleOwner, interAdId)
                    }
                }

                if (view.context.isFirstOpen()) {
                    logEvent(view.context, AnalyticsEvent.FO_HOME_FAB_UNCOMPRESS)
                }

                // getOrNull keeps an empty list from throwing; the size check below then rejects
                // it.
                val firstFile = files.getOrNull(0)
                // Extraction needs exactly one file that isArchiveFile accepts. With two archives
                // selected, for example, no sheet opens, but the ad preload and event above have
                // already run.
                if (files.size == 1 && AppUtils.isArchiveFile(firstFile)) {
                    // The binding's static inflate method is looked up by name
                    val sheetBinding = ExtrectFileBottomSheetBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context)) as ExtrectFileBottomSheetBinding
                    val bottomSheet = BindingBottomSheetFragment<ExtrectFileBottomSheetBinding>()
                    bottomSheet.binding = sheetBinding
                    bottomSheet.cancelable = true
                    bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                    bottomSheet.show(fragmentManager, "CustomBottomSheet")
                    // Tag 17 marks the extract sheet's result to onResult.
                    AppUtils.bindDialogContent(context, files, bottomSheet, CallbackAdapter(17, onResult))
                }
            }
        }
    }
}
