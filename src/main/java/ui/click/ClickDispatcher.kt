/*
 * Turns a view click into one of several actions chosen by the kind code, casting the stored
 * target to the type that branch needs. Kind 6 prepares an interstitial ad and may open an
 * extraction bottom sheet. Kind 7 shows an ad or applies the language. Kinds 8 and 9 dismiss
 * sheets, and any other kind runs a callback and then reports to a shared registry.
 */
package ui.click

import analytics.logEvent
import android.view.LayoutInflater
import android.view.View
import app.archive.CallbackAdapter
import app.archive.tasks.ResultCallbackLambda
import app.dialog.BindingBottomSheetFragment
import app.dialog.DuplicateFilesBottomSheet
import app.files.AnalyticsEvent
import app.files.isFirstOpen
import app.function.ZeroArgFunction
import app.language.support.BooleanIgnoreFunction
import app.language.support.LanguageRefreshAction
import app.language.support.ProvideValueFunction
import app.media.util.AppUtils
import app.ui.binding.ExtractFileBinding
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import registry.CallbackRegistry
import ui.overlay.BottomSheetOverlay
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Both values are fixed at construction, and a target that does not fit the kind's branch throws
 * ClassCastException on click.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val actor = target

        // Kinds 0-5 (media3 and material listener copies) stand in ClickDispatcher.lib.kt, out of the build.
        when (kind) {
            6 -> {
                val fragment = actor as ReadCompressFilesActivity

                // Inter Ad Check & Load
                val interAdId = AdConfigManager.EXTRACT_DONE_INTER_AD
                with(AdsManagerX) {
                    // Loading is skipped when an ad for this id is already loaded.
                    if (!isInterAdLoaded(interAdId)) {
                        loadInterAd(fragment, interAdId)
                    }
                }

                val context = view.context
                val manager = fragment.supportFragmentManager

                val currentDir = fragment.getCurrentDirectory()
                // The non-null assertion throws NullPointerException if getCurrentDirectory
                // returns null.
                val selectedFiles = AppUtils.toFileList(arrayOf(currentDir!!))

                val onDone = ResultCallbackLambda(fragment, 3)

                // The event is logged on a first open whether or not a sheet is shown below.
                if (context.isFirstOpen()) {
                    logEvent(context, AnalyticsEvent.FO_HOME_FAB_UNCOMPRESS)
                }

                // For example, two files, or one file that is not an archive, open no sheet; only
                // a single archive does.
                if (selectedFiles.size == 1 && AppUtils.isArchiveFile(selectedFiles[0])) {
                    // The binding is inflated through its static inflate method looked up by reflection
                    val inflated = ExtractFileBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context))
                        ?: throw NullPointerException("null cannot be cast to non-null type com.syneza.zipextractor.databinding.ExtrectFileBottomSheetBinding")
                    // The receiver passed to invoke is null because inflate is static, and a null
                    // result throws before this cast.
                    val uiBinding = inflated as ExtractFileBinding

                    val sheet = BindingBottomSheetFragment<ExtractFileBinding>()
                    sheet.binding = uiBinding
                    sheet.cancelable = true
                    sheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                    sheet.show(manager, "CustomBottomSheet")

                    // The sheet is shown first, then filled with the selected files, and onDone is
                    // wrapped in a callback adapter.
                    AppUtils.bindDialogContent(
                        context,
                        selectedFiles,
                        sheet,
                        CallbackAdapter(2, onDone),
                    )
                }
            }
            7 -> {
                val fragment = actor as ChangeLanguageActivity
                val adId = AdConfigManager.SPLASH_INTER_AD_FAILED_FO
                with(AdsManagerX) {
                    // With an ad ready, the language is refreshed through the
                    // LanguageRefreshAction callbacks given to the ad call; otherwise it is
                    // applied at once.
                    if (isInterAdLoaded(adId)) {
                        showInterAd(
                            fragment,
                            adId,
                            { ProvideValueFunction.UNIT_PROVIDER() },
                            LanguageRefreshAction(fragment, 0),
                            null,
                            null,
                            null,
                            BooleanIgnoreFunction,
                            LanguageRefreshAction(fragment, 1),
                        )
                    } else {
                        fragment.applyLanguage()
                    }
                }
            }
            8 -> {
                val overlay = actor as BottomSheetOverlay
                overlay.dismiss()
            }
            9 -> {
                // Pass the duplicate files to the selection listener
                val sheet = actor as DuplicateFilesBottomSheet
                // The sheet is dismissed before the listener receives its duplicate list.
                sheet.dismiss()
                val list = sheet.duplicateFiles
                sheet.selectionListener.invoke(list)
            }
            else -> {
                // Every kind not matched above, including 0 to 5, needs a ZeroArgFunction target.
                val onRestart = actor as ZeroArgFunction
                onRestart.invoke()
                val callback = CallbackRegistry.callback
                // Result 3 is sent only when a registry callback is set.
                callback?.onResult(3)
            }
        }
    }
}
